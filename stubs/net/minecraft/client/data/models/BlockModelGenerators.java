// Stand-in for Minecraft's BlockModelGenerators: only what cavegame calls.
package net.minecraft.client.data.models;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator;
import net.minecraft.client.data.models.blockstates.MultiPartGenerator;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.blockstates.PropertyDispatch;
import net.minecraft.client.data.models.model.ModelInstance;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.renderer.block.dispatch.Variant;
import net.minecraft.client.renderer.block.dispatch.VariantMutator;
import net.minecraft.client.renderer.item.BlockModelWrapper;
import net.minecraft.resources.Identifier;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public class BlockModelGenerators {
    public static final VariantMutator UV_LOCK = variant -> variant.withUvLock(true);
    public static final VariantMutator X_ROT_90 = variant -> variant.withXRot(90);
    public static final VariantMutator Y_ROT_90 = variant -> variant.withYRot(90);
    public static final VariantMutator Y_ROT_180 = variant -> variant.withYRot(180);
    public static final VariantMutator Y_ROT_270 = variant -> variant.withYRot(270);
    public final Consumer<BlockModelDefinitionGenerator> blockStateOutput;
    public final ItemModelOutput itemModelOutput;
    public final BiConsumer<Identifier, ModelInstance> modelOutput;
    public BlockModelGenerators(Consumer<BlockModelDefinitionGenerator> blockStateOutput, ItemModelOutput itemModelOutput, BiConsumer<Identifier, ModelInstance> modelOutput) {
        this.blockStateOutput = blockStateOutput;
        this.itemModelOutput = itemModelOutput;
        this.modelOutput = modelOutput;
    }
    public static Variant plainModel(Identifier model) { return new Variant(model); }
    public static MultiVariant variant(Variant variant) { return new MultiVariant(WeightedList.of(variant)); }
    public static MultiVariant plainVariant(Identifier model) { return variant(plainModel(model)); }
    public static MultiVariantGenerator createSimpleBlock(Block block, MultiVariant variant) { return MultiVariantGenerator.dispatch(block, variant); }
    public static BlockModelDefinitionGenerator createFence(Block block, MultiVariant post, MultiVariant side) {
        return MultiPartGenerator.multiPart(block).with(post)
            .with(Map.of(BlockStateProperties.NORTH, true), side.with(UV_LOCK))
            .with(Map.of(BlockStateProperties.EAST, true), side.with(Y_ROT_90).with(UV_LOCK))
            .with(Map.of(BlockStateProperties.SOUTH, true), side.with(Y_ROT_180).with(UV_LOCK))
            .with(Map.of(BlockStateProperties.WEST, true), side.with(Y_ROT_270).with(UV_LOCK));
    }
    public void registerSimpleItemModel(Item item, Identifier model) { itemModelOutput.accept(item, new BlockModelWrapper.Unbaked(model)); }
    public void registerSimpleItemModel(Block block, Identifier model) { registerSimpleItemModel(block.asItem(), model); }
    public void registerSimpleFlatItemModel(Item item) {
        registerSimpleItemModel(item, ModelTemplates.FLAT_ITEM.create(ModelLocationUtils.getModelLocation(item), TextureMapping.layer0(item), modelOutput));
    }
    public void registerSimpleFlatItemModel(Block block) {
        Item item = block.asItem();
        registerSimpleItemModel(item, ModelTemplates.FLAT_ITEM.create(ModelLocationUtils.getModelLocation(item), TextureMapping.layer0(block), modelOutput));
    }
    /**
     * Only two models are made, keyed on the lower or upper half alone. Minecraft's createDoor
     * also makes right-hinge and open models and dispatches on facing, hinge and open. So every
     * door state here gets the closed left-hinge model, unrotated.
     */
    public void createDoor(Block door) {
        TextureMapping mapping = TextureMapping.door(door);
        Identifier bottom = ModelTemplates.DOOR_BOTTOM_LEFT.create(door, mapping, modelOutput);
        Identifier top = ModelTemplates.DOOR_TOP_LEFT.create(door, mapping, modelOutput);
        blockStateOutput.accept(MultiVariantGenerator.dispatch(door).with(PropertyDispatch.initial(BlockStateProperties.DOUBLE_BLOCK_HALF)
            .select(DoubleBlockHalf.LOWER, plainVariant(bottom)).select(DoubleBlockHalf.UPPER, plainVariant(top))));
        registerSimpleFlatItemModel(door.asItem());
    }
}
