/*
 * Drives the client side of the mod through one shared game. player puts the tester on a stone
 * block in a chosen level and ticks once. frame renders a frame and keeps only the submissions of
 * one type. command runs a client command and returns the last chat line, and press taps a key.
 * The tests check the sign editor, Alpha fog, the cavegame setting command, the Alpha HUD icons
 * and the compass needle. Each test stands at its own x, so blocks placed by one do not end up
 * under another.
 */
package com.cytevia.cavegame.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.client.render.gui.AlphaSignGuiRenderState;
import com.cytevia.cavegame.config.CaveGameClientConfig;
import com.cytevia.cavegame.content.blockentity.AlphaSignBlockEntity;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphicsExtractor.Blit;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.event.ViewportEvent.RenderFog;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.junit.jupiter.api.Test;

class CaveGameClientTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel ALPHA = GAME.level(CaveGameIds.ALPHA_LEVEL);
    /**
     * The version line expected at 2, 2 in colour -1; the settings test checks that it appears and
     * disappears with versionText.
     */
    private static final Text VERSION = new Text("Minecraft Alpha v1.1.2_01", 2, 2, -1);

    private static ServerPlayer player(ServerLevel level, double x, float yRot) {
        ServerPlayer player = GAME.login("Client Tester");
        // Stands at y 120 in Alpha and at y 64 elsewhere, on a stone block set just below the
        // feet.
        double y = level == ALPHA ? 120 : 64;
        level.setBlockAndUpdate(BlockPos.containing(x, y - 1, 0), Blocks.STONE.defaultBlockState());
        player.teleport(new TeleportTransition(level, new Vec3(x, y, 0.5), Vec3.ZERO, yRot, 0, TeleportTransition.PLAY_PORTAL_SOUND));
        // One tick lets the teleport settle before the test renders or reads anything.
        GAME.tick(1);
        return player;
    }

    /**
     * Renders one client frame and keeps the submissions of the given type, in submission order.
     */
    private static <T> List<T> frame(Class<T> type) {
        return GAME.client.renderFrame().submits.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Relies on the command posting its reply as the newest chat line.
     */
    private static String command(String command) throws CommandSyntaxException {
        GAME.client.runCommand(command);
        return GAME.client.chat.get(GAME.client.chat.size() - 1).getString();
    }

    /**
     * Press and release together make a single tap.
     */
    private static void press(int key) {
        GAME.client.keyPress(key);
        GAME.client.keyRelease(key);
    }

    @Test
    void rightClickingASignOpensTheEditorAndDoneStoresTheText() {
        ServerPlayer player = player(GAME.overworld(), 570.5, 0);
        BlockPos pos = new BlockPos(570, 64, 2);
        GAME.overworld().setBlockAndUpdate(pos, CaveGameBlocks.STANDING_SIGN.get().defaultBlockState());
        // Uses the sign with an empty hand on its north face, which must open the editor on the
        // client.
        player.gameMode.useItemOn(player, player.level(), ItemStack.EMPTY, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false));
        // The open screen is a nested class of CaveGameSignEditor, so the check compares its
        // enclosing class.
        assertEquals(CaveGameSignEditor.class, GAME.client.screen.getClass().getEnclosingClass());
        press(265);
        GAME.client.type("twenty characters in");
        press(259);
        press(257);
        GAME.client.type("Hello");
        press(264);
        GAME.client.type("world");
        // The editor's render state wraps the selected line in "> <" markers, which the stored
        // text does not carry; the typed fourth line keeps only "twenty charact".
        assertEquals(List.of("Hello", "> world <", "", "twenty charact"), frame(AlphaSignGuiRenderState.class).get(0).lines());
        // Clicks where the done button is expected, which must close the screen and store the
        // lines in the sign's block entity.
        GAME.client.click(GAME.client.screen.width / 2, GAME.client.screen.height / 4 + 130, 0, 0);
        assertNull(GAME.client.screen);
        assertEquals(List.of("Hello", "world", "", "twenty charact"), ((AlphaSignBlockEntity) GAME.overworld().getBlockEntity(pos)).getLines());
    }

    @Test
    void theFogIsAlphasLinearFogInTheAlphaDimension() {
        player(ALPHA, 3560.5, 0);
        RenderFog fog = frame(RenderFog.class).get(0);
        // In Alpha the far plane is 192 and the near plane 48, a quarter of it.
        assertEquals(192, fog.getFarPlaneDistance());
        assertEquals(48, fog.getNearPlaneDistance());
    }

    @Test
    void theCavegameCommandShowsAndTogglesEachSetting() throws CommandSyntaxException {
        player(ALPHA, 3565.5, 0);
        try {
            // With no value given, the reply reports the current setting.
            assertEquals("sprint is now false", command("cavegame sprint"));
            assertEquals("sprint is now true", command("cavegame sprint true"));
            assertTrue(CaveGameClientConfig.allowSprinting());
            assertTrue(frame(Text.class).contains(VERSION));
            assertEquals("versionText is now false", command("cavegame versionText false"));
            assertFalse(frame(Text.class).contains(VERSION));
            assertEquals("fog is now false", command("cavegame fog false"));
            // With Alpha fog off, the near plane sits at 192 minus 19.2, one tenth of the far
            // distance closer.
            assertEquals(192 - 19.2F, frame(RenderFog.class).get(0).getNearPlaneDistance(), 1e-4);
            // A bare command reports fog without toggling it, so it stays false.
            assertEquals("fog is now false", command("cavegame fog"));
        } finally {
            // Puts the three settings back to the values the other tests expect.
            CaveGameClientConfig.setAllowSprinting(false);
            CaveGameClientConfig.setShowVersionText(true);
            CaveGameClientConfig.setAlphaFog(true);
        }
    }

    @Test
    void theHudDrawsAlphaHeartsArmourAndAirInsteadOfVanillas() {
        ServerPlayer player = player(ALPHA, 3570.5, 0);
        player.setHealth(15);
        player.getAttribute(Attributes.ARMOR).setBaseValue(5);
        // Water at y 121, just above the feet at 120, covers the head so the air bubbles are
        // drawn.
        ALPHA.setBlockAndUpdate(new BlockPos(3570, 121, 0), CaveGameBlocks.WATER.get().defaultBlockState());
        GAME.tick(1);
        List<Object> submits = GAME.client.renderFrame().submits;
        assertTrue(submits.contains(CaveGameIds.rl("alpha_status")));
        assertTrue(Collections.disjoint(submits, List.of(VanillaGuiLayers.PLAYER_HEALTH, VanillaGuiLayers.ARMOR_LEVEL, VanillaGuiLayers.AIR_LEVEL, VanillaGuiLayers.FOOD_LEVEL)));
        // Counts icon draws by texture u,v. Health 15 gives ten heart backgrounds at 16,0, seven
        // full hearts at 52,0 and one half at 61,0. Armour 5 gives seven empty at 16,9, two full
        // at 34,9 and one half at 25,9. Ten air bubbles are drawn at 16,18.
        assertEquals(Map.of("16,0", 10L, "52,0", 7L, "61,0", 1L, "16,9", 7L, "34,9", 2L, "25,9", 1L, "16,18", 10L), submits.stream()
                .map(s -> s instanceof Blit b && b.texture().getPath().equals("textures/gui/icons.png") ? (int) b.u() + "," + (int) b.v() : null)
                .filter(Objects::nonNull).collect(Collectors.groupingBy(s -> s, Collectors.counting())));
        // Back in the overworld, the vanilla health, armour and air layers must be submitted
        // again.
        player(GAME.overworld(), 570.5, 0);
        assertTrue(frame(Identifier.class).containsAll(List.of(VanillaGuiLayers.PLAYER_HEALTH, VanillaGuiLayers.ARMOR_LEVEL, VanillaGuiLayers.AIR_LEVEL)));
    }

    @Test
    void theCompassNeedlePointsAtTheWorldSpawn() {
        // yRot 90 and yRot 0 face two directions a quarter turn apart. ahead expects the tip
        // straight up from centre (x sum 0, y sum negative), and right expects it to the right (x
        // sum positive, y sum 0).
        int[] ahead = needle(player(GAME.overworld(), 580.5, 90)), right = needle(player(GAME.overworld(), 580.5, 0));
        assertTrue(ahead[0] == 0 && ahead[1] < 0 && right[0] > 0 && right[1] == 0);
    }

    /** Sums of the settled needle tip's pixel offsets from the dial centre. */
    private static int[] needle(ServerPlayer player) {
        // A hundred ticks let the needle settle before its pixels are read from the item atlas.
        GAME.tick(100);
        var atlas = GAME.client.getAtlasManager().getAtlasOrThrow(AtlasIds.ITEMS);
        var sprite = atlas.getSprite(CaveGameIds.rl("item/compass"));
        NativeImage image = atlas.getTexture().image();
        int[] sum = new int[2];
        // Converts the sprite's UV corner into atlas pixel coordinates.
        int left = Math.round(sprite.getU0() * image.getWidth()), top = Math.round(sprite.getV0() * image.getHeight());
        for (int i = 0; i < 16; i++)
            for (int j = 0; j < 16; j++)
                if (image.getPixel(left + i, top + j) == 0xFFFF1414) { sum[0] += i - 8; sum[1] += j - 7; }
        return sum;
    }
}
