// Stand-in for Minecraft's BaseRailBlock: only what cavegame calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jspecify.annotations.Nullable;

public abstract class BaseRailBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    private static final VoxelShape SHAPE_FLAT = column(16.0, 0.0, 2.0), SHAPE_SLOPE = column(16.0, 0.0, 8.0);
    private final boolean isStraight;
    protected BaseRailBlock(boolean isStraight, Properties properties) { super(properties); this.isStraight = isStraight; }
    public static boolean isRail(Level level, BlockPos pos) { return isRail(level.getBlockState(pos)); }
    public static boolean isRail(BlockState state) { return state.is(BlockTags.RAILS) && state.getBlock() instanceof BaseRailBlock; }
    @Override protected abstract MapCodec<? extends BaseRailBlock> codec();
    public abstract EnumProperty<RailShape> getShapeProperty();
    public boolean isStraight() { return isStraight; }
    @Override protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return state.getValue(getShapeProperty()).isSlope() ? SHAPE_SLOPE : SHAPE_FLAT; }
    @Override protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP); }
    @Override protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { if (!oldState.is(state.getBlock())) updateState(state, level, pos, movedByPiston); }
    protected BlockState updateState(BlockState state, Level level, BlockPos pos, boolean movedByPiston) {
        state = updateDir(level, pos, state, true);
        if (isStraight) level.neighborChanged(pos, this, null);
        return state;
    }
    @Override protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, @Nullable Orientation orientation, boolean movedByPiston) {
        if (level.isClientSide() || !level.getBlockState(pos).is(this)) return;
        // Only the block below is checked here, through canSurvive; in Minecraft an ascending rail
        // is also removed when the block on its raised side cannot support it.
        if (!canSurvive(state, level, pos)) { dropResources(state, level, pos); level.removeBlock(pos, movedByPiston); }
        else updateState(state, level, pos, block);
    }
    protected void updateState(BlockState state, Level level, BlockPos pos, Block block) {}
    protected BlockState updateDir(Level level, BlockPos pos, BlockState state, boolean alwaysPlace) {
        if (level.isClientSide()) return state;
        return new RailState(level, pos, state).place(level.hasNeighborSignal(pos), alwaysPlace, state.getValue(getShapeProperty())).getState();
    }
    @Override protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        if (movedByPiston) return;
        if (state.getValue(getShapeProperty()).isSlope()) level.updateNeighborsAt(pos.above(), this);
        if (isStraight) { level.updateNeighborsAt(pos, this); level.updateNeighborsAt(pos.below(), this); }
    }
    /**
     * Unlike Minecraft, this stub never sets the waterlogged value from the fluid at the clicked
     * spot; it picks only the straight shape from the facing axis.
     */
    @Override public BlockState getStateForPlacement(BlockPlaceContext context) {
        boolean eastWest = context.getHorizontalDirection().getAxis() == Direction.Axis.X;
        return defaultBlockState().setValue(getShapeProperty(), eastWest ? RailShape.EAST_WEST : RailShape.NORTH_SOUTH);
    }
}
