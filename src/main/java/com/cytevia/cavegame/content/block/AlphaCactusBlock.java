/*
 * Implements a cactus block for the Alpha content. canSurvive rejects a solid block on any of the
 * four sides and otherwise leaves the soil test to AlphaSoils. neighborChanged re-runs that test
 * on the server and breaks the block with drops when it fails. Random ticks go through growColumn,
 * which ages only a column top with air above and adds a block when the age is full. entityInside
 * hurts anything inside the block space.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Alpha cactus: stands on sand or cactus with nothing solid beside it, grows into columns of up
 * to three and hurts whatever touches it.
 */
public class AlphaCactusBlock extends AlphaBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_15;

    private static final int MAX_AGE = 15;
    private static final int MAX_HEIGHT = 3;
    private static final float TOUCH_DAMAGE = 1.0F;
    /**
     * Collision is inset by one pixel on the sides and top, so an entity pressed against the
     * cactus or standing on it reaches into the block space that entityInside reacts to.
     */
    private static final VoxelShape OUTLINE_SHAPE = Block.box(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);
    private static final VoxelShape COLLISION_SHAPE = Block.box(1.0, 0.0, 1.0, 15.0, 15.0, 15.0);

    public AlphaCactusBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any().setValue(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return OUTLINE_SHAPE;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return COLLISION_SHAPE;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Any solid horizontal neighbour fails the test before the block below is even looked at.
        for (Direction side : Direction.Plane.HORIZONTAL) {
            if (level.getBlockState(pos.relative(side)).isSolid()) {
                return false;
            }
        }
        return AlphaSoils.supportsCactus(level.getBlockState(pos.below()));
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        // Only the server breaks the block, and true makes it drop its item.
        if (!level.isClientSide() && !state.canSurvive(level, pos)) {
            level.destroyBlock(pos, true);
        }
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        growColumn(state, level, pos);
    }

    /** Ages a column top with air above; at full age it grows a new block, up to {@link #MAX_HEIGHT} tall. */
    static void growColumn(BlockState state, ServerLevel level, BlockPos pos) {
        if (!level.getBlockState(pos.above()).isAir()) {
            return;
        }
        // Counts this block plus the same-block cells below it. A cactus on two others gives 3 and
        // stops, so a single cactus can grow twice.
        int height = 1;
        while (level.getBlockState(pos.below(height)).is(state.getBlock())) {
            height++;
        }
        if (height >= MAX_HEIGHT) {
            return;
        }
        int age = state.getValue(AGE);
        // At age 15 a fresh age-0 block goes above and this one resets, so each new block takes
        // sixteen growth ticks.
        if (age == MAX_AGE) {
            level.setBlockAndUpdate(pos.above(), state.getBlock().defaultBlockState());
            // Age is not shown, so the flag skips client and neighbour updates.
            level.setBlock(pos, state.setValue(AGE, 0), UPDATE_INVISIBLE);
        } else {
            level.setBlock(pos, state.setValue(AGE, age + 1), UPDATE_INVISIBLE);
        }
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effectApplier, boolean isPrecise) {
        // Deals 1 damage with the cactus damage source on each call; how often it lands is left to
        // the entity's own hurt handling.
        entity.hurt(level.damageSources().cactus(), TOUCH_DAMAGE);
    }
}
