/*
 * Runs redstone wire whose power level is worked out in updatePower and spread by recursion. A
 * wire with any external neighbour signal takes 15; otherwise it takes the strongest adjacent
 * wire, level or one step up or down, minus one. When its level changes, it stores the new value,
 * re-evaluates nearby wires whose level differs from the expected next value, and notifies the
 * surrounding blocks when it turns on or off. The shouldSignal field, shared by every wire
 * position because one block instance serves them all, is cleared only while measuring external
 * power, so wires do not count one another as sources. Outgoing signal is all or nothing: up
 * always, down never, sideways by connection pattern.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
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
 * Redstone wire: power spreads from wire to wire, losing one level per block, and steps one
 * block up or down around opaque blocks. A side connects if the block there is wire or a
 * signal source, if it is a gap above a signal source, or, for an opaque side with nothing
 * opaque above this wire, if a source sits on top of it.
 */
public class AlphaRedstoneWireBlock extends AlphaBlock {
    public static final IntegerProperty POWER = BlockStateProperties.POWER;

    public static final int MAX_POWER = 15;
    /**
     * All horizontal scans and wire notifications use this order, so propagation order is
     * deterministic.
     */
    private static final Direction[] SCAN_ORDER = {
            Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH
    };
    /**
     * A full-width slab one sixteenth of a block tall.
     */
    private static final VoxelShape SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);
    private static final double PARTICLE_HEIGHT = 0.0625;
    private static final double PARTICLE_SPREAD = 0.2;

    /**
     * Read by isSignalSource and getSignal; it is false only between the two assignments in
     * updatePower.
     */
    private boolean shouldSignal = true;

    public AlphaRedstoneWireBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        this.registerDefaultState(this.stateDefinition.any().setValue(POWER, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWER);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    private static boolean isOpaque(BlockGetter level, BlockPos pos) {
        // Solid-render blocks count as opaque; glass, for example, does not, so wire neither
        // stands on it nor steps up over it.
        return level.getBlockState(pos).isSolidRender();
    }

    private static boolean isPowerSource(BlockState state, Block wire) {
        // Matches wire by block, or any state that reports itself a signal source, such as a
        // torch.
        return state.is(wire) || state.isSignalSource();
    }

    /**
     * getSignal uses these connections to choose output direction; other wires are found through
     * the first case.
     */
    public static boolean connectsTo(BlockGetter level, BlockPos pos, Direction direction, Block wire) {
        BlockPos sidePos = pos.relative(direction);
        boolean sideOpaque = isOpaque(level, sidePos);
        if (isPowerSource(level.getBlockState(sidePos), wire)) {
            return true;
        }
        // A gap at the side connects to wire or a source one block lower, the step down.
        if (!sideOpaque && isPowerSource(level.getBlockState(sidePos.below()), wire)) {
            return true;
        }
        // The step up over an opaque side is blocked when an opaque block sits directly above this
        // wire.
        return sideOpaque
                && !isOpaque(level, pos.above())
                && isPowerSource(level.getBlockState(sidePos.above()), wire);
    }

    /**
     * Narrower than connectsTo: only wire counts, and only on the step up over an opaque side.
     */
    public static boolean connectsUp(BlockGetter level, BlockPos pos, Direction direction, Block wire) {
        BlockPos sidePos = pos.relative(direction);
        return !isOpaque(level, pos.above())
                && isOpaque(level, sidePos)
                && level.getBlockState(sidePos.above()).is(wire);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return isOpaque(level, pos.below());
    }

    /**
     * Returns the larger of current and the wire level at pos; a non-wire leaves current
     * unchanged, so passing -1 yields -1 as a "no wire" marker.
     */
    private int wirePower(BlockGetter level, BlockPos pos, int current) {
        BlockState state = level.getBlockState(pos);
        if (!state.is(this)) {
            return current;
        }
        return Math.max(state.getValue(POWER), current);
    }

    private void updatePower(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (!state.is(this)) {
            return;
        }

        int previous = state.getValue(POWER);
        int power = 0;
        // Clearing the flag keeps wires from reporting signal to hasNeighborSignal, so only
        // non-wire power counts as external.
        shouldSignal = false;
        boolean externallyPowered = level.hasNeighborSignal(pos);
        shouldSignal = true;
        if (externallyPowered) {
            power = MAX_POWER;
        } else {
            // The side, plus a step-up or step-down wire, is read in each direction; e.g. a level
            // wire at 9 and a step-up wire at 12 give 12, which becomes 11.
            for (Direction direction : SCAN_ORDER) {
                BlockPos sidePos = pos.relative(direction);
                power = wirePower(level, sidePos, power);
                if (isOpaque(level, sidePos)) {
                    if (!isOpaque(level, pos.above())) {
                        power = wirePower(level, sidePos.above(), power);
                    }
                } else {
                    power = wirePower(level, sidePos.below(), power);
                }
            }
            // The decrement is skipped at zero, so a wire with no powered neighbours stays at 0.
            if (power > 0) {
                power--;
            }
        }

        // An unchanged level stops here, which is what ends the recursion.
        if (previous == power) {
            return;
        }

        // Flags 18 are UPDATE_CLIENTS plus UPDATE_KNOWN_SHAPE: clients are synced without
        // neighbour or shape updates, which the code below sends itself.
        level.setBlock(pos, state.setValue(POWER, power), 18);
        // Expected is what a wire fed only by this one would hold: power 11 gives 10, and power 0
        // gives 0.
        int expected = power > 0 ? power - 1 : power;
        for (Direction direction : SCAN_ORDER) {
            BlockPos sidePos = pos.relative(direction);
            // The diagonal is one up past an opaque side and one down past an open one, without
            // the open-above check the scan uses.
            BlockPos diagonalPos = isOpaque(level, sidePos) ? sidePos.above() : sidePos.below();
            int sidePower = wirePower(level, sidePos, -1);
            // Wires that already hold the expected level are not re-evaluated.
            if (sidePower >= 0 && sidePower != expected) {
                updatePower(level, sidePos);
            }
            int diagonalPower = wirePower(level, diagonalPos, -1);
            if (diagonalPower >= 0 && diagonalPower != expected) {
                updatePower(level, diagonalPos);
            }
        }

        // getSignal gives only 0 or 15 whatever the level, so other blocks see a change only when
        // the wire turns on or off, e.g. 0 to 11 but not 11 to 10.
        if (previous == 0 || power == 0) {
            level.updateNeighborsAt(pos, this);
            for (Direction direction : Direction.values()) {
                level.updateNeighborsAt(pos.relative(direction), this);
            }
        }
    }

    private void notifyWireAt(Level level, BlockPos pos) {
        if (level.getBlockState(pos).is(this)) {
            level.updateNeighborsAt(pos, this);
        }
    }

    /** Notifies wires beside this one, then those one block up or down diagonally. */
    private void notifyNeighbouringWires(Level level, BlockPos pos) {
        for (Direction direction : SCAN_ORDER) {
            notifyWireAt(level, pos.relative(direction));
        }
        for (Direction direction : SCAN_ORDER) {
            BlockPos sidePos = pos.relative(direction);
            notifyWireAt(level, isOpaque(level, sidePos) ? sidePos.above() : sidePos.below());
        }
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // updatePower's own setBlock calls onPlace with the old wire state, and this check keeps
        // that from re-entering.
        if (!level.isClientSide() && !oldState.is(this)) {
            updatePower(level, pos);
            level.updateNeighborsAt(pos.above(), this);
            level.updateNeighborsAt(pos.below(), this);
            notifyNeighbouringWires(level, pos);
        }
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        // Removal computes no power; wires around it receive neighbour updates and recompute
        // themselves in neighborChanged.
        level.updateNeighborsAt(pos.above(), this);
        level.updateNeighborsAt(pos.below(), this);
        notifyNeighbouringWires(level, pos);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
        if (level.isClientSide()) {
            return;
        }
        // Losing the opaque block below drops the wire instead of recomputing its power.
        if (!state.canSurvive(level, pos)) {
            dropResources(state, level, pos);
            level.removeBlock(pos, false);
        } else {
            updatePower(level, pos);
        }
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        return this.shouldSignal;
    }

    @Override
    protected int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Strong power equals the weak signal in every direction.
        return getSignal(state, level, pos, direction);
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        if (!this.shouldSignal || state.getValue(POWER) == 0) {
            return 0;
        }
        // Queries with UP always get full power and DOWN ones none, whatever the connections.
        if (direction == Direction.UP) {
            return MAX_POWER;
        }
        if (direction == Direction.DOWN) {
            return 0;
        }
        boolean west = connectsTo(level, pos, Direction.WEST, this);
        boolean east = connectsTo(level, pos, Direction.EAST, this);
        boolean north = connectsTo(level, pos, Direction.NORTH, this);
        boolean south = connectsTo(level, pos, Direction.SOUTH, this);
        // With no connection, the wire acts as a dot and powers all four sides.
        if (!north && !east && !south && !west) {
            return MAX_POWER;
        }
        // Only straight runs power a side: with north and south links, NORTH and SOUTH get 15,
        // while a north and east corner powers neither side.
        boolean power = switch (direction) {
            case NORTH -> north && !west && !east;
            case SOUTH -> south && !west && !east;
            case WEST -> west && !north && !south;
            case EAST -> east && !north && !south;
            default -> false;
        };
        return power ? MAX_POWER : 0;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Any nonzero level sparkles the same way; the level does not affect the dust.
        if (state.getValue(POWER) == 0) {
            return;
        }
        double x = pos.getX() + 0.5 + (random.nextFloat() - 0.5F) * PARTICLE_SPREAD;
        double y = pos.getY() + PARTICLE_HEIGHT;
        double z = pos.getZ() + 0.5 + (random.nextFloat() - 0.5F) * PARTICLE_SPREAD;
        level.addParticle(DustParticleOptions.REDSTONE, x, y, z, 0.0, 0.0, 0.0);
    }
}
