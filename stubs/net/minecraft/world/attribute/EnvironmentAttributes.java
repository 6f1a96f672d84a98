// Stand-in for Minecraft's EnvironmentAttributes: only what cavegame calls.
package net.minecraft.world.attribute;

public final class EnvironmentAttributes {
    public static final EnvironmentAttribute<Float> CLOUD_HEIGHT = new EnvironmentAttribute<>("visual/cloud_height");
    public static final EnvironmentAttribute<Integer> CLOUD_COLOR = new EnvironmentAttribute<>("visual/cloud_color");
    public static final EnvironmentAttribute<Integer> FOG_COLOR = new EnvironmentAttribute<>("visual/fog_color");
    public static final EnvironmentAttribute<Integer> SKY_COLOR = new EnvironmentAttribute<>("visual/sky_color");
    public static final EnvironmentAttribute<Integer> AMBIENT_LIGHT_COLOR = new EnvironmentAttribute<>("visual/ambient_light_color");
    public static final EnvironmentAttribute<BedRule> BED_RULE = new EnvironmentAttribute<>("gameplay/bed_rule");
    public static final EnvironmentAttribute<Boolean> NETHER_PORTAL_SPAWNS_PIGLINS = new EnvironmentAttribute<>("gameplay/nether_portal_spawns_piglin");
    public static final EnvironmentAttribute<Boolean> RESPAWN_ANCHOR_WORKS = new EnvironmentAttribute<>("gameplay/respawn_anchor_works");
    public static final EnvironmentAttribute<BackgroundMusic> BACKGROUND_MUSIC = new EnvironmentAttribute<>("audio/background_music");
}
