/*
 * Holds the model layer locations that the client event handlers use both to register mesh
 * definitions and to build renderers. Each location pairs a mod identifier made from the given
 * name with the shared layer name "main"; for example, create("pig_saddle") yields the identifier
 * from CaveGameIds.rl("pig_saddle") with layer "main". Two constants created from the same name
 * would refer to the same layer, so separate parts such as the pig saddle or sheep wool get names
 * of their own.
 */
package com.cytevia.cavegame.client;

import com.cytevia.cavegame.CaveGameIds;

import net.minecraft.client.model.geom.ModelLayerLocation;

public final class CaveGameModelLayers {

    private static final String MAIN_LAYER = "main";

    public static final ModelLayerLocation ZOMBIE = create("zombie");
    public static final ModelLayerLocation SKELETON = create("skeleton");
    public static final ModelLayerLocation SPIDER = create("spider");
    public static final ModelLayerLocation CREEPER = create("creeper");
    public static final ModelLayerLocation SLIME = create("slime");
    public static final ModelLayerLocation SLIME_OUTER = create("slime_outer");
    public static final ModelLayerLocation PIG = create("pig");
    public static final ModelLayerLocation PIG_SADDLE = create("pig_saddle");
    public static final ModelLayerLocation COW = create("cow");
    public static final ModelLayerLocation SHEEP = create("sheep");
    public static final ModelLayerLocation SHEEP_WOOL = create("sheep_wool");
    public static final ModelLayerLocation CHICKEN = create("chicken");
    public static final ModelLayerLocation MINECART = create("minecart");
    public static final ModelLayerLocation BOAT = create("boat");
    public static final ModelLayerLocation STANDING_SIGN = create("standing_sign");
    public static final ModelLayerLocation WALL_SIGN = create("wall_sign");

    private CaveGameModelLayers() {}

    private static ModelLayerLocation create(String name) {
        return new ModelLayerLocation(CaveGameIds.rl(name), MAIN_LAYER);
    }
}
