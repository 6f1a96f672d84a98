/*
 * Makes non-colliding plant blocks with a fixed outline that break with drops when they lose
 * support. Ground checks go through mayPlaceOn, which subclasses can replace. Neighbour changes
 * test only the ground, while scheduled and random ticks also demand brightness of at least 8 or a
 * view of the sky. centeredBox builds the outline shapes.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class AlphaPlantBlock extends AlphaBlock {
    private static final int SURVIVAL_LIGHT_THRESHOLD = 8;

    /**
     * Used only as the outline; collision is always empty, so entities pass through.
     */
    private final VoxelShape shape;

    public AlphaPlantBlock(BlockBehaviour.Properties properties, int alphaOpacity, VoxelShape shape) {
        super(properties, alphaOpacity);
        this.shape = shape;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    /**
     * Overridable ground rule; canSurvive and canStay both go through it, so a subclass changes
     * both at once.
     */
    protected boolean mayPlaceOn(BlockState groundState) {
        return AlphaSoils.supportsPlants(groundState);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return mayPlaceOn(level.getBlockState(pos.below()));
    }

    protected boolean canStay(ServerLevel level, BlockPos pos) {
        // Example: brightness 5 under open sky passes, while brightness 5 under a roof fails.
        return (level.getMaxLocalRawBrightness(pos) >= SURVIVAL_LIGHT_THRESHOLD || level.canSeeSky(pos))
                && mayPlaceOn(level.getBlockState(pos.below()));
    }

    protected final void checkStay(ServerLevel level, BlockPos pos) {
        if (!canStay(level, pos)) {
            // Passing true drops the plant as items.
            level.destroyBlock(pos, true);
        }
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        return super.updateShape(state, level, ticks, pos, directionToNeighbour, neighbourPos, neighbourState, random);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        // The client side is skipped, and only the ground below is checked here, not the light.
        if (!level.isClientSide() && !state.canSurvive(level, pos)) {
            level.destroyBlock(pos, true);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        checkStay(level, pos);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        checkStay(level, pos);
    }

    public static VoxelShape centeredBox(double halfWidthPixels, double heightPixels) {
        // Example: half width 3 and height 10 give a box from 5 to 11 across and 0 to 10 up, in
        // sixteenths of a block.
        return Block.box(8.0 - halfWidthPixels, 0.0, 8.0 - halfWidthPixels, 8.0 + halfWidthPixels, heightPixels, 8.0 + halfWidthPixels);
    }
}
