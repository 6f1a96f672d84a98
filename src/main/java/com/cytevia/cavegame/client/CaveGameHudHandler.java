/*
 * Hides several vanilla status layers while the player is in the mod's alpha dimension and adds
 * two HUD layers of its own. A vanilla layer is cancelled only when its name is in HIDDEN_IN_ALPHA
 * and the level is the alpha dimension, so the vanilla HUD draws as usual elsewhere.
 */
package com.cytevia.cavegame.client;

import com.cytevia.cavegame.CaveGameIds;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "cavegame", value = Dist.CLIENT)
public final class CaveGameHudHandler {

    private static final Set<Identifier> HIDDEN_IN_ALPHA = Set.of(
            VanillaGuiLayers.FOOD_LEVEL,
            VanillaGuiLayers.EXPERIENCE_LEVEL,
            VanillaGuiLayers.CONTEXTUAL_INFO_BAR_BACKGROUND,
            VanillaGuiLayers.PLAYER_HEALTH,
            VanillaGuiLayers.ARMOR_LEVEL,
            VanillaGuiLayers.AIR_LEVEL);

    private CaveGameHudHandler() {}

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // The added layers are not in the hidden set and are registered for every dimension, so
        // any dimension check has to happen inside their render methods.
        event.registerAbove(VanillaGuiLayers.HOTBAR, CaveGameIds.rl("alpha_status"), AlphaStatusBars::render);
        event.registerAboveAll(CaveGameIds.rl("alpha_version"), AlphaVersionText::render);
    }

    @SubscribeEvent
    public static void onRenderGuiLayer(RenderGuiLayerEvent.Pre event) {
        if (HIDDEN_IN_ALPHA.contains(event.getName()) && inAlphaDimension()) {
            event.setCanceled(true);
        }
    }

    public static boolean inAlphaDimension() {
        Minecraft minecraft = Minecraft.getInstance();
        // A null level, as on the title screen, counts as outside. Comparing with == works because
        // dimension keys are interned resource keys.
        return minecraft.level != null && minecraft.level.dimension() == CaveGameIds.ALPHA_LEVEL;
    }
}
