/*
 * Wires the mod's client-side rendering and UI into NeoForge registration events; the Dist.CLIENT
 * subscriber means it only runs on the physical client. Each handler registers one kind of thing:
 * entity and block-entity renderers, model layer definitions, menu screens, block-state model
 * codecs, fluid sprites, reload listeners or a picture-in-picture sign renderer. The bus calls
 * each handler when its event fires, not in source order. Renderers built here look up model
 * layers by the locations in CaveGameModelLayers, so each such location also needs a definition in
 * onRegisterLayerDefinitions. AlphaCompassTexture.INSTANCE is shared state: it is added as a
 * reload listener and is also ticked once per client tick.
 */
package com.cytevia.cavegame.client;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.client.model.AlphaCowModel;
import com.cytevia.cavegame.client.model.AlphaCreeperModel;
import com.cytevia.cavegame.client.model.AlphaHumanoidModel;
import com.cytevia.cavegame.client.model.AlphaQuadrupedModel;
import com.cytevia.cavegame.client.model.block.AlphaFireModel;
import com.cytevia.cavegame.client.model.block.AlphaLeverModel;
import com.cytevia.cavegame.client.model.block.AlphaRedstoneWireModel;
import com.cytevia.cavegame.client.render.blockentity.AlphaMobSpawnerRenderer;
import com.cytevia.cavegame.client.render.blockentity.AlphaSignRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaArrowRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaBoatRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaChickenRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaCowRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaCreeperRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaHumanoidMobRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaHurtLayer;
import com.cytevia.cavegame.client.render.entity.AlphaItemEntityRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaMinecartRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaPaintingRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaPigRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaSheepRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaSilhouetteReloadListener;
import com.cytevia.cavegame.client.render.entity.AlphaSilhouetteTextures;
import com.cytevia.cavegame.client.render.entity.AlphaSlimeRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaSnowballRenderer;
import com.cytevia.cavegame.client.render.entity.AlphaSpiderRenderer;
import com.cytevia.cavegame.client.render.gui.AlphaSignGuiRenderState;
import com.cytevia.cavegame.client.render.gui.AlphaSignGuiRenderer;
import com.cytevia.cavegame.client.screen.AlphaChestScreen;
import com.cytevia.cavegame.client.screen.AlphaCreativeScreen;
import com.cytevia.cavegame.client.screen.AlphaFurnaceScreen;
import com.cytevia.cavegame.client.screen.AlphaInventoryScreen;
import com.cytevia.cavegame.client.screen.AlphaWorkbenchScreen;
import com.cytevia.cavegame.client.texture.AlphaCompassTexture;
import com.cytevia.cavegame.registry.CaveGameBlockEntities;
import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameFluids;
import com.cytevia.cavegame.registry.CaveGameMenus;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.ClientMannequin;
import net.minecraft.client.model.animal.chicken.AdultChickenModel;
import net.minecraft.client.model.monster.slime.SlimeModel;
import net.minecraft.client.model.monster.spider.SpiderModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.entity.TntRenderer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.PlayerModelType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterBlockStateModels;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterPictureInPictureRenderersEvent;

@EventBusSubscriber(modid = "cavegame", value = Dist.CLIENT)
public final class CaveGameClientEvents {

