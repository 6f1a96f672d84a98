/*
 * Gives other code read access to LivingEntity's private float field lastHurt through a generated
 * accessor.
 */
package com.cytevia.cavegame.mixin.world.entity;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {
	@Accessor("lastHurt")
	float cavegame$lastHurt();
}
