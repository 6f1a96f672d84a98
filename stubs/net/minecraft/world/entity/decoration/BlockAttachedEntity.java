// Stand-in for Minecraft's BlockAttachedEntity: only what cavegame calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import org.jspecify.annotations.Nullable;

public abstract class BlockAttachedEntity extends Entity {
    private static final int CHECK_INTERVAL = 100;
    private int checkInterval;
    protected BlockPos pos = BlockPos.ZERO;
    protected BlockAttachedEntity(EntityType<? extends BlockAttachedEntity> type, Level level) { super(type, level); }
    protected abstract void recalculateBoundingBox();
    public abstract boolean survives();
    public abstract void dropItem(ServerLevel level, @Nullable Entity causedBy);
    public abstract void playPlacementSound();
    public BlockPos getPos() { return pos; }
    public boolean isPickable() { return true; }
    public void tick() {
        if (!(level() instanceof ServerLevel level)) return;
        checkBelowWorld();
        if (checkInterval++ == CHECK_INTERVAL) {
            checkInterval = 0;
            if (!isRemoved() && !survives()) { discard(); dropItem(level, null); }
        }
    }
    /**
     * Any damage source removes and drops it here, while Minecraft first rejects sources the
     * entity is invulnerable to.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isRemoved()) { kill(level); dropItem(level, source.getEntity()); }
        return true;
    }
    public void setPos(double x, double y, double z) { pos = BlockPos.containing(x, y, z); recalculateBoundingBox(); }
}
