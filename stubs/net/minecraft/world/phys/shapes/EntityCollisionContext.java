// Stand-in for Minecraft's EntityCollisionContext: only what cavegame calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;
import org.jspecify.annotations.Nullable;

public class EntityCollisionContext implements CollisionContext {
    static final CollisionContext EMPTY = new EntityCollisionContext(null);
    private final @Nullable Entity entity;
    public EntityCollisionContext(@Nullable Entity entity) { this.entity = entity; }
    public @Nullable Entity getEntity() { return entity; }
}
