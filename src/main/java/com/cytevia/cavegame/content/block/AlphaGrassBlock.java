/*
 * Decides on each random tick whether grass dies or spreads, using the light level at the block
 * above. Dark grass covered by a light-blocking block may revert to dirt. Brightly lit grass tries
 * to convert one random nearby dirt block. The `SNOWY` flag mirrors whether snow sits directly on
 * top: it is set at placement and when grass spreads, and refreshed whenever the upper neighbour
 * changes.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Alpha grass: dies back to dirt under a light-blocking block in the dark, spreads to lit dirt
 * nearby, and shows snowy sides under snow.
 */
public class AlphaGrassBlock extends AlphaBlock {
    public static final BooleanProperty SNOWY = BlockStateProperties.SNOWY;

    /**
     * Below this light level, covered grass can die. Spread targets also need at least this much
     * light above them.
     */
    private static final int MIN_LIGHT = 4;
    /**
     * Dark, covered grass dies on one in this many random ticks.
     */
    private static final int DEATH_CHANCE_IN = 4;
    /**
     * The source grass needs at least this much light above it to spread.
     */
    private static final int SPREAD_LIGHT = 9;
    /**
     * Width of the spread area. `nextInt(3) - 1` gives an x or z offset of -1, 0 or 1.
     */
    private static final int SPREAD_WIDTH = 3;
    /**
     * `nextInt(5) - 3` gives a y offset from -3 to 1, so spread reaches three blocks down and one
     * block up.
     */
    private static final int SPREAD_HEIGHT = 5;
    private static final int SPREAD_DEPTH = 3;

    public AlphaGrassBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any().setValue(SNOWY, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SNOWY);
    }

    /**
     * Either a snow layer or a full snow block counts as snow.
     */
    private static boolean isSnow(BlockState state) {
        return state.is(CaveGameBlocks.SNOW_LAYER.get()) || state.is(CaveGameBlocks.SNOW_BLOCK.get());
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(SNOWY, isSnow(context.getLevel().getBlockState(context.getClickedPos().above())));
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // Only the block above affects the snowy look; changes on other sides return the state
        // unchanged.
        return directionToNeighbour == Direction.UP ? state.setValue(SNOWY, isSnow(neighbourState)) : state;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Light is measured at the block above the grass, not at the grass block itself.
        int light = level.getMaxLocalRawBrightness(pos.above());
        // Death needs both low light and a light-blocking block on top. Light levels from 4 to 8,
        // and darkness with nothing blocking above, leave the grass unchanged.
        if (light < MIN_LIGHT && blocksGrassLight(level.getBlockState(pos.above()))) {
            if (random.nextInt(DEATH_CHANCE_IN) == 0) {
                level.setBlockAndUpdate(pos, CaveGameBlocks.DIRT.get().defaultBlockState());
            }
        } else if (light >= SPREAD_LIGHT) {
            // Example: rolls of 2, 0 and 1 give an offset of (1, -3, 0), three blocks down and one
            // to the east.
            BlockPos target = pos.offset(random.nextInt(SPREAD_WIDTH) - 1, random.nextInt(SPREAD_HEIGHT) - SPREAD_DEPTH,
                    random.nextInt(SPREAD_WIDTH) - 1);
            BlockState above = level.getBlockState(target.above());
            // The target must be this mod's dirt, with at least `MIN_LIGHT` above it and nothing
            // light-blocking on top. The new grass copies the snowy state of the block above it.
            if (level.getBlockState(target).is(CaveGameBlocks.DIRT.get())
                    && level.getMaxLocalRawBrightness(target.above()) >= MIN_LIGHT && !blocksGrassLight(above)) {
                level.setBlockAndUpdate(target, defaultBlockState().setValue(SNOWY, isSnow(above)));
            }
        }
    }
}
