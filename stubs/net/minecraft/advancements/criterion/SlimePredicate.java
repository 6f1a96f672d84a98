// Stand-in for Minecraft's SlimePredicate: only what cavegame calls.
package net.minecraft.advancements.criterion;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public record SlimePredicate(MinMaxBounds.Ints size) implements EntitySubPredicate {
    public static SlimePredicate sized(MinMaxBounds.Ints size) { return new SlimePredicate(size); }
    @Override public boolean matches(Entity entity, ServerLevel level, @Nullable Vec3 position) { return entity instanceof Slime slime && size.matches(slime.getSize()); }
}
