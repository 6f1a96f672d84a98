/*
 * Collects the texture identifiers used by the mod's entity and block-entity renderers. Most are
 * full resource paths under textures/entity ending in .png, so each names an image file directly
 * rather than an atlas sprite.
 */
package com.cytevia.cavegame.client;

import com.cytevia.cavegame.CaveGameIds;

import net.minecraft.resources.Identifier;

public final class CaveGameTextures {

    public static final Identifier ZOMBIE = CaveGameIds.rl("textures/entity/zombie/zombie.png");
    public static final Identifier SKELETON = CaveGameIds.rl("textures/entity/skeleton/skeleton.png");
    public static final Identifier SPIDER = CaveGameIds.rl("textures/entity/spider/spider.png");
    public static final Identifier SPIDER_EYES = CaveGameIds.rl("textures/entity/spider/spider_eyes.png");
    public static final Identifier CREEPER = CaveGameIds.rl("textures/entity/creeper/creeper.png");
    public static final Identifier ARROW = CaveGameIds.rl("textures/entity/projectiles/arrow.png");

    public static final Identifier SLIME = CaveGameIds.rl("textures/entity/slime/slime.png");

    public static final Identifier PIG = CaveGameIds.rl("textures/entity/pig/pig.png");
    public static final Identifier PIG_SADDLE = CaveGameIds.rl("textures/entity/pig/saddle.png");

    public static final Identifier COW = CaveGameIds.rl("textures/entity/cow/cow.png");

    public static final Identifier SHEEP = CaveGameIds.rl("textures/entity/sheep/sheep.png");
    public static final Identifier SHEEP_FUR = CaveGameIds.rl("textures/entity/sheep/sheep_fur.png");

    public static final Identifier CHICKEN = CaveGameIds.rl("textures/entity/chicken/chicken.png");

    public static final Identifier MINECART = CaveGameIds.rl("textures/entity/minecart.png");
    public static final Identifier BOAT = CaveGameIds.rl("textures/entity/boat.png");
    public static final Identifier SIGN = CaveGameIds.rl("textures/entity/sign.png");

    /**
     * Unlike its neighbours, this is a bare name with no folder or .png suffix, so it does not
     * point at an image file the way the other constants do.
     */
    public static final Identifier PAINTING_BACK = CaveGameIds.rl("back");

    /**
     * Each silhouette texture sits beside its base texture in the same folder, named with a
     * _silhouette suffix. The zombie and skeleton ones are passed to AlphaHumanoidMobRenderer in
     * CaveGameClientEvents together with the base texture.
     */
    public static final Identifier ZOMBIE_SILHOUETTE = CaveGameIds.rl("textures/entity/zombie/zombie_silhouette.png");
    public static final Identifier SKELETON_SILHOUETTE = CaveGameIds.rl("textures/entity/skeleton/skeleton_silhouette.png");
    public static final Identifier SPIDER_SILHOUETTE = CaveGameIds.rl("textures/entity/spider/spider_silhouette.png");
    public static final Identifier CREEPER_SILHOUETTE = CaveGameIds.rl("textures/entity/creeper/creeper_silhouette.png");
    public static final Identifier SLIME_SILHOUETTE = CaveGameIds.rl("textures/entity/slime/slime_silhouette.png");
    public static final Identifier PIG_SILHOUETTE = CaveGameIds.rl("textures/entity/pig/pig_silhouette.png");
    public static final Identifier COW_SILHOUETTE = CaveGameIds.rl("textures/entity/cow/cow_silhouette.png");
    public static final Identifier SHEEP_SILHOUETTE = CaveGameIds.rl("textures/entity/sheep/sheep_silhouette.png");
    public static final Identifier CHICKEN_SILHOUETTE = CaveGameIds.rl("textures/entity/chicken/chicken_silhouette.png");

    private CaveGameTextures() {}
}
