/*
 * Checks that entities in the alpha dimension are drawn with the mod's own models and textures,
 * and that the hurt flash and the item style appear there but not in the overworld. Each test logs
 * in a viewer at y 120 and spawns entities two blocks ahead of it. It then renders a client frame
 * and, through frame(), reduces the frame's submits to strings. The spawned entities are discarded
 * in a finally block, so a failed assertion still leaves the area empty for the next test.
 */
package com.cytevia.cavegame.client.render.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.content.entity.AlphaMinecart;
import com.cytevia.cavegame.content.entity.AlphaMinecartType;
import com.cytevia.cavegame.content.entity.AlphaPainting;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.SubmitNodeStorage.BlockSubmit;
import net.minecraft.client.renderer.SubmitNodeStorage.CustomGeometrySubmit;
import net.minecraft.client.renderer.SubmitNodeStorage.ItemSubmit;
import net.minecraft.client.renderer.SubmitNodeStorage.ModelSubmit;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaEntityRenderersTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel ALPHA = GAME.level(CaveGameIds.ALPHA_LEVEL);

    /**
     * Teleports to the given x at y 120 and z 0.5 with zero rotation, then ticks once so the move
     * has happened before anything is spawned or rendered.
     */
    private static ServerPlayer viewer(ServerLevel level, double x) {
        ServerPlayer player = GAME.login("Client Viewer");
        player.teleport(new TeleportTransition(level, new Vec3(x, 120, 0.5), Vec3.ZERO, 0, 0, TeleportTransition.PLAY_PORTAL_SOUND));
        GAME.tick(1);
        return player;
    }

    /**
     * Builds the entity without adding it to the level; callers add it with addFreshEntity and
     * discard it later. z 2.5 puts it two blocks south of a viewer at z 0.5, which yaw 0 faces.
     */
    private static Entity create(ServerLevel level, EntityType<?> type, double x) {
        Entity entity = type.create(level, EntitySpawnReason.SPAWNER);
        entity.setPos(x, 120, 2.5);
        return entity;
    }

    /** Entity type and render type of each model; texture, block or item of the rest. */
    private static Set<String> frame() {
        // Each submit becomes one string. An entity model gives its entity type, a comma, its
        // render type name and its texture. Custom geometry gives its texture, a block submit its
        // block, an item submit its item, and anything else the empty string. Collecting into a
        // set merges repeats, so the result tells what was drawn but not how often.
        return GAME.client.renderFrame().submits.stream().map(s -> s instanceof ModelSubmit m && m.state() instanceof EntityRenderState state
                ? state.entityType + ", " + m.renderType().name() + " " + m.renderType().texture()
                : s instanceof CustomGeometrySubmit g ? g.renderType().texture().toString()
                : s instanceof BlockSubmit b ? b.state().getBlock().toString()
                : s instanceof ItemSubmit i ? i.stack().getItem().toString() : "").collect(Collectors.toSet());
    }

    @Test
    void everyAlphaEntityRendersWithItsAlphaModelAndTexture() {
        viewer(ALPHA, 3600.5);
        Map<EntityType<?>, Identifier> models = Map.of(CaveGameEntities.ZOMBIE.get(), CaveGameTextures.ZOMBIE,
                CaveGameEntities.SKELETON.get(), CaveGameTextures.SKELETON, CaveGameEntities.SPIDER.get(), CaveGameTextures.SPIDER,
                CaveGameEntities.CREEPER.get(), CaveGameTextures.CREEPER, CaveGameEntities.SLIME.get(), CaveGameTextures.SLIME,
                CaveGameEntities.PIG.get(), CaveGameTextures.PIG, CaveGameEntities.COW.get(), CaveGameTextures.COW,
                CaveGameEntities.SHEEP.get(), CaveGameTextures.SHEEP, CaveGameEntities.CHICKEN.get(), CaveGameTextures.CHICKEN,
                CaveGameEntities.BOAT.get(), CaveGameTextures.BOAT);
        List<Entity> spawned = new ArrayList<>();
        double x = 3590;
        // Starting at 3590, x += 2 gives the ten types the x values 3592, 3594, up to 3610, a row
        // two blocks apart around the viewer at 3600.5. Map.of has no fixed iteration order, so
        // which type gets which x can vary.
        for (EntityType<?> type : models.keySet()) spawned.add(create(ALPHA, type, x += 2));
        // The snowball, arrow and primed TNT share x 3601; they are found later by their texture,
        // item or block rather than by an entity model.
        for (EntityType<?> type : List.of(CaveGameEntities.SNOWBALL.get(), CaveGameEntities.ARROW.get(), CaveGameEntities.PRIMED_TNT.get()))
            spawned.add(create(ALPHA, type, 3601));
        spawned.add(AlphaMinecart.create(ALPHA, new BlockPos(3598, 120, 4), AlphaMinecartType.CHEST));
        BlockPos wall = new BlockPos(3596, 121, 0);
        // Builds a 3 by 3 stone wall in the y-z plane, centred on (3596, 121, 0), for the painting
        // to hang on facing east.
        for (int y = -1; y <= 1; y++) for (int z = -1; z <= 1; z++) ALPHA.setBlockAndUpdate(wall.offset(0, y, z), Blocks.STONE.defaultBlockState());
        spawned.add(AlphaPainting.hangOnWall(ALPHA, wall, Direction.EAST));
        spawned.forEach(ALPHA::addFreshEntity);
        try {
            Set<String> frame = frame();
            // For each type there must be a model string that starts with the type and ends with
            // its texture; the render type between them is not fixed.
            models.forEach((type, texture) -> assertTrue(frame.stream().anyMatch(s -> s.startsWith(type + ", ") && s.endsWith(" " + texture))));
            // The rest are found by what they submit. The minecart is a model with the
            // entity_cutout_no_cull render type. The arrow is geometry with its texture, and the
            // painting is geometry from the paintings atlas. The snowball is its item, the primed
            // TNT is the TNT block, and the chest minecart is the chest block it carries.
            assertTrue(frame.containsAll(Set.of(CaveGameEntities.MINECART.get() + ", entity_cutout_no_cull " + CaveGameTextures.MINECART, CaveGameTextures.ARROW.toString(),
                    AtlasIds.PAINTINGS.toString(), CaveGameItems.SNOWBALL.get().toString(), CaveGameBlocks.TNT.get().toString(), CaveGameBlocks.CHEST.get().toString())));
        } finally {
            spawned.forEach(Entity::discard);
        }
    }

    @Test
    void theHurtFlashAndTheAlphaItemStyleShowOnlyInTheAlphaDimension() {
        // The same scene runs once in each level, at a different x, and the expected results
        // depend on whether the level is the alpha one.
        for (ServerLevel level : List.of(ALPHA, GAME.overworld())) {
            double x = level == ALPHA ? 3650.5 : 550.5;
            ServerPlayer player = viewer(level, x);
            // Index 0 is the zombie, and index 1 is a 64-stick item entity one block east of it.
            List<Entity> zombieAndSticks = List.of(create(level, CaveGameEntities.ZOMBIE.get(), x), new ItemEntity(level, x + 1, 120, 2.5, new ItemStack(CaveGameItems.STICK.get(), 64)));
            zombieAndSticks.forEach(level::addFreshEntity);
            // The attack happens before the frame, so a hurt flash would be visible in it.
            player.attack(zombieAndSticks.get(0));
            try {
                // In the alpha level the frame must hold a zombie model with the translucent
                // render type and the silhouette texture; in the overworld it must not.
                assertEquals(level == ALPHA, frame().contains(CaveGameEntities.ZOMBIE.get() + ", entity_translucent " + CaveGameTextures.ZOMBIE_SILHOUETTE));
                // Counts item submits whose stack is that very ItemStack instance (compared with
                // ==). The 64 sticks must be drawn 4 times in the alpha level and once in the
                // overworld.
                assertEquals(level == ALPHA ? 4 : 1, GAME.client.renderFrame().submits.stream()
                        .filter(s -> s instanceof ItemSubmit i && i.stack() == ((ItemEntity) zombieAndSticks.get(1)).getItem()).count());
            } finally {
                zombieAndSticks.forEach(Entity::discard);
            }
        }
    }
}
