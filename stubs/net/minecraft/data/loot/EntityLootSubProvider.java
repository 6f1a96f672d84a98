// Stand-in for Minecraft's EntityLootSubProvider: only what cavegame calls.
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class EntityLootSubProvider implements LootTableSubProvider {
    protected final HolderLookup.Provider registries;
    private final Map<EntityType<?>, LootTable.Builder> map = new HashMap<>();
    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) { this.registries = registries; }
    public abstract void generate();
    protected Stream<EntityType<?>> getKnownEntityTypes() { return BuiltInRegistries.ENTITY_TYPE.stream(); }
    @Override public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        // Types with no added table are skipped silently; Minecraft throws for a missing table.
        getKnownEntityTypes().forEach(type -> type.getDefaultLootTable().ifPresent(key -> { if (map.containsKey(type)) output.accept(key, map.get(type)); }));
    }
    protected void add(EntityType<?> type, LootTable.Builder builder) { map.put(type, builder); }
}
