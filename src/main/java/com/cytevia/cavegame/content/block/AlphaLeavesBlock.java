/*
 * Gives leaves a stored distance where 16 marks a log and each leaf takes one less than the best
 * of its lower and side neighbours, so leaves stay alive only down to 10, about six steps from a
 * log. Any result below 10 is stored as 1, and a random tick then removes that leaf with drops.
 * Recomputation starts from neighbour changes and random ticks. When a leaf's value changes, it
 * rechecks neighbouring leaves that held exactly one less, and a shared counter caps one cascade
 * at 100 recomputations.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.redstone.Orientation;

import org.jspecify.annotations.Nullable;

public class AlphaLeavesBlock extends AlphaBlock {
    /**
     * 0 means not yet computed; 1 to 16 are real distances, with larger values closer to a log.
     */
    public static final IntegerProperty DISTANCE = IntegerProperty.create("alpha_distance", 0, 16);

    private static final int UNSET_DISTANCE = 0;
    private static final int DECAY_DISTANCE = 1;
    private static final int LOG_DISTANCE = 16;
    private static final int MIN_ALIVE_DISTANCE = 10;
    private static final int CASCADE_BUDGET = 100;
    private static final int LAZY_UPDATE_CHANCE_IN = 10;

    public AlphaLeavesBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any().setValue(DISTANCE, UNSET_DISTANCE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(DISTANCE);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, @Nullable Orientation orientation, boolean movedByPiston) {
        // Only the server recomputes, and each neighbour change starts a new cascade with its own
        // zeroed budget.
        if (level instanceof ServerLevel serverLevel) {
            updateDistance(serverLevel, pos, new int[1]);
        }
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int distance = state.getValue(DISTANCE);
        if (distance == UNSET_DISTANCE) {
            updateDistance(level, pos, new int[1]);
        } else if (distance == DECAY_DISTANCE) {
            dropResources(state, level, pos);
            level.removeBlock(pos, false);
        } else if (random.nextInt(LAZY_UPDATE_CHANCE_IN) == 0) {
            updateDistance(level, pos, new int[1]);
        }
    }

    // budget[0] counts updates shared across one cascade so it stays bounded
    private void updateDistance(ServerLevel level, BlockPos pos, int[] budget) {
        // Post-increment: the first 100 calls in a cascade go ahead, and every later call returns
        // at once.
        if (budget[0]++ >= CASCADE_BUDGET) {
            return;
        }

        BlockState state = level.getBlockState(pos);
        if (!state.is(this)) {
            return;
        }

        // A solid block underneath counts like a log, so a leaf resting on one gets 15.
        int best = level.getBlockState(pos.below()).isSolid() ? LOG_DISTANCE : UNSET_DISTANCE;
        int previous = state.getValue(DISTANCE);
        // A fresh leaf is stored as 1 first, so if no neighbour supports it the computed 1 matches
        // and nothing is written or propagated; its next random tick removes it.
        if (previous == UNSET_DISTANCE) {
            previous = DECAY_DISTANCE;
            level.setBlock(pos, state.setValue(DISTANCE, DECAY_DISTANCE), UPDATE_INVISIBLE);
        }

        // The block above is not checked, so support spreads only upward and sideways; each call
        // keeps the larger value.
        best = neighbourDistance(level, pos.below(), best);
        best = neighbourDistance(level, pos.north(), best);
        best = neighbourDistance(level, pos.south(), best);
        best = neighbourDistance(level, pos.west(), best);
        best = neighbourDistance(level, pos.east(), best);

        // Example: best 16 gives 15; best 10 gives 9, which is below 10 and so becomes 1.
        int next = best - 1;
        if (next < MIN_ALIVE_DISTANCE) {
            next = DECAY_DISTANCE;
        }

        if (next != previous) {
            // Re-reads the state because the block may already have been rewritten above for a
            // fresh leaf.
            level.setBlock(pos, level.getBlockState(pos).setValue(DISTANCE, next), UPDATE_INVISIBLE);
            for (Direction direction : Direction.values()) {
                // Passes the old value, so neighbours that held exactly one less, and so may have
                // drawn their value from this leaf, recompute.
                propagate(level, pos.relative(direction), previous, budget);
            }
        }
    }

    private void propagate(ServerLevel level, BlockPos pos, int previousDistance, int[] budget) {
        BlockState state = level.getBlockState(pos);
        if (!state.is(this)) {
            return;
        }
        int distance = state.getValue(DISTANCE);
        if (distance != UNSET_DISTANCE && distance == previousDistance - 1) {
            updateDistance(level, pos, budget);
        }
    }

    /**
     * A log always yields 16; only leaves of this same block with a set distance can raise best.
     */
    private int neighbourDistance(ServerLevel level, BlockPos pos, int best) {
        BlockState state = level.getBlockState(pos);
        if (state.is(CaveGameBlocks.LOG.get())) {
            return LOG_DISTANCE;
        }
        if (state.is(this)) {
            int distance = state.getValue(DISTANCE);
            if (distance != UNSET_DISTANCE && distance > best) {
                return distance;
            }
        }
        return best;
    }
}
