// Stand-in for Minecraft's InsideBlockEffectType: only what cavegame calls.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public enum InsideBlockEffectType {
    FIRE_IGNITE(entity -> entity.igniteForSeconds(8.0F));
    private final Consumer<Entity> effect;
    InsideBlockEffectType(Consumer<Entity> effect) { this.effect = effect; }
    public Consumer<Entity> effect() { return effect; }
}
