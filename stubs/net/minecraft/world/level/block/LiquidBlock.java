// Stand-in for Minecraft's LiquidBlock: only what cavegame calls.
package net.minecraft.world.level.block;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jspecify.annotations.Nullable;

public class LiquidBlock extends Block implements BucketPickup {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;
    public static final ImmutableList<Direction> POSSIBLE_FLOW_DIRECTIONS = ImmutableList.of(Direction.DOWN, Direction.SOUTH, Direction.NORTH, Direction.EAST, Direction.WEST);
    protected final FlowingFluid fluid;
    private @Nullable List<FluidState> stateCache;
    public LiquidBlock(FlowingFluid fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
        registerDefaultState(stateDefinition.any().setValue(LEVEL, 0));
    }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(LEVEL); }
    @Override protected FluidState getFluidState(BlockState state) {
        if (stateCache == null) {
            stateCache = new ArrayList<>();
            stateCache.add(fluid.getSource(false));
            for (int i = 1; i < 8; i++) stateCache.add(fluid.getFlowing(8 - i, false));
            stateCache.add(fluid.getFlowing(8, true));
        }
        return stateCache.get(Math.min(state.getValue(LEVEL), 8));
    }
    @Override protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.empty(); }
    @Override protected boolean isRandomlyTicking(BlockState state) { return state.getFluidState().isRandomlyTicking(); }
    @Override protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { state.getFluidState().randomTick(level, pos, random); }
    @Override protected boolean propagatesSkylightDown(BlockState state) { return false; }
    @Override protected boolean skipRendering(BlockState state, BlockState adjacent, Direction direction) { return adjacent.getFluidState().getType().isSame(fluid); }
    /**
     * Unlike Minecraft, no lava and water mixing check runs first, so a tick is always scheduled
     * and this stub never turns lava into obsidian, cobblestone or basalt.
     */
    @Override protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { level.scheduleTick(pos, state.getFluidState().getType(), fluid.getTickDelay(level)); }
    /**
     * Same as onPlace: always schedules a tick, with no fluid mixing check.
     */
    @Override protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, @Nullable Orientation orientation, boolean movedByPiston) { level.scheduleTick(pos, state.getFluidState().getType(), fluid.getTickDelay(level)); }
    @Override protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        if (state.getFluidState().isSource() || neighbourState.getFluidState().isSource()) ticks.scheduleTick(pos, state.getFluidState().getType(), fluid.getTickDelay(level));
        return state;
    }
    @Override public ItemStack pickupBlock(@Nullable LivingEntity user, LevelAccessor level, BlockPos pos, BlockState state) {
        if (state.getValue(LEVEL) != 0) return ItemStack.EMPTY;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), UPDATE_ALL | UPDATE_IMMEDIATE);
        return new ItemStack(fluid.getBucket());
    }
    @Override public Optional<SoundEvent> getPickupSound() { return fluid.getPickupSound(); }
}
