/*
 * Registers the block entity types for the alpha chest, mob spawner, furnace and sign, each tying
 * a block entity constructor to the blocks that may host it.
 */
package com.cytevia.cavegame.registry;

import com.cytevia.cavegame.content.blockentity.AlphaChestBlockEntity;
import com.cytevia.cavegame.content.blockentity.AlphaFurnaceBlockEntity;
import com.cytevia.cavegame.content.blockentity.AlphaMobSpawnerBlockEntity;
import com.cytevia.cavegame.content.blockentity.AlphaSignBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CaveGameBlockEntities {
    /**
     * Deferred register for the "cavegame" namespace; its entries are created only after it has
     * been attached to the mod event bus.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "cavegame");

    /**
     * The block is fetched inside the supplier because a CaveGameBlocks holder can be read only
     * after block registration, which runs before block entity types are registered.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AlphaChestBlockEntity>> CHEST =
            BLOCK_ENTITIES.register("chest", () -> new BlockEntityType<>(AlphaChestBlockEntity::new, CaveGameBlocks.CHEST.get()));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AlphaMobSpawnerBlockEntity>> MOB_SPAWNER =
            BLOCK_ENTITIES.register("mob_spawner", () -> new BlockEntityType<>(AlphaMobSpawnerBlockEntity::new, CaveGameBlocks.MOB_SPAWNER.get()));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AlphaFurnaceBlockEntity>> FURNACE =
            BLOCK_ENTITIES.register("furnace", () -> new BlockEntityType<>(AlphaFurnaceBlockEntity::new, CaveGameBlocks.FURNACE.get()));

    /**
     * A single sign type serves both the standing and the wall sign block, so either block gets an
     * AlphaSignBlockEntity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AlphaSignBlockEntity>> SIGN =
            BLOCK_ENTITIES.register("sign", () -> new BlockEntityType<>(AlphaSignBlockEntity::new,
                    CaveGameBlocks.STANDING_SIGN.get(), CaveGameBlocks.WALL_SIGN.get()));

    private CaveGameBlockEntities() {}
}
