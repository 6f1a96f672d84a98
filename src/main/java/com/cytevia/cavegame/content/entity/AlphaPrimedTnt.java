/*
 * A primed TNT entity whose tick replaces the inherited one without calling it. Each tick applies
 * gravity, moves, damps the velocity, bounces off the ground and counts the fuse down, then
 * explodes through AlphaExplosion at power 4 once the fuse is spent. The positioning constructor
 * gives it the full fuse, an upward hop and a small sideways kick in a random direction.
 * setShortFuse can afterwards swap in a short random fuse.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;

/**
 * Alpha primed TNT: hops up, falls and bounces, and after its fuse runs out explodes with power 4.
 */
public class AlphaPrimedTnt extends PrimedTnt {
    /**
     * 80 ticks. The short fuse is nextInt(20) + 10, so it lies between 10 and 29 ticks.
     */
    private static final int FUSE = 80;
    private static final int SHORT_FUSE_SPREAD = FUSE / 4;
    private static final int SHORT_FUSE_MIN = FUSE / 8;
    private static final float POWER = 4.0F;
    private static final double KICK = 0.02D;
    private static final double LIFT = 0.2D;
    private static final double GRAVITY = 0.04D;
    private static final double DRAG = 0.98D;
    private static final double GROUND_FRICTION = 0.7D;
    private static final double GROUND_BOUNCE = -0.5D;
    private static final double MID_HEIGHT = 0.5D;
    private static final double SMOKE_HEIGHT = 0.5D;

    public AlphaPrimedTnt(EntityType<? extends AlphaPrimedTnt> type, Level level) {
        super(type, level);
        // The block state the primed entity carries is this mod's TNT.
        this.setBlockState(CaveGameBlocks.TNT.get().defaultBlockState());
    }

    /** Primes TNT standing at ({@code x}, {@code y}, {@code z}) with the full fuse and a small random kick. */
    public AlphaPrimedTnt(Level level, double x, double y, double z) {
        this(CaveGameEntities.PRIMED_TNT.get(), level);
        this.setPos(x, y, z);
        // A random angle in [0, 2π) points a horizontal kick of length 0.02, with 0.2 added
        // upward.
        double angle = this.random.nextDouble() * Math.PI * 2.0D;
        this.setDeltaMovement(-Math.sin(angle) * KICK, LIFT, -Math.cos(angle) * KICK);
        this.setFuse(FUSE);
    }

    /** The short random fuse of TNT set off by another explosion. */
    public void setShortFuse() {
        this.setFuse(this.random.nextInt(SHORT_FUSE_SPREAD) + SHORT_FUSE_MIN);
    }

    @Override
    public void tick() {
        // Gravity is applied before moving and drag after: from 0.2 upward, the first tick moves
        // 0.16 and leaves 0.1568.
        this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -GRAVITY, 0.0D));
        this.move(MoverType.SELF, this.getDeltaMovement());
        this.setDeltaMovement(this.getDeltaMovement().scale(DRAG));
        if (this.onGround()) {
            // On the ground, horizontal speed keeps 70% and vertical speed flips and halves, so
            // -0.1 becomes 0.05 upward.
            this.setDeltaMovement(this.getDeltaMovement().multiply(GROUND_FRICTION, GROUND_BOUNCE, GROUND_FRICTION));
        }
        // The fuse value read before the decrement decides the outcome: a fuse of 1 still smokes
        // and drops to 0, and the next tick, reading 0, explodes. A full 80-tick fuse therefore
        // explodes on the 81st tick.
        int fuse = this.getFuse();
        this.setFuse(fuse - 1);
        if (fuse > 0) {
            this.level().addParticle(ParticleTypes.SMOKE, this.getX(), this.getY() + SMOKE_HEIGHT, this.getZ(), 0.0D, 0.0D, 0.0D);
            return;
        }
        // Discarded on both sides; only the server explodes, at half the entity's height above its
        // feet.
        this.discard();
        if (this.level() instanceof ServerLevel level) {
            AlphaExplosion.explode(level, this, this.getX(), this.getY(MID_HEIGHT), this.getZ(), POWER);
        }
    }
}
