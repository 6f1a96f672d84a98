/*
 * Torch that faces up on a floor or outward from one of four walls. It picks its outline by facing
 * and breaks with a drop when a tick finds it can no longer survive. Each display tick it spawns
 * smoke and flame from a point that shifts toward the supporting wall.
 */
package com.cytevia.cavegame.content.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Alpha torch: a floor or wall attached block that breaks (dropping as an
 * item) when it can no longer survive in place.
 */
public class AlphaTorchBlock extends AlphaAttachedBlock {
    /**
     * Outlines in pixels, keyed by facing. A torch facing EAST hugs the west face (x 0 to 4.8), so
     * facing points away from its wall. The floor torch is a centred column 3.2 pixels wide and
     * 9.6 high.
     */
    private static final Map<Direction, VoxelShape> SHAPES = Map.of(
            Direction.UP, Block.box(6.4, 0.0, 6.4, 9.6, 9.6, 9.6),
            Direction.EAST, Block.box(0.0, 3.2, 5.6, 4.8, 12.8, 10.4),
            Direction.WEST, Block.box(11.2, 3.2, 5.6, 16.0, 12.8, 10.4),
            Direction.SOUTH, Block.box(5.6, 3.2, 0.0, 10.4, 12.8, 4.8),
            Direction.NORTH, Block.box(5.6, 3.2, 11.2, 10.4, 12.8, 16.0)
    );

    /** Y of the particle spawn point within the torch's block. */
    protected static final double PARTICLE_HEIGHT = 0.7;
    /** particle offsets for wall torches: bias toward the wall. */
    private static final double WALL_PARTICLE_UP = 0.22;
    private static final double WALL_PARTICLE_OUT = 0.27;

    public AlphaTorchBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        // The default state is a floor torch (UP).
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.UP));
    }

    @Override
    protected EnumProperty<Direction> facingProperty() {
        return FACING;
    }

    @Override
    protected Direction[] placementOrder() {
        return WALL_AND_FLOOR_PLACEMENT_ORDER;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.get(facing(state));
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Survival is checked again so that a torch that lost its support is broken rather than
        // left in place.
        if (!state.canSurvive(level, pos)) {
            // drop the torch item
            level.destroyBlock(pos, true);
        }
    }

    protected static double particleOffsetX(Direction facing) {
        // Moves the point against the facing. Facing EAST (stepX 1) gives -0.27, toward the wall
        // on the block's west side. Floor torches stay centred.
        return facing == Direction.UP ? 0.0 : WALL_PARTICLE_OUT * -facing.getStepX();
    }

    protected static double particleOffsetY(Direction facing) {
        return facing == Direction.UP ? 0.0 : WALL_PARTICLE_UP;
    }

    protected static double particleOffsetZ(Direction facing) {
        return facing == Direction.UP ? 0.0 : WALL_PARTICLE_OUT * -facing.getStepZ();
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        Direction facing = facing(state);
        // For an EAST torch at x 10, y 64: x = 10 + 0.5 - 0.27 = 10.23 and y = 64 + 0.7 + 0.22 =
        // 64.92, while z stays at the block centre.
        double x = pos.getX() + 0.5 + particleOffsetX(facing);
        double y = pos.getY() + PARTICLE_HEIGHT + particleOffsetY(facing);
        double z = pos.getZ() + 0.5 + particleOffsetZ(facing);
        // Smoke and flame share one spawn point and have zero velocity.
        level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0, 0.0, 0.0);
        level.addParticle(ParticleTypes.FLAME, x, y, z, 0.0, 0.0, 0.0);
    }
}
