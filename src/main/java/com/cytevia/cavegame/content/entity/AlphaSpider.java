/*
 * Spider-shaped alpha monster with move speed 0.8 and attack damage 2, built through the shared
 * attribute factory. It keeps the inherited goals and adds a spider attack goal at the inherited
 * attack priority. It replaces the target goal with one that only picks a target in dim light. It
 * uses spider ambient and death sounds.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.content.entity.ai.AlphaNearestPlayerTargetGoal;
import com.cytevia.cavegame.content.entity.ai.AlphaSpiderAttackGoal;
import com.cytevia.cavegame.content.entity.ai.AlphaSpiderTargetGoal;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class AlphaSpider extends AlphaMonster {

    public static final float ALPHA_MOVE_SPEED = 0.8F;
    /**
     * Size and rider height are public so they can be used wherever the entity type's dimensions
     * are set up.
     */
    public static final float WIDTH = 1.4F;
    public static final float HEIGHT = 0.9F;
    public static final float RIDER_ATTACHMENT_HEIGHT = 0.17499995F;
    private static final double ALPHA_ATTACK_DAMAGE = 2.0D;

    public AlphaSpider(EntityType<? extends AlphaSpider> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AlphaMonster.createAlphaMonsterAttributes(ALPHA_MOVE_SPEED, ALPHA_ATTACK_DAMAGE);
    }

    @Override
    protected void registerGoals() {
        // The inherited goals are registered first, so the attack goal joins them rather than
        // replacing them.
        super.registerGoals();
        this.goalSelector.addGoal(ATTACK_PRIORITY, new AlphaSpiderAttackGoal(this));
    }

    /**
     * Returns the light-gated variant, so the inherited goal setup picks up this spider's
     * targeting rule.
     */
    @Override
    protected AlphaNearestPlayerTargetGoal createTargetGoal() {
        return new AlphaSpiderTargetGoal(this);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SPIDER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.SPIDER_AMBIENT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.SPIDER_DEATH;
    }
}
