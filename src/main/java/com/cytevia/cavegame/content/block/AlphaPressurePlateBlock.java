/*
 * Reports a power signal while an entity of the configured class stands in a small sensor box over
 * the plate. An entity entering an unpowered plate triggers `check`. While the plate is pressed,
 * `check` reschedules itself every 20 ticks through `tick`. The first check that finds nobody
 * turns the plate off and stops the schedule, after which entity contact resumes. Each change of
 * state notifies the blocks around the plate and the block beneath it, and plays a click. A
 * powered plate gives a weak signal of 15 in every direction and strong power only to the block
 * below.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Alpha pressure plate: powered while an entity of its sensitivity class stands on it (stone
 * plates: living entities, wooden plates: any entity), rechecked every 20 ticks.
 */
public class AlphaPressurePlateBlock extends AlphaBlock {
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    /**
     * Ticks between rechecks while pressed. This is how long the plate stays on after the last
     * entity leaves, at most.
     */
    private static final int CHECK_DELAY = 20;
    private static final int FULL_SIGNAL = 15;
    /**
     * Keeps the sensor 1/8 block in from each edge, so it spans x and z from 0.125 to 0.875.
     */
    private static final double SENSOR_INSET = 0.125;
    /**
     * The sensor reaches a quarter block up from the plate's base.
     */
    private static final double SENSOR_HEIGHT = 0.25;
    private static final double SOUND_HEIGHT = 0.1;
    /**
     * Is 1 pixel tall when unpowered; the pressed shape below is half a pixel. Both leave a
     * 1-pixel border on every side.
     */
    private static final VoxelShape RAISED_SHAPE = Block.box(1.0, 0.0, 1.0, 15.0, 1.0, 15.0);
    private static final VoxelShape PRESSED_SHAPE = Block.box(1.0, 0.0, 1.0, 15.0, 0.5, 15.0);

    /**
     * Only entities that are instances of this class press the plate.
     */
    private final Class<? extends Entity> sensitivity;

    public AlphaPressurePlateBlock(BlockBehaviour.Properties properties, int alphaOpacity, Class<? extends Entity> sensitivity) {
        super(properties, alphaOpacity);
        this.sensitivity = sensitivity;
        registerDefaultState(stateDefinition.any().setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWERED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(POWERED) ? PRESSED_SHAPE : RAISED_SHAPE;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // The plate needs a solid-render block below it; `neighborChanged` enforces this after
        // placement.
        return level.getBlockState(pos.below()).isSolidRender();
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        // Breaks the plate with drops as soon as its support no longer qualifies.
        if (!level.isClientSide() && !state.canSurvive(level, pos)) {
            level.destroyBlock(pos, true);
        }
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effectApplier, boolean isPrecise) {
        // Ignores contact while powered, because the scheduled ticks handle rechecks then. Without
        // this check, every contact would call `check` and add more scheduled ticks.
        if (!level.isClientSide() && !state.getValue(POWERED)) {
            check(state, level, pos);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Does nothing if an earlier check already turned the plate off.
        if (state.getValue(POWERED)) {
            check(state, level, pos);
        }
    }

    private void check(BlockState state, Level level, BlockPos pos) {
        AABB sensor = new AABB(pos.getX() + SENSOR_INSET, pos.getY(), pos.getZ() + SENSOR_INSET,
                pos.getX() + 1 - SENSOR_INSET, pos.getY() + SENSOR_HEIGHT, pos.getZ() + 1 - SENSOR_INSET);
        // Queries every entity in the box (nothing is excluded), then keeps those matching the
        // sensitivity class.
        boolean pressed = level.getEntities((Entity) null, sensor).stream().anyMatch(sensitivity::isInstance);
        // State, neighbour updates and sound happen only when power actually changes, so a plate
        // that stays pressed is silent between rechecks.
        if (pressed != state.getValue(POWERED)) {
            level.setBlock(pos, state.setValue(POWERED, pressed), Block.UPDATE_CLIENTS);
            notifyTarget(level, pos);
            level.playSound(null, pos.getX() + 0.5, pos.getY() + SOUND_HEIGHT, pos.getZ() + 0.5, AlphaSoundTypes.CLICK,
                    SoundSource.BLOCKS, AlphaSoundTypes.CLICK_VOLUME,
                    pressed ? AlphaSoundTypes.CLICK_ON_PITCH : AlphaSoundTypes.CLICK_OFF_PITCH);
        }
        // Rescheduling only while pressed ends the tick chain once the plate is released.
        if (pressed) {
            level.scheduleTick(pos, this, CHECK_DELAY);
        }
    }

    private void notifyTarget(Level level, BlockPos pos) {
        // Updates around the plate and around the block below, so blocks next to that strongly
        // powered block also see the change.
        level.updateNeighborsAt(pos, this);
        level.updateNeighborsAt(pos.below(), this);
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        // A plate removed while powered notifies its surroundings so they drop the signal.
        if (state.getValue(POWERED)) {
            notifyTarget(level, pos);
        }
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        return true;
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.getValue(POWERED) ? FULL_SIGNAL : 0;
    }

    @Override
    protected int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // `UP` here means the asking block is below the plate, so only that block receives strong
        // power; every other side gets 0.
        return direction == Direction.UP ? getSignal(state, level, pos, direction) : 0;
    }
}
