/*
 * Keeps a two-pixel sheet of snow with no collision box on top of a block that renders as a full
 * opaque cube. Whenever a neighbour changes, the server checks that support again and removes the
 * layer without drops if it is gone. Melting, whose timing lies with AlphaMeltingBlock, also
 * removes it without drops.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Alpha snow layer: a thin sheet without collision on an opaque block; it melts or falls off
 * without dropping anything, and gives a snowball only when dug.
 */
public class AlphaSnowLayerBlock extends AlphaMeltingBlock {
    /**
     * Full width and 2 of 16 pixels tall, used as the outline for targeting; getCollisionShape
     * separately returns an empty shape, so entities pass through.
     */
    private static final VoxelShape SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);

    public AlphaSnowLayerBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // isSolidRender is stricter than the sign's isSolid check, so only a full, opaque cube
        // below holds the layer up.
        return level.getBlockState(pos.below()).isSolidRender();
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        // The check runs on the server only, and removeBlock with false clears the layer silently,
        // where the signs use destroyBlock and drop their item.
        if (!level.isClientSide() && !state.canSurvive(level, pos)) {
            level.removeBlock(pos, false);
        }
    }

    @Override
    protected void melt(BlockState state, ServerLevel level, BlockPos pos) {
        level.removeBlock(pos, false);
    }
}
