/*
 * Shortens client fog in the Alpha dimension when the client config enables it. Only the ordinary
 * air fog is changed, so underwater, lava and similar fogs keep their defaults.
 */
package com.cytevia.cavegame.client;

import com.cytevia.cavegame.CaveGame;
import com.cytevia.cavegame.config.CaveGameClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.material.FogType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;

@EventBusSubscriber(modid = CaveGame.MODID, value = Dist.CLIENT)
public final class AlphaFogHandler {
    private static final int ALPHA_MAX_VIEW_DISTANCE = 256;
    private static final float ALPHA_FOG_START_FRACTION = 0.25F;
    private static final int BLOCKS_PER_CHUNK = 16;

    private AlphaFogHandler() {
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        // FogType.NONE means the camera is in plain air. Fluid and powder snow fog pass through
        // untouched.
        if (event.getType() != FogType.NONE || !CaveGameHudHandler.inAlphaDimension() || !CaveGameClientConfig.alphaFog()) {
            return;
        }
        // Chunks are converted to blocks and capped at 256. At 12 chunks, far is 192 and near is
        // 48. At 32 chunks, 512 is capped to far 256 and near 64.
        int renderDistance = Minecraft.getInstance().options.getEffectiveRenderDistance() * BLOCKS_PER_CHUNK;
        float far = Math.min(renderDistance, ALPHA_MAX_VIEW_DISTANCE);
        event.setFarPlaneDistance(far);
        event.setNearPlaneDistance(far * ALPHA_FOG_START_FRACTION);
    }
}
