/*
 * Turns the TNT block into an AlphaPrimedTnt entity when a player breaks it, when a neighbour that
 * emits redstone signal powers it, or when an Alpha explosion destroys it. Every path builds the
 * entity through primed, centred on the block's x and z at its base y, and only on a ServerLevel.
 * Player and redstone ignition keep the full fuse and play the fuse sound. The explosion path sets
 * a short random fuse and plays no sound.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.content.entity.AlphaPrimedTnt;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;

import org.jspecify.annotations.Nullable;

/**
 * Alpha TNT: breaking it, burning it or powering it from a redstone source primes it; an
 * explosion sets it off with a shorter fuse.
 */
public class AlphaTntBlock extends AlphaBlock implements AlphaExplodable {
    /**
     * Added to x and z only, so the entity stands in the middle of the block's bottom face.
     */
    private static final double CENTRE = 0.5;

    public AlphaTntBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
    }

    private static AlphaPrimedTnt primed(ServerLevel level, BlockPos pos) {
        return new AlphaPrimedTnt(level, pos.getX() + CENTRE, pos.getY(), pos.getZ() + CENTRE);
    }

    /** Spawns primed TNT at {@code pos}, whose block is already gone, with the fuse sound. */
    public static void ignite(ServerLevel level, BlockPos pos) {
        AlphaPrimedTnt tnt = primed(level, pos);
        level.addFreshEntity(tnt);
        level.playSound(null, tnt.getX(), tnt.getY(), tnt.getZ(), SoundEvents.TNT_PRIMED, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    @Override
    public void onDestroyedByAlphaExplosion(ServerLevel level, BlockPos pos) {
        AlphaPrimedTnt tnt = primed(level, pos);
        // Replaces the full fuse that the AlphaPrimedTnt constructor set.
        tnt.setShortFuse();
        level.addFreshEntity(tnt);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Client levels skip the spawn, so the entity comes only from the server.
        if (level instanceof ServerLevel serverLevel) {
            ignite(serverLevel, pos);
        }
        // super still runs, so the normal breaking steps follow and the block is removed by the
        // regular break, not here.
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        // Ignites only when the changed neighbour's block type emits signal and the position is
        // actually powered. A non-source block changing next to powered TNT therefore does
        // nothing.
        if (level instanceof ServerLevel serverLevel && block.defaultBlockState().isSignalSource()
                && level.hasNeighborSignal(pos)) {
            ignite(serverLevel, pos);
            // The block is removed without drops after spawning, so no TNT block stays behind next
            // to the primed entity.
            level.removeBlock(pos, false);
        }
    }
}
