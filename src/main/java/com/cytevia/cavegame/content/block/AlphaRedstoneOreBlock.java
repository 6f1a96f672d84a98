/*
 * Keeps a lit flag that is switched on by hitting, using or stepping on the block, and switched
 * off by the next random tick. All three triggers go through `glow`. It sprays redstone dust over
 * every face not covered by a solid-render block, and updates the state only if the block is not
 * lit yet. While the block is lit, client animation ticks repeat the sparkles.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Alpha redstone ore: glows and sparkles when hit, used or walked on, and goes dark again on a
 * random tick.
 */
public class AlphaRedstoneOreBlock extends AlphaBlock {
    /**
     * Uses the standard lit property; it is true from any trigger until the next random tick.
     */
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    /** Distance of the sparkles from the block centre, just outside each open face. */
    private static final double SPARKLE_OFFSET = 0.5625;

    public AlphaRedstoneOreBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT);
    }

    /**
     * Sparkles on every call, even when already lit. `UPDATE_ALL` both notifies neighbours and
     * syncs clients.
     */
    private static void glow(BlockState state, Level level, BlockPos pos) {
        sparkle(level, pos);
        if (!state.getValue(LIT)) {
            level.setBlock(pos, state.setValue(LIT, true), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void attack(BlockState state, Level level, BlockPos pos, Player player) {
        glow(state, level, pos);
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Reacts to any entity stepping on the block, not only living ones.
        glow(state, level, pos);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        glow(state, level, pos);
        // `PASS` lets the interaction carry on after glowing, so the use is not consumed.
        return InteractionResult.PASS;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // One random tick is enough to go dark, so how long the block stays lit depends on the
        // random tick rate.
        if (state.getValue(LIT)) {
            level.setBlock(pos, state.setValue(LIT, false), Block.UPDATE_ALL);
        }
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (state.getValue(LIT)) {
            sparkle(level, pos);
        }
    }

    private static void sparkle(Level level, BlockPos pos) {
        RandomSource random = level.getRandom();
        // Covers all six directions, including up and down.
        for (Direction face : Direction.values()) {
            // Faces hidden behind a solid-render block get no particle.
            if (level.getBlockState(pos.relative(face)).isSolidRender()) {
                continue;
            }
            // On the axis the face points along, the coordinate is fixed at 0.5 ± 0.5625. That
            // gives 1.0625 or -0.0625, just outside the block. The other two coordinates are
            // random values from 0 to 1 across the face.
            double x = face.getStepX() != 0 ? 0.5 + SPARKLE_OFFSET * face.getStepX() : random.nextFloat();
            double y = face.getStepY() != 0 ? 0.5 + SPARKLE_OFFSET * face.getStepY() : random.nextFloat();
            double z = face.getStepZ() != 0 ? 0.5 + SPARKLE_OFFSET * face.getStepZ() : random.nextFloat();
            level.addParticle(DustParticleOptions.REDSTONE, pos.getX() + x, pos.getY() + y, pos.getZ() + z, 0.0, 0.0, 0.0);
        }
    }
}