    /**
     * Holds only static event handlers, so the private constructor keeps it from being
     * instantiated.
     */
    private CaveGameClientEvents() {}

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Uses vanilla's item entity type rather than a mod type, so this renderer is built in
        // place of the vanilla one for every item entity, in any dimension.
        event.registerEntityRenderer(EntityType.ITEM, AlphaItemEntityRenderer::new);
        // Primed TNT reuses the vanilla TntRenderer unchanged; only the entity type is the mod's
        // own.
        event.registerEntityRenderer(CaveGameEntities.PRIMED_TNT.get(), TntRenderer::new);
        event.registerEntityRenderer(CaveGameEntities.ARROW.get(), AlphaArrowRenderer::new);
        event.registerEntityRenderer(CaveGameEntities.MINECART.get(), AlphaMinecartRenderer::new);
        event.registerEntityRenderer(CaveGameEntities.BOAT.get(), AlphaBoatRenderer::new);
        event.registerEntityRenderer(CaveGameEntities.PAINTING.get(), AlphaPaintingRenderer::new);
        event.registerEntityRenderer(CaveGameEntities.SNOWBALL.get(), AlphaSnowballRenderer::new);
        // Zombie and skeleton share one humanoid renderer class and differ only in model layer,
        // skin texture and silhouette texture. The layer passed here must match one registered in
        // onRegisterLayerDefinitions, or the model lookup fails when the renderer is built.
        event.registerEntityRenderer(CaveGameEntities.ZOMBIE.get(),
                context -> new AlphaHumanoidMobRenderer<>(context, CaveGameModelLayers.ZOMBIE, CaveGameTextures.ZOMBIE, CaveGameTextures.ZOMBIE_SILHOUETTE));
        event.registerEntityRenderer(CaveGameEntities.SKELETON.get(),
                context -> new AlphaHumanoidMobRenderer<>(context, CaveGameModelLayers.SKELETON, CaveGameTextures.SKELETON, CaveGameTextures.SKELETON_SILHOUETTE));
        event.registerEntityRenderer(CaveGameEntities.SPIDER.get(), AlphaSpiderRenderer::new);
        event.registerEntityRenderer(CaveGameEntities.CREEPER.get(), AlphaCreeperRenderer::new);
        event.registerEntityRenderer(CaveGameEntities.SLIME.get(), AlphaSlimeRenderer::new);
        event.registerEntityRenderer(CaveGameEntities.PIG.get(), AlphaPigRenderer::new);
        event.registerEntityRenderer(CaveGameEntities.COW.get(), AlphaCowRenderer::new);
        event.registerEntityRenderer(CaveGameEntities.SHEEP.get(), AlphaSheepRenderer::new);
        event.registerEntityRenderer(CaveGameEntities.CHICKEN.get(), AlphaChickenRenderer::new);
        // Block entity renderers are registered through the same event, with the mob spawner and
        // sign types taken from the mod's block-entity registry.
        event.registerBlockEntityRenderer(CaveGameBlockEntities.MOB_SPAWNER.get(), AlphaMobSpawnerRenderer::new);
        event.registerBlockEntityRenderer(CaveGameBlockEntities.SIGN.get(), AlphaSignRenderer::new);
    }

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // getSkins yields each player model type, so the hurt layer is added once per skin model
        // (for example, both arm widths), for players and mannequins alike.
        for (PlayerModelType model : event.getSkins()) {
            AvatarRenderer<AbstractClientPlayer> playerRenderer = event.getPlayerRenderer(model);
            // A model type may have no renderer, so each layer is added only where one exists.
            if (playerRenderer != null) {
                // AlphaSilhouetteTextures::of is handed to the layer as its texture function, and
                // the same function serves both players and mannequins.
                playerRenderer.addLayer(new AlphaHurtLayer<>(playerRenderer, AlphaSilhouetteTextures::of));
            }
            AvatarRenderer<ClientMannequin> mannequinRenderer = event.getMannequinRenderer(model);
            if (mannequinRenderer != null) {
                mannequinRenderer.addLayer(new AlphaHurtLayer<>(mannequinRenderer, AlphaSilhouetteTextures::of));
            }
        }
    }

    @SubscribeEvent
    public static void onAddClientReloadListeners(AddClientReloadListenersEvent event) {
        // The identifiers name the listeners within the reload event. The silhouette listener is a
        // fresh instance, but the compass listener is the singleton that onClientTick also drives,
        // so reloads and ticks act on the same object.
        event.addListener(CaveGameIds.rl("hurt_silhouettes"), new AlphaSilhouetteReloadListener());
        event.addListener(CaveGameIds.rl("compass_texture"), AlphaCompassTexture.INSTANCE);
    }

    @SubscribeEvent
    public static void onRegisterPictureInPictureRenderers(RegisterPictureInPictureRenderersEvent event) {
        // Links the sign's GUI render state type to the renderer that draws it whenever a screen
        // submits that state as a picture-in-picture element.
        event.register(AlphaSignGuiRenderState.class, AlphaSignGuiRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each call binds a layer location to the function that builds its mesh. Spider, slime and
        // chicken reuse vanilla mesh builders under the mod's own locations, while the minecart,
        // boat and sign meshes come from static methods on their renderers.
        event.registerLayerDefinition(CaveGameModelLayers.ZOMBIE, AlphaHumanoidModel::createZombieLayer);
        event.registerLayerDefinition(CaveGameModelLayers.SKELETON, AlphaHumanoidModel::createSkeletonLayer);
        event.registerLayerDefinition(CaveGameModelLayers.SPIDER, SpiderModel::createSpiderBodyLayer);
        event.registerLayerDefinition(CaveGameModelLayers.CREEPER, AlphaCreeperModel::createBodyLayer);
        // The slime needs two locations, one for the inner body and one for the outer shell, each
        // built by a separate vanilla method.
        event.registerLayerDefinition(CaveGameModelLayers.SLIME, SlimeModel::createInnerBodyLayer);
        event.registerLayerDefinition(CaveGameModelLayers.SLIME_OUTER, SlimeModel::createOuterBodyLayer);
        event.registerLayerDefinition(CaveGameModelLayers.PIG, AlphaQuadrupedModel::createPigLayer);
        event.registerLayerDefinition(CaveGameModelLayers.PIG_SADDLE, AlphaQuadrupedModel::createPigSaddleLayer);
        event.registerLayerDefinition(CaveGameModelLayers.COW, AlphaCowModel::createBodyLayer);
        event.registerLayerDefinition(CaveGameModelLayers.SHEEP, AlphaQuadrupedModel::createSheepLayer);
        event.registerLayerDefinition(CaveGameModelLayers.SHEEP_WOOL, AlphaQuadrupedModel::createSheepWoolLayer);
        event.registerLayerDefinition(CaveGameModelLayers.CHICKEN, AdultChickenModel::createBodyLayer);
        event.registerLayerDefinition(CaveGameModelLayers.MINECART, AlphaMinecartRenderer::createBodyLayer);
        event.registerLayerDefinition(CaveGameModelLayers.BOAT, AlphaBoatRenderer::createBodyLayer);
        event.registerLayerDefinition(CaveGameModelLayers.STANDING_SIGN, AlphaSignRenderer::createStandingSignLayer);
        event.registerLayerDefinition(CaveGameModelLayers.WALL_SIGN, AlphaSignRenderer::createWallSignLayer);
    }

    @SubscribeEvent
    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // Binds each menu type to the client screen opened when that menu arrives; the single and
        // large chest menus share one screen class.
        event.register(CaveGameMenus.CHEST.get(),
                AlphaChestScreen::new);
        event.register(CaveGameMenus.LARGE_CHEST.get(),
                AlphaChestScreen::new);
        event.register(CaveGameMenus.CREATIVE.get(),
                AlphaCreativeScreen::new);
        event.register(CaveGameMenus.WORKBENCH.get(),
                AlphaWorkbenchScreen::new);
        event.register(CaveGameMenus.INVENTORY.get(),
                AlphaInventoryScreen::new);
        event.register(CaveGameMenus.FURNACE.get(),
                AlphaFurnaceScreen::new);
    }

    @SubscribeEvent
    public static void onRegisterBlockStateModels(RegisterBlockStateModels event) {
        // Registers each unbaked model codec under an id, so that block-state model files naming
        // that id can be decoded into these custom models.
        event.registerModel(CaveGameIds.ALPHA_FIRE_MODEL, AlphaFireModel.Unbaked.MAP_CODEC);
        event.registerModel(CaveGameIds.ALPHA_LEVER_MODEL, AlphaLeverModel.Unbaked.MAP_CODEC);
        event.registerModel(CaveGameIds.ALPHA_REDSTONE_WIRE_MODEL, AlphaRedstoneWireModel.Unbaked.MAP_CODEC);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Runs after every client tick, including while no level is loaded; how the texture
        // handles that is left to its tick method.
        AlphaCompassTexture.INSTANCE.tick(Minecraft.getInstance());
    }

    @SubscribeEvent
    public static void onRegisterFluidModels(RegisterFluidModelsEvent event) {
        // One fluid model serves both the still and the flowing fluid of each pair, taking a still
        // sprite and a flowing sprite from the mod's block textures. Water and lava differ only in
        // those two materials.
        event.register(new FluidModel.Unbaked(
                        new Material(CaveGameIds.rl("block/water_still")),
                        new Material(CaveGameIds.rl("block/water_flow")),
                        null, null),
                CaveGameFluids.WATER, CaveGameFluids.FLOWING_WATER);
        event.register(new FluidModel.Unbaked(
                        new Material(CaveGameIds.rl("block/lava_still")),
                        new Material(CaveGameIds.rl("block/lava_flow")),
                        null, null),
                CaveGameFluids.LAVA, CaveGameFluids.FLOWING_LAVA);
    }
}
