// Stand-in for Minecraft's Minecraft: only what cavegame calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.AtlasManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final MouseHandler mouseHandler = new MouseHandler();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public @Nullable ClientLevel level;
    public @Nullable LocalPlayer player;
    public @Nullable MultiPlayerGameMode gameMode;
    public @Nullable Screen screen;
    private final Window window = new Window(854, 480);
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    private final TextureManager textureManager = new TextureManager();
    private final AtlasManager atlasManager = new AtlasManager();
    private final ResourceManager resourceManager;
    private final EntityModelSet entityModels;
    public Minecraft(ResourceManager resourceManager, EntityModelSet entityModels) {
        this.resourceManager = resourceManager;
        this.entityModels = entityModels;
        instance = this;
    }
    public static Minecraft getInstance() { return instance; }
    public Window getWindow() { return window; }
    public DebugScreenOverlay getDebugOverlay() { return debugOverlay; }
    public ResourceManager getResourceManager() { return resourceManager; }
    public TextureManager getTextureManager() { return textureManager; }
    public AtlasManager getAtlasManager() { return atlasManager; }
    public EntityModelSet getEntityModels() { return entityModels; }
    public boolean canSwitchGameMode() { return player != null && gameMode != null; }
    public void setScreen(@Nullable Screen screen) {
        if (screen != null) {
            ScreenEvent.Opening event = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(this.screen, screen));
            if (event.isCanceled()) return;
            screen = event.getNewScreen();
        }
        if (this.screen != null && this.screen != screen) this.screen.removed();
        this.screen = screen;
        if (screen == null) mouseHandler.grabMouse();
        else { mouseHandler.releaseMouse(); screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight()); }
    }
    public void tick() {
        gui.tick();
        if (screen != null) screen.tick();
        else if (player != null) handleKeybinds();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
    private boolean startAttack() {
        player.swing(InteractionHand.MAIN_HAND);
        return false;
    }
    private void continueAttack(boolean leftClick) {
        if (leftClick) player.swing(InteractionHand.MAIN_HAND);
    }
    private void handleKeybinds() {
        while (options.keyAttack.consumeClick()) startAttack();
        continueAttack(screen == null && options.keyAttack.isDown() && mouseHandler.isMouseGrabbed());
    }
}
