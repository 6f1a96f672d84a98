// Stand-in for Minecraft's EntityGetter: only what cavegame calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import org.jspecify.annotations.Nullable;

public interface EntityGetter {
    List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> selector);
    <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> type, AABB box, Predicate<? super T> selector);
    List<? extends Player> players();
    default List<Entity> getEntities(@Nullable Entity except, AABB box) { return getEntities(except, box, e -> !e.isSpectator()); }
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> selector) { return getEntities(EntityTypeTest.forClass(type), box, selector); }
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> !e.isSpectator()); }
    default @Nullable Player getNearestPlayer(double x, double y, double z, double range, @Nullable Predicate<Entity> predicate) {
        Player best = null;
        double bestDist = -1;
        for (Player p : players()) {
            if (predicate != null && !predicate.test(p)) continue;
            double d = p.distanceToSqr(x, y, z);
            if ((range < 0 || d < range * range) && (bestDist == -1 || d < bestDist)) { bestDist = d; best = p; }
        }
        return best;
    }
    default @Nullable Player getNearestPlayer(double x, double y, double z, double range, boolean survivalOnly) {
        return getNearestPlayer(x, y, z, range, survivalOnly ? e -> !e.isSpectator() && !((Player) e).isCreative() : e -> !e.isSpectator());
    }
    default @Nullable Player getNearestPlayer(Entity entity, double range) { return getNearestPlayer(entity.getX(), entity.getY(), entity.getZ(), range, false); }
    default boolean hasNearbyAlivePlayer(double x, double y, double z, double range) {
        // Unlike Minecraft, which treats a negative range as unlimited here as it does in
        // getNearestPlayer, this stub squares the range, so a negative range acts as its absolute
        // value.
        for (Player p : players()) if (!p.isSpectator() && p.isAlive() && p.distanceToSqr(x, y, z) < range * range) return true;
        return false;
    }
}
