// Stand-in for Minecraft's ModelProvider: only what cavegame calls.
package net.minecraft.client.data.models;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator;
import net.minecraft.client.data.models.model.ModelInstance;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModelProvider implements DataProvider {
    protected final String modId;
    private final Map<Block, BlockModelDefinitionGenerator> blockStates = new LinkedHashMap<>();
    private final Map<Item, ItemModel.Unbaked> itemModels = new LinkedHashMap<>();
    private final Map<Identifier, ModelInstance> models = new LinkedHashMap<>();
    public ModelProvider(PackOutput output, String modId) { this.modId = modId; }
    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {}
    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        // Writes no files: definitions stay in the three maps and the future is already complete.
        // Minecraft's ModelProvider saves them as JSON through the CachedOutput.
        ItemModelOutput items = (item, model) -> { if (itemModels.putIfAbsent(item, model) != null) throw new IllegalStateException("Duplicate item model definition for " + item); };
        registerModels(new BlockModelGenerators(generator -> {
            if (blockStates.putIfAbsent(generator.block(), generator) != null) throw new IllegalStateException("Duplicate blockstate definition for " + generator.block());
        }, items, models::put), new ItemModelGenerators(items, models::put));
        return CompletableFuture.completedFuture(null);
    }
    public Map<Block, BlockModelDefinitionGenerator> blockStates() { return blockStates; }
    public Map<Item, ItemModel.Unbaked> itemModels() { return itemModels; }
    public Map<Identifier, ModelInstance> models() { return models; }
    @Override public String getName() { return "Model Definitions - " + modId; }
}
