// Stand-in for Minecraft's DamageSources: only what cavegame calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import org.jspecify.annotations.Nullable;

/**
 * Builds each damage type straight from its message id with one fixed exhaustion of 0.1, where
 * Minecraft looks damage types up in its damage-type registry.
 */
public class DamageSources {
    private static final float EXHAUSTION = 0.1F;
    private final DamageSource inFire = source("inFire", null, null), cactus = source("cactus", null, null), fall = source("fall", null, null), onFire = source("onFire", null, null);
    private static DamageSource source(String msgId, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(Holder.direct(new DamageType(msgId, EXHAUSTION)), direct, causing);
    }
    public DamageSource inFire() { return inFire; }
    public DamageSource cactus() { return cactus; }
    public DamageSource fall() { return fall; }
    public DamageSource onFire() { return onFire; }
    public DamageSource mobAttack(LivingEntity mob) { return source("mob", mob, mob); }
    public DamageSource playerAttack(Player player) { return source("player", player, player); }
    public DamageSource arrow(AbstractArrow arrow, @Nullable Entity owner) { return source("arrow", arrow, owner); }
    public DamageSource thrown(Entity projectile, @Nullable Entity owner) { return source("thrown", projectile, owner); }
    public DamageSource explosion(@Nullable Entity source, @Nullable Entity attacker) { return source(attacker != null && source != null ? "explosion.player" : "explosion", source, attacker); }
}
