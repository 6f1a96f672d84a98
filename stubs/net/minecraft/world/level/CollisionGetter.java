// Stand-in for Minecraft's CollisionGetter: only what cavegame calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jspecify.annotations.Nullable;

public interface CollisionGetter extends BlockGetter {
    List<VoxelShape> getEntityCollisions(@Nullable Entity entity, AABB box);
    default Iterable<VoxelShape> getBlockCollisions(@Nullable Entity entity, AABB box) {
        List<VoxelShape> out = new ArrayList<>();
        CollisionContext ctx = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = Mth.floor(box.minX) - 1; x <= Mth.floor(box.maxX); x++)
            for (int y = Mth.floor(box.minY) - 1; y <= Mth.floor(box.maxY); y++)
                for (int z = Mth.floor(box.minZ) - 1; z <= Mth.floor(box.maxZ); z++) {
                    p.set(x, y, z);
                    VoxelShape s = getBlockState(p).getCollisionShape(this, p, ctx).move(p);
                    for (AABB b : s.toAabbs()) if (b.intersects(box)) { out.add(s); break; }
                }
        return out;
    }
    /**
     * The world border is ignored here, unlike Minecraft, whose check also fails where an entity's
     * box crosses the border.
     */
    default boolean noCollision(@Nullable Entity entity, AABB box) {
        return !getBlockCollisions(entity, box).iterator().hasNext() && getEntityCollisions(entity, box).isEmpty();
    }
    default boolean noCollision(AABB box) { return noCollision(null, box); }
    default boolean noCollision(Entity entity) { return noCollision(entity, entity.getBoundingBox()); }
}
