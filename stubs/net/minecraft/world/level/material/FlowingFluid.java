// Stand-in for Minecraft's FlowingFluid: only what cavegame calls.
package net.minecraft.world.level.material;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.Portal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class FlowingFluid extends Fluid {
    public static final BooleanProperty FALLING = BlockStateProperties.FALLING;
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_FLOWING;
    @Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) { builder.add(FALLING); }
    public abstract Fluid getFlowing();
    public abstract Fluid getSource();
    public FluidState getFlowing(int amount, boolean falling) { return getFlowing().defaultFluidState().setValue(LEVEL, amount).setValue(FALLING, falling); }
    public FluidState getSource(boolean falling) { return getSource().defaultFluidState().setValue(FALLING, falling); }
    protected abstract boolean canConvertToSource(ServerLevel level);
    protected abstract void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state);
    protected abstract int getSlopeFindDistance(LevelReader level);
    protected abstract int getDropOff(LevelReader level);
    @Override public float getOwnHeight(FluidState state) { return state.getAmount() / 9.0F; }
    @Override public float getHeight(FluidState state, BlockGetter level, BlockPos pos) {
        return state.getType().isSame(level.getFluidState(pos.above()).getType()) ? 1.0F : state.getOwnHeight();
    }
    @Override public VoxelShape getShape(FluidState state, BlockGetter level, BlockPos pos) { return Shapes.box(0, 0, 0, 1, state.getHeight(level, pos), 1); }
    @Override protected Vec3 getFlow(BlockGetter level, BlockPos pos, FluidState state) {
        double x = 0, z = 0;
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos n = pos.relative(d);
            FluidState nf = level.getFluidState(n);
            if (!nf.isEmpty() && !nf.getType().isSame(this)) continue;
            float h = nf.getOwnHeight(), diff = 0;
            if (h == 0.0F) {
                FluidState below = level.getFluidState(n.below());
                if (!level.getBlockState(n).blocksMotion() && (below.isEmpty() || below.getType().isSame(this)) && below.getOwnHeight() > 0) diff = state.getOwnHeight() - (below.getOwnHeight() - 0.8888889F);
            } else diff = state.getOwnHeight() - h;
            x += d.getStepX() * diff; z += d.getStepZ() * diff;
        }
        Vec3 flow = new Vec3(x, 0, z);
        // A falling fluid here turns downward when a side block, or the block above it, blocks
        // motion; Minecraft instead asks whether that block shows a sturdy face, and never counts
        // ice or the same fluid.
        if (state.getValue(FALLING)) for (Direction d : Direction.Plane.HORIZONTAL)
            if (level.getBlockState(pos.relative(d)).blocksMotion() || level.getBlockState(pos.relative(d).above()).blocksMotion()) { flow = flow.normalize().add(0, -6, 0); break; }
        return flow.normalize();
    }
    @Override public void tick(ServerLevel level, BlockPos pos, BlockState blockState, FluidState fluidState) {
        if (!fluidState.isSource()) {
            FluidState next = getNewLiquid(level, pos, level.getBlockState(pos));
            if (next.isEmpty()) {
                fluidState = next; blockState = Blocks.AIR.defaultBlockState();
                level.setBlock(pos, blockState, Block.UPDATE_ALL);
            } else if (next != fluidState) {
                fluidState = next; blockState = next.createLegacyBlock();
                level.setBlock(pos, blockState, Block.UPDATE_ALL);
                // Always schedules with getTickDelay here; Minecraft uses getSpreadDelay, which
                // subclasses such as lava can make longer.
                level.scheduleTick(pos, next.getType(), getTickDelay(level));
            }
        }
        spread(level, pos, blockState, fluidState);
    }
    protected void spread(ServerLevel level, BlockPos pos, BlockState state, FluidState fluid) {
        if (fluid.isEmpty()) return;
        BlockPos below = pos.below();
        BlockState belowState = level.getBlockState(below);
        FluidState belowFluid = belowState.getFluidState();
        if (canMaybePassThrough(level, pos, state, Direction.DOWN, below, belowState, belowFluid)) {
            FluidState next = getNewLiquid(level, below, belowState);
            if (belowFluid.canBeReplacedWith(level, below, next.getType(), Direction.DOWN) && canHoldSpecificFluid(level, below, belowState, next.getType())) {
                spreadTo(level, below, belowState, Direction.DOWN, next);
                if (sourceNeighborCount(level, pos) >= 3) spreadToSides(level, pos, fluid, state);
                return;
            }
        }
        if (fluid.isSource() || !isWaterHole(level, pos, state, below, belowState)) spreadToSides(level, pos, fluid, state);
    }
    private void spreadToSides(ServerLevel level, BlockPos pos, FluidState fluid, BlockState state) {
        int amount = fluid.getValue(FALLING) ? 7 : fluid.getAmount() - getDropOff(level);
        if (amount <= 0) return;
        for (Map.Entry<Direction, FluidState> e : getSpread(level, pos, state).entrySet()) {
            BlockPos n = pos.relative(e.getKey());
            spreadTo(level, n, level.getBlockState(n), e.getKey(), e.getValue());
        }
    }
    protected FluidState getNewLiquid(ServerLevel level, BlockPos pos, BlockState state) {
        int max = 0, sources = 0;
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos n = pos.relative(d);
            BlockState ns = level.getBlockState(n);
            FluidState nf = ns.getFluidState();
            if (nf.getType().isSame(this) && canPassThroughWall(d, level, pos, state, n, ns)) {
                if (nf.isSource()) sources++;
                max = Math.max(max, nf.getAmount());
            }
        }
        if (sources >= 2 && canConvertToSource(level)) {
            BlockState bs = level.getBlockState(pos.below());
            if (bs.isSolid() || isSourceBlockOfThisType(bs.getFluidState())) return getSource(false);
        }
        BlockPos above = pos.above();
        BlockState as = level.getBlockState(above);
        FluidState af = as.getFluidState();
        if (!af.isEmpty() && af.getType().isSame(this) && canPassThroughWall(Direction.UP, level, pos, state, above, as)) return getFlowing(8, true);
        int amount = max - getDropOff(level);
        return amount <= 0 ? Fluids.EMPTY.defaultFluidState() : getFlowing(amount, false);
    }
    protected void spreadTo(LevelAccessor level, BlockPos pos, BlockState state, Direction direction, FluidState fluid) {
        if (state.getBlock() instanceof LiquidBlockContainer c) c.placeLiquid(level, pos, state, fluid);
        else {
            if (!state.isAir()) beforeDestroyingBlock(level, pos, state);
            level.setBlock(pos, fluid.createLegacyBlock(), Block.UPDATE_ALL);
        }
    }
    protected Map<Direction, FluidState> getSpread(ServerLevel level, BlockPos pos, BlockState state) {
        int min = 1000;
        Map<Direction, FluidState> result = new EnumMap<>(Direction.class);
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos n = pos.relative(d);
            BlockState ns = level.getBlockState(n);
            FluidState nf = ns.getFluidState();
            if (!canMaybePassThrough(level, pos, state, d, n, ns, nf)) continue;
            FluidState next = getNewLiquid(level, n, ns);
            if (!canHoldSpecificFluid(level, n, ns, next.getType())) continue;
            int dist = isWaterHole(level, n, ns, n.below(), level.getBlockState(n.below())) ? 0 : getSlopeDistance(level, n, 1, d.getOpposite(), ns);
            if (dist < min) result.clear();
            if (dist <= min) {
                if (nf.canBeReplacedWith(level, n, next.getType(), d)) result.put(d, next);
                min = dist;
            }
        }
        return result;
    }
    private int getSlopeDistance(LevelReader level, BlockPos pos, int depth, Direction from, BlockState state) {
        int best = 1000;
        for (Direction d : Direction.Plane.HORIZONTAL) {
            if (d == from) continue;
            BlockPos n = pos.relative(d);
            BlockState ns = level.getBlockState(n);
            FluidState nf = ns.getFluidState();
            if (!isSourceBlockOfThisType(nf) && canPassThroughWall(d, level, pos, state, n, ns) && canHoldFluid(level, n, ns, getFlowing())) {
                if (isWaterHole(level, n, ns, n.below(), level.getBlockState(n.below()))) return depth;
                if (depth < getSlopeFindDistance(level)) best = Math.min(best, getSlopeDistance(level, n, depth + 1, d.getOpposite(), ns));
            }
        }
        return best;
    }
    private boolean isWaterHole(BlockGetter level, BlockPos top, BlockState topState, BlockPos bottom, BlockState bottomState) {
        if (!canPassThroughWall(Direction.DOWN, level, top, topState, bottom, bottomState)) return false;
        return bottomState.getFluidState().getType().isSame(this) || canHoldFluid(level, bottom, bottomState, getFlowing());
    }
    private boolean canMaybePassThrough(BlockGetter level, BlockPos pos, BlockState state, Direction d, BlockPos n, BlockState ns, FluidState nf) {
        return !isSourceBlockOfThisType(nf) && canHoldAnyFluid(ns) && canPassThroughWall(d, level, pos, state, n, ns);
    }
    private boolean isSourceBlockOfThisType(FluidState state) { return state.getType().isSame(this) && state.isSource(); }
    private int sourceNeighborCount(LevelReader level, BlockPos pos) {
        int count = 0;
        for (Direction d : Direction.Plane.HORIZONTAL) if (isSourceBlockOfThisType(level.getFluidState(pos.relative(d)))) count++;
        return count;
    }
    /**
     * Ignores the direction and passes unless either collision shape is a full block, so slabs,
     * stairs and other partial shapes never seal a face; Minecraft checks whether the two shapes
     * together cover the shared face in that direction.
     */
    private static boolean canPassThroughWall(Direction d, BlockGetter level, BlockPos pos, BlockState state, BlockPos n, BlockState ns) {
        VoxelShape a = ns.getCollisionShape(level, n), b = state.getCollisionShape(level, pos);
        return !Block.isShapeFullBlock(a) && !Block.isShapeFullBlock(b);
    }
    private static boolean canHoldAnyFluid(BlockState state) {
        Block block = state.getBlock();
        if (block instanceof LiquidBlockContainer) return true;
        // Minecraft also keeps fluid out of ladders, sugar cane, bubble columns and structure
        // voids, which this stub lets it enter.
        return !state.blocksMotion() && !(block instanceof DoorBlock) && !(block instanceof Portal) && !state.is(BlockTags.SIGNS);
    }
    private static boolean canHoldFluid(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) { return canHoldAnyFluid(state) && canHoldSpecificFluid(level, pos, state, fluid); }
    private static boolean canHoldSpecificFluid(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
        return !(state.getBlock() instanceof LiquidBlockContainer c) || c.canPlaceLiquid(null, level, pos, state, fluid);
    }
}
