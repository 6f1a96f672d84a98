// Stand-in for Minecraft's EntitySubPredicate: only what cavegame calls.
package net.minecraft.advancements.criterion;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public interface EntitySubPredicate {
    boolean matches(Entity entity, ServerLevel level, @Nullable Vec3 position);
}
