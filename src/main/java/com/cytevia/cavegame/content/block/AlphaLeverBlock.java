/*
 * Makes an attachable lever that flips a powered flag when used or hit, plays a click pitched by
 * the new state, and then notifies both its own neighbours and those of the block it sits against.
 * While powered it gives a weak signal of 15 on every side and a strong signal of 15 only toward
 * its facing. Floor levers pick a random X or Z axis at placement, while wall levers use a fixed
 * shape per facing. Breaking a powered lever sends the same notification, so nearby circuits see
 * the power drop.
 */
package com.cytevia.cavegame.content.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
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

public class AlphaLeverBlock extends AlphaAttachedBlock {
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    /**
     * Varied only for floor levers; the floor shape is square, so the axis does not change the
     * outline.
     */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;

    private static final int FULL_SIGNAL = 15;

    private static final VoxelShape FLOOR_SHAPE = Block.box(4.0, 0.0, 4.0, 12.0, 9.6, 12.0);

    /**
     * Keyed by facing, and each box hugs the side opposite its facing; for example EAST spans x 0
     * to 6, against the block to the west.
     */
    private static final Map<Direction, VoxelShape> WALL_SHAPES = Map.of(
            Direction.EAST, Block.box(0.0, 3.2, 5.0, 6.0, 12.8, 11.0),
            Direction.WEST, Block.box(10.0, 3.2, 5.0, 16.0, 12.8, 11.0),
            Direction.SOUTH, Block.box(5.0, 3.2, 0.0, 11.0, 12.8, 6.0),
            Direction.NORTH, Block.box(5.0, 3.2, 10.0, 11.0, 12.8, 16.0)
    );

    public AlphaLeverBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.UP)
                .setValue(AXIS, Direction.Axis.Z)
                .setValue(POWERED, false));
    }

    @Override
    protected EnumProperty<Direction> facingProperty() {
        return FACING;
    }

    @Override
    protected Direction[] placementOrder() {
        return WALL_AND_FLOOR_PLACEMENT_ORDER;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(AXIS, POWERED);
    }

    @Override
    protected BlockState attach(BlockState state, Direction facing, BlockPlaceContext context) {
        BlockState attached = super.attach(state, facing, context);
        // Wall placements keep whatever the parent produced; floor placements get a random axis,
        // each about half the time.
        if (facing != Direction.UP) {
            return attached;
        }
        return attached.setValue(AXIS, context.getLevel().getRandom().nextInt(2) == 0 ? Direction.Axis.Z : Direction.Axis.X);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = facing(state);
        // Wall facings look up their own box; only UP uses the floor shape.
        if (facing != Direction.UP) {
            return WALL_SHAPES.get(facing);
        }
        return FLOOR_SHAPE;
    }

    private void toggle(BlockState state, Level level, BlockPos pos) {
        boolean powered = !state.getValue(POWERED);
        // The flipped state is written first, so the neighbour updates sent by notifyTarget read
        // the new power.
        level.setBlock(pos, state.setValue(POWERED, powered), 18);
        level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                AlphaSoundTypes.CLICK, SoundSource.BLOCKS, AlphaSoundTypes.CLICK_VOLUME,
                powered ? AlphaSoundTypes.CLICK_ON_PITCH : AlphaSoundTypes.CLICK_OFF_PITCH);
        notifyTarget(level, pos, state);
    }

    private void notifyTarget(Level level, BlockPos pos, BlockState state) {
        // Updating both positions reaches blocks next to the lever and blocks touching the one
        // behind it, which the strong signal powers.
        level.updateNeighborsAt(pos, this);
        level.updateNeighborsAt(pos.relative(facing(state).getOpposite()), this);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Toggling runs only on the server; both sides return SUCCESS, so the interaction counts
        // as handled.
        if (!level.isClientSide()) {
            toggle(state, level, pos);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void attack(BlockState state, Level level, BlockPos pos, Player player) {
        // Left-clicking also toggles, so a hit flips the lever just as a use does.
        if (!level.isClientSide()) {
            toggle(state, level, pos);
        }
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        // An unpowered lever gave no signal, so only a powered one needs to notify on removal.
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
        // The weak signal is full strength in every direction while powered.
        return state.getValue(POWERED) ? FULL_SIGNAL : 0;
    }

    @Override
    protected int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // The strong signal goes out only when the queried direction equals the facing, so just
        // one neighbour gets it.
        return state.getValue(POWERED) && direction == facing(state) ? FULL_SIGNAL : 0;
    }
}
