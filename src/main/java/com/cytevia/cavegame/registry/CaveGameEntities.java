/*
 * Declares every entity type of the mod on one deferred entity register under the "cavegame"
 * namespace, pairing each Alpha entity constructor with a mob category and with size, eye height,
 * tracking and update settings. Nothing is built when the class loads: each builder lambda runs
 * only when the register fires its registration, and the holders resolve after that. The
 * non-living entities all skip loot tables and set their own update interval. The mob entries
 * leave the interval at the builder default and take their eye height from AlphaMobDefaults,
 * computed from their own height.
 */
package com.cytevia.cavegame.registry;

import com.cytevia.cavegame.content.entity.AlphaArrow;
import com.cytevia.cavegame.content.entity.AlphaBoat;
import com.cytevia.cavegame.content.entity.AlphaChicken;
import com.cytevia.cavegame.content.entity.AlphaCow;
import com.cytevia.cavegame.content.entity.AlphaCreeper;
import com.cytevia.cavegame.content.entity.AlphaMinecart;
import com.cytevia.cavegame.content.entity.AlphaMobDefaults;
import com.cytevia.cavegame.content.entity.AlphaPainting;
import com.cytevia.cavegame.content.entity.AlphaPig;
import com.cytevia.cavegame.content.entity.AlphaPrimedTnt;
import com.cytevia.cavegame.content.entity.AlphaSheep;
import com.cytevia.cavegame.content.entity.AlphaSkeleton;
import com.cytevia.cavegame.content.entity.AlphaSlime;
import com.cytevia.cavegame.content.entity.AlphaSnowball;
import com.cytevia.cavegame.content.entity.AlphaSpider;
import com.cytevia.cavegame.content.entity.AlphaZombie;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CaveGameEntities {
    /**
     * Every holder below is created through this register, and it has to be attached to the mod
     * event bus before registration for any of them to resolve.
     */
    public static final DeferredRegister.Entities ENTITIES = DeferredRegister.createEntities("cavegame");

    /**
     * Client tracking ranges are counted in chunks. Monsters are sent to clients within 8 chunks,
     * while animals, minecarts, boats, paintings and primed TNT are sent within 10.
     */
    private static final int MONSTER_TRACKING_RANGE = 8;
    private static final int ANIMAL_TRACKING_RANGE = 10;
    private static final int MINECART_TRACKING_RANGE = 10;
    /**
     * Update intervals are ticks between position syncs. At 20 ticks per second, a minecart or
     * boat resends every 4 ticks, five times a second, while an arrow resends once a second.
     */
    private static final int MINECART_UPDATE_INTERVAL = 4;
    private static final int ARROW_TRACKING_RANGE = 4;
    private static final int ARROW_UPDATE_INTERVAL = 20;
    private static final float ARROW_SIZE = 0.5F;
    private static final float ARROW_EYE_HEIGHT = 0.13F;
    private static final int BOAT_TRACKING_RANGE = 10;
    private static final int BOAT_UPDATE_INTERVAL = 4;
    private static final int PAINTING_TRACKING_RANGE = 10;
    /**
     * With Integer.MAX_VALUE the periodic sync interval is never reached in practice, so in effect
     * a painting's position is sent only when a client starts tracking it.
     */
    private static final int PAINTING_UPDATE_INTERVAL = Integer.MAX_VALUE;
    private static final float PAINTING_SIZE = 0.5F;
    private static final int SNOWBALL_TRACKING_RANGE = 4;
    private static final int SNOWBALL_UPDATE_INTERVAL = 10;
    private static final float SNOWBALL_SIZE = 0.25F;
    /**
     * Shared by the boat, painting and snowball, which all put the eye at the base of their box.
     */
    private static final float NO_EYE_HEIGHT = 0.0F;

    /**
     * Primed TNT is a 0.98 cube immune to fire. It borrows ANIMAL_TRACKING_RANGE for its 10-chunk
     * range, so changing that constant changes TNT too, and it uses a literal 10-tick update
     * interval.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AlphaPrimedTnt>> PRIMED_TNT = ENTITIES.registerEntityType(
            "primed_tnt",
            AlphaPrimedTnt::new,
            MobCategory.MISC,
            builder -> builder.noLootTable()
                    .fireImmune()
                    .sized(0.98F, 0.98F)
                    .eyeHeight(0.15F)
                    .clientTrackingRange(ANIMAL_TRACKING_RANGE)
                    .updateInterval(10)
    );

    /**
     * passengerAttachments puts a rider 0.05 above the cart's base rather than at the top of its
     * 0.7-tall box.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AlphaMinecart>> MINECART = ENTITIES.registerEntityType(
            "minecart",
            AlphaMinecart::new,
            MobCategory.MISC,
            builder -> builder.noLootTable()
                    .sized(0.98F, 0.7F)
                    .passengerAttachments(0.05F)
                    .clientTrackingRange(MINECART_TRACKING_RANGE)
                    .updateInterval(MINECART_UPDATE_INTERVAL)
    );

    public static final DeferredHolder<EntityType<?>, EntityType<AlphaArrow>> ARROW = ENTITIES.registerEntityType(
            "arrow",
            AlphaArrow::new,
            MobCategory.MISC,
            builder -> builder.noLootTable()
                    .sized(ARROW_SIZE, ARROW_SIZE)
                    .eyeHeight(ARROW_EYE_HEIGHT)
                    .clientTrackingRange(ARROW_TRACKING_RANGE)
                    .updateInterval(ARROW_UPDATE_INTERVAL)
    );

    /**
     * The boat is wider than it is tall, 1.5 by 0.6. Unlike the minecart it declares no passenger
     * attachment, so the builder default applies.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AlphaBoat>> BOAT = ENTITIES.registerEntityType(
            "boat",
            AlphaBoat::new,
            MobCategory.MISC,
            builder -> builder.noLootTable()
                    .sized(1.5F, 0.6F)
                    .eyeHeight(NO_EYE_HEIGHT)
                    .clientTrackingRange(BOAT_TRACKING_RANGE)
                    .updateInterval(BOAT_UPDATE_INTERVAL)
    );

    public static final DeferredHolder<EntityType<?>, EntityType<AlphaPainting>> PAINTING = ENTITIES.registerEntityType(
            "painting",
            AlphaPainting::new,
            MobCategory.MISC,
            builder -> builder.noLootTable()
                    .sized(PAINTING_SIZE, PAINTING_SIZE)
                    .eyeHeight(NO_EYE_HEIGHT)
                    .clientTrackingRange(PAINTING_TRACKING_RANGE)
                    .updateInterval(PAINTING_UPDATE_INTERVAL)
    );

    /**
     * The snowball has the smallest box of the projectiles, 0.25. It syncs every 10 ticks within 4
     * chunks, the same range as arrows.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AlphaSnowball>> SNOWBALL = ENTITIES.registerEntityType(
            "snowball",
            AlphaSnowball::new,
            MobCategory.MISC,
            builder -> builder.noLootTable()
                    .sized(SNOWBALL_SIZE, SNOWBALL_SIZE)
                    .eyeHeight(NO_EYE_HEIGHT)
                    .clientTrackingRange(SNOWBALL_TRACKING_RANGE)
                    .updateInterval(SNOWBALL_UPDATE_INTERVAL)
    );

    /**
     * The monster entries follow one pattern: a size, an eye height computed by AlphaMobDefaults
     * from the same height value, the 8-chunk monster range, and notInPeaceful to keep them out of
     * peaceful difficulty. When changing a height, change both numbers.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AlphaZombie>> ZOMBIE = ENTITIES.registerEntityType(
            "zombie",
            AlphaZombie::new,
            MobCategory.MONSTER,
            builder -> builder.sized(0.6F, 1.8F)
                    .eyeHeight(AlphaMobDefaults.eyeHeight(1.8F))
                    .clientTrackingRange(MONSTER_TRACKING_RANGE)
                    .notInPeaceful()
    );

    public static final DeferredHolder<EntityType<?>, EntityType<AlphaSkeleton>> SKELETON = ENTITIES.registerEntityType(
            "skeleton",
            AlphaSkeleton::new,
            MobCategory.MONSTER,
            builder -> builder.sized(0.6F, 1.8F)
                    .eyeHeight(AlphaMobDefaults.eyeHeight(1.8F))
                    .clientTrackingRange(MONSTER_TRACKING_RANGE)
                    .notInPeaceful()
    );

    /**
     * The spider is flat and wide, 1.4 by 0.9, with a rider point about 0.175 above its base, the
     * same value the pig uses.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AlphaSpider>> SPIDER = ENTITIES.registerEntityType(
            "spider",
            AlphaSpider::new,
            MobCategory.MONSTER,
            builder -> builder.sized(1.4F, 0.9F)
                    .eyeHeight(AlphaMobDefaults.eyeHeight(0.9F))
                    .passengerAttachments(0.17499995F)
                    .clientTrackingRange(MONSTER_TRACKING_RANGE)
                    .notInPeaceful()
    );

    public static final DeferredHolder<EntityType<?>, EntityType<AlphaCreeper>> CREEPER = ENTITIES.registerEntityType(
            "creeper",
            AlphaCreeper::new,
            MobCategory.MONSTER,
            builder -> builder.sized(0.6F, 1.8F)
                    .eyeHeight(AlphaMobDefaults.eyeHeight(1.8F))
                    .clientTrackingRange(MONSTER_TRACKING_RANGE)
                    .notInPeaceful()
    );

    /**
     * The slime is in the monster category, but unlike zombie, skeleton, spider and creeper it is
     * not marked notInPeaceful. It is registered at a single 0.6 cube.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AlphaSlime>> SLIME = ENTITIES.registerEntityType(
            "slime",
            AlphaSlime::new,
            MobCategory.MONSTER,
            builder -> builder.sized(0.6F, 0.6F)
                    .eyeHeight(AlphaMobDefaults.eyeHeight(0.6F))
                    .clientTrackingRange(MONSTER_TRACKING_RANGE)
    );

    /**
     * The creature entries use the 10-chunk animal range and have no peaceful restriction. As with
     * the monsters, the eye-height argument repeats the box height.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AlphaPig>> PIG = ENTITIES.registerEntityType(
            "pig",
            AlphaPig::new,
            MobCategory.CREATURE,
            builder -> builder.sized(0.9F, 0.9F)
                    .eyeHeight(AlphaMobDefaults.eyeHeight(0.9F))
                    .passengerAttachments(0.17499995F)
                    .clientTrackingRange(ANIMAL_TRACKING_RANGE)
    );

    public static final DeferredHolder<EntityType<?>, EntityType<AlphaCow>> COW = ENTITIES.registerEntityType(
            "cow",
            AlphaCow::new,
            MobCategory.CREATURE,
            builder -> builder.sized(0.9F, 1.3F)
                    .eyeHeight(AlphaMobDefaults.eyeHeight(1.3F))
                    .clientTrackingRange(ANIMAL_TRACKING_RANGE)
    );

    public static final DeferredHolder<EntityType<?>, EntityType<AlphaSheep>> SHEEP = ENTITIES.registerEntityType(
            "sheep",
            AlphaSheep::new,
            MobCategory.CREATURE,
            builder -> builder.sized(0.9F, 1.3F)
                    .eyeHeight(AlphaMobDefaults.eyeHeight(1.3F))
                    .clientTrackingRange(ANIMAL_TRACKING_RANGE)
    );

    public static final DeferredHolder<EntityType<?>, EntityType<AlphaChicken>> CHICKEN = ENTITIES.registerEntityType(
            "chicken",
            AlphaChicken::new,
            MobCategory.CREATURE,
            builder -> builder.sized(0.3F, 0.4F)
                    .eyeHeight(AlphaMobDefaults.eyeHeight(0.4F))
                    .clientTrackingRange(ANIMAL_TRACKING_RANGE)
    );

    /**
     * The private constructor keeps this holder of static registrations from being instantiated.
     */
    private CaveGameEntities() {
    }
}
