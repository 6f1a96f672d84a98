// Stand-in for Minecraft's Painting: only what cavegame calls.
package net.minecraft.world.entity.decoration.painting;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public class Painting extends HangingEntity {
    private static final double DEPTH = 0.0625, WALL_OFFSET = 0.46875;
    private Holder<PaintingVariant> variant;
    public Painting(EntityType<? extends Painting> type, Level level) { super(type, level); }
    /**
     * The variant is a plain field that is never synched or saved here, while Minecraft syncs it
     * to clients and saves it with the facing.
     */
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public Holder<PaintingVariant> getVariant() { return variant; }
    protected <T> boolean applyImplicitComponent(DataComponentType<T> type, T value) {
        if (type != DataComponents.PAINTING_VARIANT) return super.applyImplicitComponent(type, value);
        variant = (Holder<PaintingVariant>) value;
        return true;
    }
    protected AABB calculateBoundingBox(BlockPos pos, Direction direction) {
        Vec3 centre = Vec3.atCenterOf(pos).relative(direction, -WALL_OFFSET);
        PaintingVariant v = variant.value();
        double x = direction.getAxis() == Direction.Axis.X ? DEPTH : v.width(), z = direction.getAxis() == Direction.Axis.Z ? DEPTH : v.width();
        return AABB.ofSize(centre, x, v.height(), z);
    }
    /**
     * Always drops the item, unlike Minecraft, which skips the drop for a creative-mode breaker.
     */
    public void dropItem(ServerLevel level, @Nullable Entity causedBy) { spawnAtLocation(level, Items.PAINTING); }
    public void playPlacementSound() {}
    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}
}
