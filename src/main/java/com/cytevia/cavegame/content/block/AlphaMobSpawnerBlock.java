/*
 * Places a mob spawner that owns a block entity and gives it a separate tick routine on the client
 * and on the server.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.content.blockentity.AlphaMobSpawnerBlockEntity;
import com.cytevia.cavegame.registry.CaveGameBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class AlphaMobSpawnerBlock extends AlphaBlock implements EntityBlock {
    public AlphaMobSpawnerBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed spawner gets its own block entity, which the ticker below drives.
        return new AlphaMobSpawnerBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
            Level level, BlockState state, BlockEntityType<T> type) {
        // Any other block entity type gets no ticker at all.
        if (type != CaveGameBlockEntities.MOB_SPAWNER.get()) {
            return null;
        }
        // The side is fixed when the ticker is built, and the casts hold because the type matched
        // the spawner type above.
        return level.isClientSide()
                ? (tickLevel, tickPos, tickState, blockEntity) -> AlphaMobSpawnerBlockEntity.clientTick(
                tickLevel, tickPos, tickState, (AlphaMobSpawnerBlockEntity) blockEntity)
                : (tickLevel, tickPos, tickState, blockEntity) -> AlphaMobSpawnerBlockEntity.serverTick(
        tickLevel, tickPos, tickState, (AlphaMobSpawnerBlockEntity) blockEntity);
    }
}
