/*
 * Implements Alpha wheat on the mod's farmland. Each random tick first lets the parent plant class
 * run its survival check. Then, if the block is still here with light 9 or more above it, the age
 * advances with odds of one in 100 divided by a growth rate. growthRate sums the farmland beneath
 * the 3 by 3 area and halves the total when crops are planted crowded.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Alpha wheat crops: rooted in farmland, they ripen through eight stages in light level 9+,
 * faster on wet farmland and slower when planted crowded.
 */
public class AlphaCropsBlock extends AlphaPlantBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    private static final int MAX_AGE = 7;
    private static final int GROWTH_LIGHT_THRESHOLD = 9;
    private static final float GROWTH_ODDS = 100.0F;
    private static final float BASE_RATE = 1.0F;
    private static final float DRY_SOIL = 1.0F;
    private static final float WET_SOIL = 3.0F;
    private static final float NEIGHBOUR_SOIL_SHARE = 4.0F;
    private static final float CROWDED_PENALTY = 2.0F;

    public AlphaCropsBlock(BlockBehaviour.Properties properties, int alphaOpacity, VoxelShape shape) {
        super(properties, alphaOpacity, shape);
        registerDefaultState(stateDefinition.any().setValue(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    @Override
    protected boolean mayPlaceOn(BlockState groundState) {
        return groundState.is(CaveGameBlocks.FARMLAND.get());
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // survival check first
        super.randomTick(state, level, pos, random);

        // The block may have been removed by the survival check, so it is looked up again.
        if (!level.getBlockState(pos).is(this) || level.getMaxLocalRawBrightness(pos.above()) < GROWTH_LIGHT_THRESHOLD) {
            return;
        }
        int age = state.getValue(AGE);
        // A lone crop on wet farmland ringed by wet farmland has rate 1 + 3 + 8 × 0.75 = 10,
        // giving one in 10. On dry farmland among other blocks the rate is 2, giving one in 50.
        // Uncrowded, the rate stays between 1 and 10, so the bound runs from 100 down to 10;
        // halving can double it.
        if (age < MAX_AGE && random.nextInt((int) (GROWTH_ODDS / growthRate(level, pos))) == 0) {
            level.setBlock(pos, state.setValue(AGE, age + 1), UPDATE_CLIENTS);
        }
    }

    private float growthRate(ServerLevel level, BlockPos pos) {
        float rate = BASE_RATE;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockState soil = level.getBlockState(pos.offset(dx, -1, dz));
                float share = !soil.is(CaveGameBlocks.FARMLAND.get()) ? 0.0F
                        : soil.getValue(AlphaFarmlandBlock.MOISTURE) > 0 ? WET_SOIL : DRY_SOIL;
                // The cell below counts fully, and each of the eight cells around it counts a
                // quarter.
                rate += dx == 0 && dz == 0 ? share : share / NEIGHBOUR_SOIL_SHARE;
            }
        }
        boolean diagonal = false;
        for (Direction side : Direction.Plane.HORIZONTAL) {
            // Each side turned clockwise reaches one diagonal, so north then east gives the
            // north-east cell and all four diagonals are checked.
            diagonal |= level.getBlockState(pos.relative(side).relative(side.getClockWise())).is(this);
        }
        boolean rowX = level.getBlockState(pos.west()).is(this) || level.getBlockState(pos.east()).is(this);
        boolean rowZ = level.getBlockState(pos.north()).is(this) || level.getBlockState(pos.south()).is(this);
        // A straight row along one axis keeps the full rate; a diagonal crop, or crops on both
        // axes, halves it.
        return diagonal || rowX && rowZ ? rate / CROWDED_PENALTY : rate;
    }
}
