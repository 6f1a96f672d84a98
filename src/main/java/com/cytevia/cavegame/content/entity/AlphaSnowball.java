/*
 * Builds a zero-damage snowball thrown by a living entity. The thrower constructor converts the
 * thrower's yaw and pitch from degrees to radians and uses them twice. First it places the ball
 * 0.16 to the side of the thrower and 0.1 below eye height, then it fires the ball along the
 * facing direction. The other constructor takes an entity type and level and only passes them on
 * to the parent.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class AlphaSnowball extends Snowball {

    private static final float ALPHA_SHOT_VELOCITY = 1.5F;
    private static final float ALPHA_SHOT_INACCURACY = 1.0F;
    private static final float ALPHA_HAND_OFFSET = 0.16F;
    private static final double ALPHA_EYE_DROP = 0.1D;
    private static final float ALPHA_DAMAGE = 0.0F;
    private static final float HALF_TURN = 180.0F;

    public AlphaSnowball(EntityType<? extends AlphaSnowball> type, Level level) {
        super(type, level);
    }

    public AlphaSnowball(Level level, LivingEntity thrower) {
        super(CaveGameEntities.SNOWBALL.get(), level);
        this.setOwner(thrower);
        this.setItem(new ItemStack(CaveGameItems.SNOWBALL.get()));
        // Degrees to radians, e.g. a yaw of 90 gives 90 / 180 * PI = PI / 2.
        float yRotRad = thrower.getYRot() / HALF_TURN * Mth.PI;
        float xRotRad = thrower.getXRot() / HALF_TURN * Mth.PI;
        // At yaw 0 this spawns 0.16 toward -X with Z unchanged; at yaw 90 it spawns 0.16 toward
        // -Z.
        this.setPos(
                thrower.getX() - Mth.cos(yRotRad) * ALPHA_HAND_OFFSET,
                thrower.getEyeY() - ALPHA_EYE_DROP,
                thrower.getZ() - Mth.sin(yRotRad) * ALPHA_HAND_OFFSET
        );
        // The direction is a unit vector: yaw 0 and pitch 0 give (0, 0, 1), and pitch 90 gives (0,
        // -1, 0). Speed 1.5 and spread 1.0 are passed on to shoot.
        this.shoot(
                -Mth.sin(yRotRad) * Mth.cos(xRotRad),
                -Mth.sin(xRotRad),
                Mth.cos(yRotRad) * Mth.cos(xRotRad),
                ALPHA_SHOT_VELOCITY,
                ALPHA_SHOT_INACCURACY
        );
    }

    @Override
    protected Item getDefaultItem() {
        return CaveGameItems.SNOWBALL.get();
    }

    @Override
    protected void onHitEntity(EntityHitResult hitResult) {
        // A hit still calls hurt with a thrown damage source tied to the owner, but the amount
        // passed is 0.
        hitResult.getEntity().hurt(this.damageSources().thrown(this, this.getOwner()), ALPHA_DAMAGE);
    }
}
