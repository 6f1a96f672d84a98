// Stand-in for Minecraft's EntityPredicate: only what cavegame calls.
package net.minecraft.advancements.criterion;

import java.util.Optional;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public record EntityPredicate(Optional<EntitySubPredicate> subPredicate) {
    /**
     * Only the sub-predicate is checked here; Minecraft's also tests type, location, effects and
     * more.
     */
    public boolean matches(ServerLevel level, @Nullable Vec3 position, @Nullable Entity entity) { return entity != null && subPredicate.map(p -> p.matches(entity, level, position)).orElse(true); }

    public static class Builder {
        private Optional<EntitySubPredicate> subPredicate = Optional.empty();
        public static Builder entity() { return new Builder(); }
        public Builder subPredicate(EntitySubPredicate subPredicate) { this.subPredicate = Optional.of(subPredicate); return this; }
        public EntityPredicate build() { return new EntityPredicate(subPredicate); }
    }
}
