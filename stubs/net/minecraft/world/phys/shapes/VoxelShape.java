// Stand-in for Minecraft's VoxelShape: only what cavegame calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public class VoxelShape {
    final List<AABB> boxes;
    VoxelShape(List<AABB> boxes) { this.boxes = boxes; }
    public boolean isEmpty() { return boxes.isEmpty(); }
    public List<AABB> toAabbs() { return boxes; }
    public AABB bounds() {
        if (isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        double x1 = b.minX, y1 = b.minY, z1 = b.minZ, x2 = b.maxX, y2 = b.maxY, z2 = b.maxZ;
        for (AABB a : boxes) { x1 = Math.min(x1, a.minX); y1 = Math.min(y1, a.minY); z1 = Math.min(z1, a.minZ); x2 = Math.max(x2, a.maxX); y2 = Math.max(y2, a.maxY); z2 = Math.max(z2, a.maxZ); }
        return new AABB(x1, y1, z1, x2, y2, z2);
    }
    public double min(Direction.Axis axis) { return isEmpty() ? Double.POSITIVE_INFINITY : axis.choose(bounds().minX, bounds().minY, bounds().minZ); }
    public double max(Direction.Axis axis) { return isEmpty() ? Double.NEGATIVE_INFINITY : axis.choose(bounds().maxX, bounds().maxY, bounds().maxZ); }
    public VoxelShape move(double x, double y, double z) {
        List<AABB> out = new ArrayList<>();
        for (AABB a : boxes) out.add(a.move(x, y, z));
        return new VoxelShape(out);
    }
    public VoxelShape move(BlockPos p) { return move(p.getX(), p.getY(), p.getZ()); }
    public @Nullable BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        double[] a = {from.x - pos.getX(), from.y - pos.getY(), from.z - pos.getZ()}, d = {to.x - from.x, to.y - from.y, to.z - from.z};
        double best = 2;
        Direction face = null;
        for (AABB box : boxes) {
            double[] mn = {box.minX, box.minY, box.minZ}, mx = {box.maxX, box.maxY, box.maxZ};
            double lo = 0, hi = 1;
            int axis = -1;
            for (int i = 0; i < 3 && lo <= hi; i++) {
                if (d[i] == 0) { if (a[i] < mn[i] || a[i] > mx[i]) lo = 2; continue; }
                double t1 = (mn[i] - a[i]) / d[i], t2 = (mx[i] - a[i]) / d[i];
                if (Math.min(t1, t2) > lo) { lo = Math.min(t1, t2); axis = i; }
                hi = Math.min(hi, Math.max(t1, t2));
            }
            if (lo <= hi && lo < best) { best = lo; face = axis < 0 ? null : d[axis] < 0 ? POS[axis] : NEG[axis]; }
        }
        if (best > 1) return null;
        Vec3 hit = from.add(d[0] * best, d[1] * best, d[2] * best);
        // A ray starting inside a box reports face UP here, while Minecraft's reports the face
        // opposite the ray's direction.
        return face == null ? new BlockHitResult(hit, Direction.UP, pos, true) : new BlockHitResult(hit, face, pos, false);
    }
    private static final Direction[] POS = {Direction.EAST, Direction.UP, Direction.SOUTH}, NEG = {Direction.WEST, Direction.DOWN, Direction.NORTH};
}
