/*
 * Lava with source and flowing variants that share the same rules. No fluid can replace it from
 * any direction. It fires a fizz level event in place of the base handling before destroying a
 * block it flows into. It ticks randomly to start fires nearby. The source always reports amount
 * 8, while the flowing variant reports its LEVEL and defaults to 7. Spreading itself, and whether
 * flow makes new sources, are left to BaseFlowingFluid and the fluid's properties.
 */
package com.cytevia.cavegame.content.fluid;

import com.cytevia.cavegame.content.block.AlphaFireBlock;
import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;

/**
 * Alpha lava: flow never makes new sources (its fluid type doesn't allow it), no liquid displaces it,
 * what it flows into fizzes away without drops, and it lights fire in the air above it next to flammable blocks.
 * Hardening where it meets water is {@code AlphaLiquidBlock}'s.
 */
public abstract class AlphaLavaFluid extends BaseFlowingFluid {
    private static final int FIZZ_LEVEL_EVENT = 1501;
    /**
     * nextInt(3) gives 0, 1 or 2 steps. Each step rises one block and shifts x and z by nextInt(3)
     * - 1, that is -1, 0 or 1.
     */
    private static final int FIRE_STEPS = 3;
    private static final int FIRE_STEP_WIDTH = 3;
    private static final int SOURCE_AMOUNT = 8;
    private static final int MAX_FLOWING_LEVEL = 7;

    protected AlphaLavaFluid(Properties properties) {
        super(properties);
    }

    @Override
    protected void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state) {
        // Replaces the base handling entirely with the fizz event (data 0), so the block flowed
        // into drops nothing.
        level.levelEvent(FIZZ_LEVEL_EVENT, pos, 0);
    }

    @Override
    public boolean canBeReplacedWith(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
        // False for every fluid and direction, so neither water nor other lava flow displaces this
        // lava.
        return false;
    }

    @Override
    public boolean isRandomlyTicking() {
        return true;
    }

    /** Up to two steps up and sideways: air beside something flammable catches fire, a solid block ends the search. */
    @Override
    public void randomTick(ServerLevel level, BlockPos pos, FluidState state, RandomSource random) {
        BlockPos target = pos;
        // With 0 steps, a one-in-three chance, nothing happens. With 2 steps, a tick might try
        // (x+1, y+1, z) and then (x+1, y+2, z-1).
        for (int steps = random.nextInt(FIRE_STEPS); steps > 0; steps--) {
            target = target.offset(random.nextInt(FIRE_STEP_WIDTH) - 1, 1, random.nextInt(FIRE_STEP_WIDTH) - 1);
            BlockState there = level.getBlockState(target);
            // Air catches fire if any of its six neighbours can burn; otherwise the search climbs
            // on. A block that is neither air nor solid is passed through, and a solid one ends
            // the search.
            if (there.isAir()) {
                for (Direction side : Direction.values()) {
                    if (AlphaFireBlock.canBurn(level.getBlockState(target.relative(side)))) {
                        // Returns after lighting, so each random tick starts at most one fire.
                        level.setBlockAndUpdate(target, CaveGameBlocks.FIRE.get().defaultBlockState());
                        return;
                    }
                }
            } else if (there.isSolid()) {
                return;
            }
        }
    }

    public static class Source extends AlphaLavaFluid {
        public Source(Properties properties) {
            super(properties);
        }

        @Override
        public int getAmount(FluidState state) {
            // 8 for every state, the full amount.
            return SOURCE_AMOUNT;
        }

        @Override
        public boolean isSource(FluidState state) {
            return true;
        }
    }

    public static class Flowing extends AlphaLavaFluid {
        public Flowing(Properties properties) {
            super(properties);
            // Flowing states default to LEVEL 7.
            registerDefaultState(getStateDefinition().any().setValue(LEVEL, MAX_FLOWING_LEVEL));
        }

        @Override
        protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            // LEVEL is added on top of the parent's properties; without it the setValue in the
            // constructor would fail.
            builder.add(LEVEL);
        }

        @Override
        public int getAmount(FluidState state) {
            return state.getValue(LEVEL);
        }

        @Override
        public boolean isSource(FluidState state) {
            return false;
        }
    }
}
