/*
 * Wraps a fluid as a block that carries its own alpha opacity and, for lava, adds a spread check
 * that hardens lava touching water. Placement and neighbour changes both run that check and
 * schedule a fluid tick only when it allows spreading. Two static helpers tell whether a state is
 * the still or flowing form of water or of lava.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.redstone.Orientation;

import org.jspecify.annotations.Nullable;

public class AlphaLiquidBlock extends LiquidBlock implements AlphaOpacity {
    private static final int LAVA_COBBLE_MAX_LEVEL = 4;
    private static final int FIZZ_LEVEL_EVENT = 1501;

    private final int alphaOpacity;

    public AlphaLiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties, int alphaOpacity) {
        super(fluid, properties);
        this.alphaOpacity = alphaOpacity;
    }

    @Override
    public int alphaOpacity() {
        return alphaOpacity;
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        if (alphaShouldSpread(level, pos, state)) {
            level.scheduleTick(pos, state.getFluidState().getType(), fluid.getTickDelay(level));
        }
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, @Nullable Orientation orientation, boolean movedByPiston) {
        if (alphaShouldSpread(level, pos, state)) {
            level.scheduleTick(pos, state.getFluidState().getType(), fluid.getTickDelay(level));
        }
    }

    private boolean alphaShouldSpread(Level level, BlockPos pos, BlockState state) {
        // Non-lava always spreads. For lava, the first neighbour holding water decides: a source
        // (level 0) becomes obsidian, levels 1 to 4 become cobblestone, and higher levels stay
        // lava, with all three playing the fizz event. Example: level 3 turns to cobblestone and
        // returns false, so no tick is scheduled; level 6 stays lava and returns true.
        if (!fluid.is(FluidTags.LAVA)) {
            return true;
        }
        for (Direction direction : POSSIBLE_FLOW_DIRECTIONS) {
            // Looks at the block opposite each listed flow direction.
            BlockPos neighbourPos = pos.relative(direction.getOpposite());
            if (level.getFluidState(neighbourPos).is(FluidTags.WATER)) {
                int liquidLevel = state.getValue(LEVEL);
                if (liquidLevel == 0) {
                    level.setBlockAndUpdate(pos, CaveGameBlocks.OBSIDIAN.get().defaultBlockState());
                } else if (liquidLevel <= LAVA_COBBLE_MAX_LEVEL) {
                    level.setBlockAndUpdate(pos, CaveGameBlocks.COBBLESTONE.get().defaultBlockState());
                }
                level.levelEvent(FIZZ_LEVEL_EVENT, pos, 0);
                return liquidLevel > LAVA_COBBLE_MAX_LEVEL;
            }
        }
        return true;
    }

    public static boolean isWater(BlockState state) {
        return state.is(CaveGameBlocks.WATER.get()) || state.is(CaveGameBlocks.FLOWING_WATER.get());
    }

    public static boolean isLava(BlockState state) {
        return state.is(CaveGameBlocks.LAVA.get()) || state.is(CaveGameBlocks.FLOWING_LAVA.get());
    }
}
