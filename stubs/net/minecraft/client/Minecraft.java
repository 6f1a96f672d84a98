// Stand-in for Minecraft's Minecraft: only what cavegame calls.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.MapCodec;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.client.entity.ClientMannequin;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.debug.GameModeSwitcherScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.AtlasManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ServerboundChangeGameModePacket;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterBlockStateModels;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterPictureInPictureRenderersEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.client.model.block.CustomUnbakedBlockStateModel;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.jspecify.annotations.Nullable;

/**
 * Runs the client in the same process as a MinecraftServer, with no network, window or real
 * drawing: packets are passed across directly, and each frame is returned as a SubmitNodeStorage.
 */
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
    public @Nullable HitResult hitResult;
    public final List<Component> chat = new ArrayList<>();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> menuScreens = new HashMap<>();
    public final List<Map.Entry<Identifier, GuiLayer>> guiLayers = new ArrayList<>();
    public final Map<Identifier, MapCodec<? extends CustomUnbakedBlockStateModel>> blockStateModels = new HashMap<>();
    public final Map<Fluid, FluidModel.Unbaked> fluidModels = new HashMap<>();
    public final Map<Class<?>, Function<MultiBufferSource.BufferSource, ? extends PictureInPictureRenderer<?>>> pictureInPictureRenderers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> blockEntityRenderers = new HashMap<>();
    private final Window window = new Window(854, 480);
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    private final TextureManager textureManager = new TextureManager();
    private final AtlasManager atlasManager = new AtlasManager();
    private final ResourceManager resourceManager = new ResourceManager() {
        @Override public Optional<Resource> getResource(Identifier id) { return Optional.ofNullable(Minecraft.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath())).map(url -> new Resource(url::openStream)); }
        @Override
        public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
            Map<Identifier, Resource> found = new LinkedHashMap<>();
            try {
                for (URL url : Collections.list(Minecraft.class.getClassLoader().getResources("assets"))) {
                    // Only asset roots that are plain directories get walked, and resources inside
                    // jars are skipped, unlike Minecraft, which lists them from each pack.
                    if (!url.getProtocol().equals("file")) continue;
                    Path assets = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(assets)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            Path relative = assets.relativize(file);
                            Identifier id = Identifier.fromNamespaceAndPath(relative.getName(0).toString(), relative.subpath(1, relative.getNameCount()).toString().replace(File.separatorChar, '/'));
                            if (id.getPath().startsWith(path) && filter.test(id)) found.put(id, new Resource(() -> Files.newInputStream(file)));
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot list " + path, e);
            }
            return found;
        }
    };
    private final MinecraftServer server;
    private EntityModelSet entityModels;
    private EntityRenderDispatcher entityRenderDispatcher;
    private @Nullable ServerPlayer serverPlayer;
    private boolean handledDebugKey;
    private int mouseX;
    private int mouseY;
    private Minecraft(MinecraftServer server) { this.server = server; instance = this; }
    public static Minecraft getInstance() { return instance; }
    public DebugScreenOverlay getDebugOverlay() { return debugOverlay; }
    public ResourceManager getResourceManager() { return resourceManager; }
    public TextureManager getTextureManager() { return textureManager; }
    public AtlasManager getAtlasManager() { return atlasManager; }
    public EntityModelSet getEntityModels() { return entityModels; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public boolean canSwitchGameMode() { return player != null && gameMode != null; }

    public static Minecraft start(MinecraftServer server, IEventBus modBus) {
        Minecraft mc = new Minecraft(server);
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        Map<ModelLayerLocation, LayerDefinition> definitions = new HashMap<>();
        layers.forEach((layer, definition) -> definitions.put(layer, definition.get()));
        mc.entityModels = new EntityModelSet(definitions);
        // Only item entities get a built-in renderer, while Minecraft registers one for each
        // vanilla entity type.
        Map<EntityType<?>, EntityRendererProvider<?>> entityProviders = new HashMap<>(Map.<EntityType<?>, EntityRendererProvider<?>>of(EntityType.ITEM, (EntityRendererProvider<ItemEntity>) ItemEntityRenderer::new));
        Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> blockEntityProviders = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(entityProviders, blockEntityProviders));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(mc.entityModels);
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
        entityProviders.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        mc.entityRenderDispatcher = new EntityRenderDispatcher(renderers);
        BlockEntityRendererProvider.Context blockEntityContext = new BlockEntityRendererProvider.Context(mc.entityRenderDispatcher, mc.entityModels, mc.font);
        blockEntityProviders.forEach((type, provider) -> mc.blockEntityRenderers.put(type, provider.create(blockEntityContext)));
        Map<PlayerModelType, AvatarRenderer<AbstractClientPlayer>> players = new EnumMap<>(PlayerModelType.class);
        Map<PlayerModelType, AvatarRenderer<ClientMannequin>> mannequins = new EnumMap<>(PlayerModelType.class);
        for (PlayerModelType type : PlayerModelType.values()) {
            players.put(type, new AvatarRenderer<>(context, type == PlayerModelType.SLIM));
            mannequins.put(type, new AvatarRenderer<>(context, type == PlayerModelType.SLIM));
        }
        // Every player uses the wide-arm renderer, whereas Minecraft picks wide or slim per player
        // skin.
        renderers.put(EntityType.PLAYER, players.get(PlayerModelType.WIDE));
        modBus.post(new EntityRenderersEvent.AddLayers(players, mannequins));
        modBus.post(new RegisterMenuScreensEvent(mc.menuScreens));
        // These vanilla layers draw nothing here, unlike Minecraft's, which draw the hotbar,
        // experience, health, armour, food and air.
        for (Identifier id : List.of(VanillaGuiLayers.HOTBAR, VanillaGuiLayers.CONTEXTUAL_INFO_BAR_BACKGROUND, VanillaGuiLayers.EXPERIENCE_LEVEL, VanillaGuiLayers.PLAYER_HEALTH, VanillaGuiLayers.ARMOR_LEVEL, VanillaGuiLayers.FOOD_LEVEL, VanillaGuiLayers.AIR_LEVEL))
            mc.guiLayers.add(Map.entry(id, (graphics, deltaTracker) -> {}));
        modBus.post(new RegisterGuiLayersEvent(mc.guiLayers));
        modBus.post(new RegisterBlockStateModels(mc.blockStateModels));
        modBus.post(new RegisterFluidModelsEvent(mc.fluidModels));
        modBus.post(new RegisterPictureInPictureRenderersEvent(mc.pictureInPictureRenderers));
        Map<Identifier, PreparableReloadListener> listeners = new LinkedHashMap<>(Map.of(Identifier.withDefaultNamespace("atlases"), mc.atlasManager));
        modBus.post(new AddClientReloadListenersEvent(listeners));
        // Only ResourceManagerReloadListener instances are reloaded, once at start, and other
        // listeners never run, while Minecraft drives every listener through its reload.
        for (PreparableReloadListener listener : listeners.values())
            if (listener instanceof ResourceManagerReloadListener reloadListener) reloadListener.onResourceManagerReload(mc.resourceManager);
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(mc.commands));
        return mc;
    }

    public void onLogin(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
        // Packets sent to the client are handled within the same call, with no encoding, thread
        // hand-off or real connection between them.
        serverPlayer.connection = new ServerGamePacketListenerImpl() {
            @Override public void send(Packet<?> packet) { handle(packet); }
        };
        level = null;
        follow();
    }
    /**
     * Client state is copied straight from the server player on each tick, where Minecraft
     * receives it through packets.
     */
    private void follow() {
        ServerPlayer sp = serverPlayer;
        if (level == null || level.serverLevel != sp.level()) {
            level = new ClientLevel(server.getLevel(sp.level().dimension()));
            ClientPacketListener connection = new ClientPacketListener(this::send);
            player = new LocalPlayer(level, new GameProfile(sp.getUUID(), sp.getName().getString()), connection);
            gameMode = new MultiPlayerGameMode(connection);
        }
        player.snapTo(sp.getX(), sp.getY(), sp.getZ(), sp.getYRot(), sp.getXRot());
        player.hurtTo(sp.getHealth());
        player.tickCount = sp.tickCount;
        player.hurtTime = sp.hurtTime;
        player.invulnerableTime = sp.invulnerableTime;
        player.getAttribute(Attributes.ARMOR).setBaseValue(sp.getArmorValue());
        for (int i = 0; i < sp.getInventory().getContainerSize(); i++) player.getInventory().setItem(i, sp.getInventory().getItem(i));
        player.getInventory().setSelectedSlot(sp.getInventory().getSelectedSlot());
        gameMode.setLocalMode(sp.gameMode.getGameModeForPlayer());
        if (player.containerMenu != player.inventoryMenu && player.containerMenu != sp.containerMenu) {
            player.containerMenu = player.inventoryMenu;
            setScreen(null);
        }
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void handle(Packet<?> packet) {
        if (packet instanceof ClientboundCustomPayloadPacket p) NetworkRegistry.handleModdedPayload(p.payload(), player);
        MenuScreens.ScreenConstructor constructor = packet instanceof ClientboundOpenScreenPacket p ? menuScreens.get(p.type()) : null;
        if (constructor != null) {
            // The client reuses the server's menu object, whereas Minecraft builds a separate
            // client menu from the menu type in the packet.
            player.containerMenu = serverPlayer.containerMenu;
            setScreen((Screen) constructor.create(serverPlayer.containerMenu, player.getInventory(), ((ClientboundOpenScreenPacket) packet).title()));
        }
    }
    /**
     * Serverbound packets other than these six kinds are dropped.
     */
    private void send(Packet<?> packet) {
        ServerPlayer sp = serverPlayer;
        AbstractContainerMenu menu = sp.containerMenu;
        if (packet instanceof ServerboundCustomPayloadPacket p) NetworkRegistry.handleModdedPayload(p.payload(), sp);
        else if (packet instanceof ServerboundContainerClickPacket p && p.containerId() == menu.containerId) menu.clicked(p.slotNum(), p.buttonNum(), p.clickType(), sp);
        else if (packet instanceof ServerboundContainerButtonClickPacket p && p.containerId() == menu.containerId && menu.clickMenuButton(sp, p.buttonId())) menu.broadcastChanges();
        else if (packet instanceof ServerboundContainerClosePacket p && p.containerId() == menu.containerId) sp.closeContainer();
        else if (packet instanceof ServerboundChangeGameModePacket p) sp.gameMode.changeGameModeForPlayer(p.mode());
        else if (packet instanceof ServerboundInteractPacket p && p.getTarget(sp.level()) != null) sp.attack(p.getTarget(sp.level()));
    }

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
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (serverPlayer != null) follow();
        gui.tick();
        if (screen != null) screen.tick();
        else if (player != null) handleKeybinds();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
    private boolean startAttack() {
        if (hitResult instanceof EntityHitResult hit) gameMode.attack(player, hit.getEntity());
        player.swing(InteractionHand.MAIN_HAND);
        return false;
    }
    private void continueAttack(boolean leftClick) {
        // Only swings the arm, while Minecraft also keeps breaking the targeted block here.
        if (leftClick) player.swing(InteractionHand.MAIN_HAND);
    }
    private void handleKeybinds() {
        while (options.keyInventory.consumeClick()) setScreen(new InventoryScreen(player));
        while (options.keyAttack.consumeClick()) startAttack();
        continueAttack(screen == null && options.keyAttack.isDown() && mouseHandler.isMouseGrabbed());
    }

    public void keyPress(int key) {
        KeyEvent event = new KeyEvent(key, 0, 0);
        if (screen != null) { screen.keyPressed(event); return; }
        if (options.keyDebugModifier.isDown() && options.keyDebugSwitchGameMode.matches(event)) {
            handledDebugKey = true;
            if (canSwitchGameMode()) setScreen(new GameModeSwitcherScreen());
        }
        for (KeyMapping mapping : options.keyMappings) if (mapping.matches(event)) mapping.setDown(true);
    }
    public void keyRelease(int key) {
        KeyEvent event = new KeyEvent(key, 0, 0);
        if (screen != null) screen.keyReleased(event);
        if (options.keyDebugModifier.matches(event)) {
            if (!handledDebugKey) debugOverlay.toggleOverlay();
            handledDebugKey = false;
        }
        for (KeyMapping mapping : options.keyMappings) if (mapping.matches(event)) mapping.setDown(false);
    }
    public void type(String text) {
        text.codePoints().forEach(codePoint -> { if (screen != null) screen.charTyped(new CharacterEvent(codePoint, 0)); });
    }
    /**
     * Clicks reach only an open screen, pressed and released at once, and never set a mouse key
     * mapping such as attack, as they do in Minecraft.
     */
    public void click(int x, int y, int button, int modifiers) {
        mouseX = x;
        mouseY = y;
        MouseButtonEvent event = new MouseButtonEvent(x, y, new MouseButtonInfo(button, modifiers));
        if (screen != null) screen.mouseClicked(event, false);
        if (screen != null) screen.mouseReleased(event);
    }
    public int runCommand(String command) throws CommandSyntaxException { return commands.execute(command, new CommandSourceStack(chat::add)); }

    public SubmitNodeStorage renderFrame() {
        SubmitNodeStorage out = new SubmitNodeStorage();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(window.getGuiScaledWidth(), window.getGuiScaledHeight(), out.submits);
        if (level != null && player != null) {
            int chunks = options.getEffectiveRenderDistance();
            float far = chunks * 16;
            out.submits.add(NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(FogType.NONE, far, far - Mth.clamp(far / 10, 4, 64))));
            CameraRenderState camera = new CameraRenderState();
            camera.xRot = player.getXRot();
            camera.yRot = player.getYRot();
            Vec3 eye = player.getEyePosition();
            PoseStack poseStack = new PoseStack();
            for (Entity entity : level.getAllEntities())
                if (!(entity instanceof Player) && entity.distanceToSqr(eye) < far * far && entityRenderDispatcher.getRenderer(entity) != null) {
                    // Partial tick is fixed at 1, so positions are not interpolated between ticks
                    // as in Minecraft.
                    EntityRenderState state = entityRenderDispatcher.extractEntity(entity, 1.0F);
                    entityRenderDispatcher.submit(state, camera, state.x - eye.x, state.y - eye.y, state.z - eye.z, poseStack, out);
                }
            for (int x = -chunks; x <= chunks; x++)
                for (int z = -chunks; z <= chunks; z++) {
                    LevelChunk chunk = level.getChunkSource().getChunk((player.blockPosition().getX() >> 4) + x, (player.blockPosition().getZ() >> 4) + z, false);
                    if (chunk != null) for (BlockEntity blockEntity : List.copyOf(chunk.getBlockEntities().values())) submitBlockEntity(blockEntity, eye, poseStack, out, camera);
                }
            for (Map.Entry<Identifier, GuiLayer> layer : guiLayers)
                if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(layer.getKey())).isCanceled()) {
                    out.submits.add(layer.getKey());
                    layer.getValue().render(graphics, runsNormally -> 1.0F);
                }
        }
        if (screen != null) {
            screen.extractBackground(graphics, mouseX, mouseY, 1.0F);
            screen.extractRenderState(graphics, mouseX, mouseY, 1.0F);
        }
        return out;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void submitBlockEntity(BlockEntity blockEntity, Vec3 eye, PoseStack poseStack, SubmitNodeStorage out, CameraRenderState camera) {
        BlockEntityRenderer renderer = blockEntityRenderers.get(blockEntity.getType());
        if (renderer == null) return;
        BlockEntityRenderState state = renderer.createRenderState();
        // Null is passed where Minecraft passes the block's breaking progress.
        renderer.extractRenderState(blockEntity, state, 1.0F, eye, null);
        poseStack.pushPose();
        poseStack.translate((float) (blockEntity.getBlockPos().getX() - eye.x), (float) (blockEntity.getBlockPos().getY() - eye.y), (float) (blockEntity.getBlockPos().getZ() - eye.z));
        renderer.submit(state, poseStack, out, camera);
        poseStack.popPose();
    }
}
