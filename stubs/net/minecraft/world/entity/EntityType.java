// Stand-in for Minecraft's EntityType: only what cavegame calls.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.decoration.Mannequin;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

/**
 * Holds just a factory, dimensions, fire immunity and a loot-table key derived from the type id.
 * Spawn category, peaceful, tracking-range and update-interval settings are accepted and dropped,
 * unlike Minecraft's entity types.
 */
public class EntityType<T extends Entity> implements EntityTypeTest<Entity, T> {
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).eyeHeight(0.2125F)
        .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("item")));
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F)
        .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("player")));
    public static final EntityType<Mannequin> MANNEQUIN = Builder.<Mannequin>of(Mannequin::new, MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F)
        .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("mannequin")));
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = Builder.<FallingBlockEntity>of(FallingBlockEntity::new, MobCategory.MISC).noLootTable().sized(0.98F, 0.98F)
        .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("falling_block")));
    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final ResourceKey<EntityType<?>> key;
    private final Optional<ResourceKey<LootTable>> lootTable;

    private EntityType(Builder<T> b, ResourceKey<EntityType<?>> key) {
        factory = b.factory; dimensions = b.dimensions; fireImmune = b.fireImmune; this.key = key;
        lootTable = b.hasLootTable ? Optional.of(ResourceKey.create(Registries.LOOT_TABLE, key.identifier().withPrefix("entities/"))) : Optional.empty();
    }
    /**
     * Always calls the factory and ignores the spawn reason; Minecraft returns null when the type
     * is not enabled in the level's features.
     */
    public @Nullable T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }
    public EntityDimensions getDimensions() { return dimensions; }
    public boolean fireImmune() { return fireImmune; }
    public Optional<ResourceKey<LootTable>> getDefaultLootTable() { return lootTable; }
    public String getDescriptionId() { return key.identifier().toLanguageKey("entity"); }
    public @Nullable T tryCast(Entity entity) { return entity.getType() == this ? (T) entity : null; }
    public Class<? extends Entity> getBaseClass() { return Entity.class; }
    public String toString() { return key.identifier().toString(); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> { @Nullable T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
        private boolean fireImmune, hasLootTable = true;
        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> sized(float width, float height) { dimensions = EntityDimensions.scalable(width, height); return this; }
        public Builder<T> eyeHeight(float eyeHeight) { dimensions = dimensions.withEyeHeight(eyeHeight); return this; }
        /**
         * Keeps only the first height, unlike Minecraft, which keeps one passenger attachment per
         * height given.
         */
        public Builder<T> passengerAttachments(float... heights) {
            dimensions = new EntityDimensions(dimensions.width(), dimensions.height(), dimensions.eyeHeight(), new Vec3(0, heights[0], 0)); return this;
        }
        public Builder<T> noLootTable() { hasLootTable = false; return this; }
        public Builder<T> fireImmune() { fireImmune = true; return this; }
        public Builder<T> notInPeaceful() { return this; }
        public Builder<T> clientTrackingRange(int range) { return this; }
        public Builder<T> updateInterval(int interval) { return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(this, key); }
    }
}
