/*
 * Runs a redstone torch that turns off while its support block is powered and burns out when
 * toggled too often. A neighbour change schedules a tick two ticks later. The tick reads the
 * support's signal, prunes old entries from a toggle list attached to the level and shared by
 * every torch, and then turns the torch off, relights it, or reschedules itself. Entries are
 * appended here with the current game time, so the list is in time order and pruning can stop at
 * the first entry still inside the window. While lit, the torch gives full weak power on every
 * side except its facing, and strong power only downward.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameAttachments;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.redstone.Orientation;

import org.jspecify.annotations.Nullable;

/**
 * Redstone torch with burnout: once it has turned off eight times within a hundred-tick
 * window it fizzes out and stays dark until those toggles age out of the window.
 */
public class AlphaRedstoneTorchBlock extends AlphaTorchBlock {
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public static final int LIT_LIGHT = 7;
    /**
     * A neighbour change takes effect two ticks later rather than during the same update.
     */
    private static final int TICK_DELAY = 2;
    /**
     * Pruning drops entries strictly older than this, so one exactly 100 ticks old still counts
     * toward burnout.
     */
    private static final int BURNOUT_WINDOW = 100;
    private static final int BURNOUT_TOGGLES = 8;
    // Ticks after which every toggle recorded so far has left the window.
    private static final int BURNOUT_RECHECK_DELAY = BURNOUT_WINDOW + 1;
    private static final int FULL_SIGNAL = 15;
    private static final int FIZZ_PARTICLES = 5;
    private static final float FIZZ_VOLUME = 0.5F;
    /**
     * Pitch is 2.6 plus a random difference in (-1, 1) times 0.8, so it falls between 1.8 and 3.4.
     */
    private static final float FIZZ_PITCH_BASE = 2.6F;
    private static final float FIZZ_PITCH_SPREAD = 0.8F;
    /**
     * Each coordinate is the block corner plus 0.2 plus up to 0.6, keeping smoke between 0.2 and
     * 0.8 inside the block.
     */
    private static final double FIZZ_SPREAD = 0.6;
    private static final double FIZZ_INSET = 0.2;
    /**
     * Offsets are (rand - 0.5) * 0.2, i.e. within ±0.1 of the base point.
     */
    private static final double PARTICLE_JITTER = 0.2;

    /**
     * A fixed order keeps neighbour updates, and so circuit behaviour, deterministic.
     */
    private static final Direction[] NOTIFY_ORDER = {
            Direction.DOWN, Direction.UP, Direction.WEST,
            Direction.EAST, Direction.NORTH, Direction.SOUTH
    };

    public AlphaRedstoneTorchBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        // Starts from the parent's default state, so the parent's properties keep their defaults
        // and the torch begins lit.
        this.registerDefaultState(this.defaultBlockState().setValue(LIT, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(LIT);
    }

    private boolean isSupportPowered(Level level, BlockPos pos, BlockState state) {
        // The support is the block opposite facing(state); any signal above zero from it counts as
        // powered.
        Direction toSupport = facing(state).getOpposite();
        return level.getSignal(pos.relative(toSupport), toSupport) > 0;
    }

    /**
     * Counts entries for this position only; with record set, it first appends the current toggle,
     * so the eighth toggle in the window returns true.
     */
    private static boolean toggledTooOften(Level level, BlockPos pos, boolean record) {
        List<AlphaRedstoneToggle> toggles = level.getData(CaveGameAttachments.REDSTONE_TOGGLES.get());
        if (record) {
            // An immutable copy keeps the stored key from changing if the caller's position is
            // mutable.
            toggles.add(new AlphaRedstoneToggle(pos.immutable(), level.getGameTime()));
        }
        int seen = 0;
        for (AlphaRedstoneToggle toggle : toggles) {
            // seen only increases for entries at this position, since the && skips the increment
            // otherwise.
            if (toggle.pos().equals(pos) && ++seen >= BURNOUT_TOGGLES) {
                return true;
            }
        }
        return false;
    }

    /** Notifies the six neighbours in NOTIFY_ORDER. */
    private void notifySurroundings(Level level, BlockPos pos) {
        for (Direction direction : NOTIFY_ORDER) {
            level.updateNeighborsAt(pos.relative(direction), this);
        }
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Only a lit placement notifies, since an unlit torch emits nothing; the last call also
        // updates the torch's own neighbours.
        if (!level.isClientSide() && state.getValue(LIT)) {
            notifySurroundings(level, pos);
            level.updateNeighborsAt(pos, this);
        }
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        // An unlit torch gave no power, so its removal changes nothing for its neighbours.
        if (state.getValue(LIT)) {
            notifySurroundings(level, pos);
        }
    }

    /** Schedules a re-check of the support's signal. */
    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
        super.neighborChanged(state, level, pos, neighborBlock, orientation, movedByPiston);
        // The parent may have removed the torch, so a tick is scheduled only if it is still here.
        if (!level.isClientSide() && level.getBlockState(pos).is(this)) {
            level.scheduleTick(pos, this, TICK_DELAY);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Power is read before any state change in this tick.
        boolean powered = isSupportPowered(level, pos, state);
        // Drop toggles older than the burnout window.
        List<AlphaRedstoneToggle> toggles = level.getData(CaveGameAttachments.REDSTONE_TOGGLES.get());
        // Example: at game time 500, an entry from 399 is 101 old and dropped, while one from 400
        // stays.
        while (!toggles.isEmpty() && level.getGameTime() - toggles.get(0).time() > BURNOUT_WINDOW) {
            toggles.remove(0);
        }
        if (state.getValue(LIT)) {
            if (powered) {
                // The torch turns off before the burnout check, so burnOut only adds sound and
                // smoke.
                setLit(level, pos, state, false);
                if (toggledTooOften(level, pos, true)) {
                    burnOut(level, pos, random);
                }
            }
        } else if (!powered && !toggledTooOften(level, pos, false)) {
            setLit(level, pos, state, true);
        } else if (!powered) {
            // Burnt out: look again once its toggles have aged out.
            level.scheduleTick(pos, this, BURNOUT_RECHECK_DELAY);
        }
    }

    private void setLit(ServerLevel level, BlockPos pos, BlockState state, boolean lit) {
        // Beyond the updates UPDATE_ALL sends, notifySurroundings also reaches blocks two away,
        // through the six neighbours.
        level.setBlock(pos, state.setValue(LIT, lit), Block.UPDATE_ALL);
        notifySurroundings(level, pos);
    }

    private void burnOut(ServerLevel level, BlockPos pos, RandomSource random) {
        float pitch = FIZZ_PITCH_BASE + (level.getRandom().nextFloat() - level.getRandom().nextFloat()) * FIZZ_PITCH_SPREAD;
        level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, FIZZ_VOLUME, pitch);
        for (int i = 0; i < FIZZ_PARTICLES; i++) {
            double x = pos.getX() + random.nextDouble() * FIZZ_SPREAD + FIZZ_INSET;
            double y = pos.getY() + random.nextDouble() * FIZZ_SPREAD + FIZZ_INSET;
            double z = pos.getZ() + random.nextDouble() * FIZZ_SPREAD + FIZZ_INSET;
            // Count 1 with zero offsets and speed sends one smoke particle at exactly (x, y, z) to
            // clients.
            level.sendParticles(ParticleTypes.SMOKE, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /** Always a signal source, lit or not. */
    @Override
    protected boolean isSignalSource(BlockState state) {
        // Redstone wire's connectsTo tests isSignalSource, so wire beside an unlit torch still
        // connects to it.
        return true;
    }

    /** While lit, full signal in every direction except the torch's facing. */
    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.getValue(LIT) && direction != facing(state) ? FULL_SIGNAL : 0;
    }

    @Override
    protected int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Strong power only for DOWN queries, so among adjacent blocks only the one above is
        // strongly powered.
        return direction == Direction.DOWN ? getSignal(state, level, pos, direction) : 0;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!state.getValue(LIT)) {
            return;
        }
        Direction facing = facing(state);
        // PARTICLE_HEIGHT and the facing offsets come from the parent, placing the dust at the
        // torch tip with ±0.1 jitter.
        double x = pos.getX() + 0.5 + (random.nextFloat() - 0.5F) * PARTICLE_JITTER + particleOffsetX(facing);
        double y = pos.getY() + PARTICLE_HEIGHT + (random.nextFloat() - 0.5F) * PARTICLE_JITTER + particleOffsetY(facing);
        double z = pos.getZ() + 0.5 + (random.nextFloat() - 0.5F) * PARTICLE_JITTER + particleOffsetZ(facing);
        level.addParticle(DustParticleOptions.REDSTONE, x, y, z, 0.0, 0.0, 0.0);
    }
}
