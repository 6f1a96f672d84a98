/*
 * Wall button that stays powered for 20 ticks after a press. A use or attack on the server sets
 * POWERED, plays the click-on sound, updates neighbours around the button and its support, and
 * schedules a tick; that tick clears POWERED, updates neighbours again and plays the click-off
 * sound. While powered, it gives a weak signal of 15 on every side and a strong signal only in its
 * facing direction.
 */
package com.cytevia.cavegame.content.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AlphaButtonBlock extends AlphaAttachedBlock {

    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    /**
     * Measured in game ticks, the unit used by scheduleTick.
     */
    public static final int RELEASE_DELAY = 20;

    private static final int FULL_SIGNAL = 15;

    /**
     * Each box is 2 px thick and sits against the support side; for example, facing EAST puts it
     * at x 0..2, next to the support on the west.
     */
    private static final Map<Direction, VoxelShape> RAISED_SHAPES = Map.of(
            Direction.EAST, Block.box(0, 6, 5, 2, 10, 11),
            Direction.WEST, Block.box(14, 6, 5, 16, 10, 11),
            Direction.SOUTH, Block.box(5, 6, 0, 11, 10, 2),
            Direction.NORTH, Block.box(5, 6, 14, 11, 10, 16));

    /**
     * The same boxes at 1 px, so a pressed button sits flush with the wall.
     */
    private static final Map<Direction, VoxelShape> PRESSED_SHAPES = Map.of(
            Direction.EAST, Block.box(0, 6, 5, 1, 10, 11),
            Direction.WEST, Block.box(15, 6, 5, 16, 10, 11),
            Direction.SOUTH, Block.box(5, 6, 0, 11, 10, 1),
            Direction.NORTH, Block.box(5, 6, 15, 11, 10, 16));

    public AlphaButtonBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        // The default state faces NORTH and is unpowered; actual placement replaces the facing
        // through attach.
        registerDefaultState(stateDefinition.any()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH)
                .setValue(POWERED, false));
    }

    @Override
    protected EnumProperty<Direction> facingProperty() {
        return BlockStateProperties.HORIZONTAL_FACING;
    }

    @Override
    protected Direction[] placementOrder() {
        return WALL_PLACEMENT_ORDER;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(POWERED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return (state.getValue(POWERED) ? PRESSED_SHAPES : RAISED_SHAPES).get(facing(state));
    }

    private void notifyTarget(Level level, BlockPos pos, BlockState state) {
        // Updating the support's neighbours as well lets the strong power on the support block
        // reach the blocks around it.
        level.updateNeighborsAt(pos, this);
        level.updateNeighborsAt(pos.relative(facing(state).getOpposite()), this);
    }

    private void press(BlockState state, Level level, BlockPos pos) {
        // A press while already powered is ignored, so it neither restarts the timer nor replays
        // the sound.
        if (state.getValue(POWERED)) {
            return;
        }
        // These flags omit UPDATE_NEIGHBORS, so neighbours learn of the change only through
        // notifyTarget below.
        level.setBlock(pos, state.setValue(POWERED, true), Block.UPDATE_CLIENTS | Block.UPDATE_INVISIBLE);
        level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                AlphaSoundTypes.CLICK, SoundSource.BLOCKS, AlphaSoundTypes.CLICK_VOLUME, AlphaSoundTypes.CLICK_ON_PITCH);
        // Passing the pre-press state is enough, because only its facing is read and the facing
        // does not change.
        notifyTarget(level, pos, state);
        // The release happens in tick once the delay has passed.
        level.scheduleTick(pos, this, RELEASE_DELAY);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hitResult) {
        if (!level.isClientSide()) {
            press(state, level, pos);
        }
        // Returns SUCCESS on both sides so the client also treats the click as consumed.
        return InteractionResult.SUCCESS;
    }

    /**
     * Left-clicking presses the button too.
     */
    @Override
    protected void attack(BlockState state, Level level, BlockPos pos, Player player) {
        if (!level.isClientSide()) {
            press(state, level, pos);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The guard means a scheduled tick finding the button already released does nothing.
        if (!state.getValue(POWERED)) {
            return;
        }
        // The state is set before notifying, so neighbours read the button as unpowered.
        level.setBlock(pos, state.setValue(POWERED, false), Block.UPDATE_CLIENTS | Block.UPDATE_INVISIBLE);
        notifyTarget(level, pos, state);
        level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                AlphaSoundTypes.CLICK, SoundSource.BLOCKS, AlphaSoundTypes.CLICK_VOLUME, AlphaSoundTypes.CLICK_OFF_PITCH);
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        if (state.getValue(POWERED)) {
            notifyTarget(level, pos, state);
        }
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        return true;
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // A weak signal of 15 on every side while powered, regardless of the queried direction.
        return state.getValue(POWERED) ? FULL_SIGNAL : 0;
    }

    @Override
    protected int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // The support sits opposite the facing, so a query made from the support arrives with
        // direction equal to the facing, and only the support is strongly powered.
        return state.getValue(POWERED) && direction == facing(state) ? FULL_SIGNAL : 0;
    }
}
