// Stand-in for Minecraft's RailState: only what cavegame calls.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RailShape;
import org.jspecify.annotations.Nullable;

public class RailState {
    private final Level level;
    private final BlockPos pos;
    private final BaseRailBlock block;
    private BlockState state;
    private final boolean isStraight;
    private final List<BlockPos> connections = new ArrayList<>();
    public RailState(Level level, BlockPos pos, BlockState state) {
        this.level = level; this.pos = pos; this.state = state; this.block = (BaseRailBlock) state.getBlock(); this.isStraight = block.isStraight();
        updateConnections(state.getValue(block.getShapeProperty()));
    }
    private void updateConnections(RailShape shape) {
        connections.clear();
        BlockPos n = pos.north(), s = pos.south(), w = pos.west(), e = pos.east();
        switch (shape) {
            case NORTH_SOUTH -> { connections.add(n); connections.add(s); }
            case EAST_WEST -> { connections.add(w); connections.add(e); }
            case ASCENDING_EAST -> { connections.add(w); connections.add(e.above()); }
            case ASCENDING_WEST -> { connections.add(w.above()); connections.add(e); }
            case ASCENDING_NORTH -> { connections.add(n.above()); connections.add(s); }
            case ASCENDING_SOUTH -> { connections.add(n); connections.add(s.above()); }
            case SOUTH_EAST -> { connections.add(e); connections.add(s); }
            case SOUTH_WEST -> { connections.add(w); connections.add(s); }
            case NORTH_WEST -> { connections.add(w); connections.add(n); }
            case NORTH_EAST -> { connections.add(e); connections.add(n); }
        }
    }
    private void removeSoftConnections() {
        for (int i = 0; i < connections.size(); i++) {
            RailState r = getRail(connections.get(i));
            if (r != null && r.hasConnection(pos)) connections.set(i, r.pos);
            else connections.remove(i--);
        }
    }
    private boolean hasRail(BlockPos p) { return BaseRailBlock.isRail(level, p) || BaseRailBlock.isRail(level, p.above()) || BaseRailBlock.isRail(level, p.below()); }
    private @Nullable RailState getRail(BlockPos p) {
        for (BlockPos q : new BlockPos[] {p, p.above(), p.below()}) {
            BlockState s = level.getBlockState(q);
            if (BaseRailBlock.isRail(s)) return new RailState(level, q, s);
        }
        return null;
    }
    private boolean hasConnection(BlockPos p) {
        for (BlockPos c : connections) if (c.getX() == p.getX() && c.getZ() == p.getZ()) return true;
        return false;
    }
    private boolean canConnectTo(RailState other) { return hasConnection(other.pos) || connections.size() != 2; }
    private void connectTo(RailState other) {
        connections.add(other.pos);
        BlockPos n = pos.north(), s = pos.south(), w = pos.west(), e = pos.east();
        boolean bn = hasConnection(n), bs = hasConnection(s), bw = hasConnection(w), be = hasConnection(e);
        RailShape shape = null;
        if (bn || bs) shape = RailShape.NORTH_SOUTH;
        if (bw || be) shape = RailShape.EAST_WEST;
        if (!isStraight) {
            if (bs && be && !bn && !bw) shape = RailShape.SOUTH_EAST;
            if (bs && bw && !bn && !be) shape = RailShape.SOUTH_WEST;
            if (bn && bw && !bs && !be) shape = RailShape.NORTH_WEST;
            if (bn && be && !bs && !bw) shape = RailShape.NORTH_EAST;
        }
        shape = slope(shape, n, s, w, e);
        state = state.setValue(block.getShapeProperty(), shape == null ? RailShape.NORTH_SOUTH : shape);
        level.setBlock(pos, state, Block.UPDATE_ALL);
    }
    private @Nullable RailShape slope(@Nullable RailShape shape, BlockPos n, BlockPos s, BlockPos w, BlockPos e) {
        if (shape == RailShape.NORTH_SOUTH) {
            if (BaseRailBlock.isRail(level, n.above())) shape = RailShape.ASCENDING_NORTH;
            if (BaseRailBlock.isRail(level, s.above())) shape = RailShape.ASCENDING_SOUTH;
        }
        if (shape == RailShape.EAST_WEST) {
            if (BaseRailBlock.isRail(level, e.above())) shape = RailShape.ASCENDING_EAST;
            if (BaseRailBlock.isRail(level, w.above())) shape = RailShape.ASCENDING_WEST;
        }
        return shape;
    }
    private boolean hasNeighborRail(BlockPos p) {
        RailState r = getRail(p);
        if (r == null) return false;
        r.removeSoftConnections();
        return r.canConnectTo(this);
    }
    public RailState place(boolean powered, boolean alwaysPlace, RailShape current) {
        BlockPos n = pos.north(), s = pos.south(), w = pos.west(), e = pos.east();
        boolean bn = hasNeighborRail(n), bs = hasNeighborRail(s), bw = hasNeighborRail(w), be = hasNeighborRail(e);
        boolean ns = bn || bs, ew = bw || be, se = bs && be, sw = bs && bw, ne = bn && be, nw = bn && bw;
        RailShape shape = null;
        if (ns && !ew) shape = RailShape.NORTH_SOUTH;
        if (ew && !ns) shape = RailShape.EAST_WEST;
        if (!isStraight) {
            if (se && !bn && !bw) shape = RailShape.SOUTH_EAST;
            if (sw && !bn && !be) shape = RailShape.SOUTH_WEST;
            if (nw && !bs && !be) shape = RailShape.NORTH_WEST;
            if (ne && !bs && !bw) shape = RailShape.NORTH_EAST;
        }
        if (shape == null) {
            if (ns && ew) shape = current;
            else if (ns) shape = RailShape.NORTH_SOUTH;
            else if (ew) shape = RailShape.EAST_WEST;
            if (!isStraight) {
                if (powered) {
                    if (se) shape = RailShape.SOUTH_EAST;
                    if (sw) shape = RailShape.SOUTH_WEST;
                    if (ne) shape = RailShape.NORTH_EAST;
                    if (nw) shape = RailShape.NORTH_WEST;
                } else {
                    if (nw) shape = RailShape.NORTH_WEST;
                    if (ne) shape = RailShape.NORTH_EAST;
                    if (sw) shape = RailShape.SOUTH_WEST;
                    if (se) shape = RailShape.SOUTH_EAST;
                }
            }
        }
        shape = slope(shape, n, s, w, e);
        if (shape == null) shape = current;
        updateConnections(shape);
        state = state.setValue(block.getShapeProperty(), shape);
        if (alwaysPlace || level.getBlockState(pos) != state) {
            level.setBlock(pos, state, Block.UPDATE_ALL);
            for (BlockPos c : new ArrayList<>(connections)) {
                RailState r = getRail(c);
                if (r != null) { r.removeSoftConnections(); if (r.canConnectTo(this)) r.connectTo(this); }
            }
        }
        return this;
    }
    public BlockState getState() { return state; }
}
