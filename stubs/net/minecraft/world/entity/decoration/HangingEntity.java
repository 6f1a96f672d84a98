// Stand-in for Minecraft's HangingEntity: only what cavegame calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class HangingEntity extends BlockAttachedEntity {
    protected Direction direction = Direction.SOUTH;
    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) { super(type, level); }
    protected void setDirection(Direction direction) {
        // Vertical directions pass here, while Minecraft throws for them.
        this.direction = direction;
        setYRot(direction.get2DDataValue() * 90);
        yRotO = getYRot();
        recalculateBoundingBox();
    }
    public Direction getDirection() { return direction; }
    protected final void recalculateBoundingBox() {
        AABB box = calculateBoundingBox(pos, direction);
        Vec3 centre = box.getCenter();
        setPosRaw(centre.x, centre.y, centre.z);
        setBoundingBox(box);
    }
    protected abstract AABB calculateBoundingBox(BlockPos pos, Direction direction);
    public boolean survives() {
        if (!level().noCollision(this, getBoundingBox())) return false;
        AABB support = getBoundingBox().move(-direction.getStepX() * 0.5, 0.0, -direction.getStepZ() * 0.5).deflate(1.0E-7);
        for (int x = Mth.floor(support.minX); x <= Mth.floor(support.maxX); x++)
            for (int y = Mth.floor(support.minY); y <= Mth.floor(support.maxY); y++)
                for (int z = Mth.floor(support.minZ); z <= Mth.floor(support.maxZ); z++)
                    if (!level().getBlockState(new BlockPos(x, y, z)).isSolid()) return false;
        return level().getEntities(this, getBoundingBox()).stream().noneMatch(e -> e instanceof HangingEntity);
    }
}
