// Stand-in for NeoForge's loader and Minecraft's integrated game: loads the mod, feeds it its data, runs its server and client.
package net.neoforged.fml.loading;

import com.mojang.authlib.GameProfile;
import com.mojang.serialization.MapCodec;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ReloadableServerRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.jspecify.annotations.Nullable;

public final class StandInLauncher extends MinecraftServer {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final int DEFAULT_TICKS = 20;
    private static final long SEED = 1234567L;
    private static final int FLAT_TOP = 63;
    private static final int FLAT_DIRT = 60;
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(Registries.SOUND_EVENT,
            NeoForgeRegistries.Keys.FLUID_TYPES, Registries.FLUID, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM,
            Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.RECIPE_TYPE, Registries.RECIPE_SERIALIZER,
            Registries.POINT_OF_INTEREST_TYPE, Registries.CHUNK_GENERATOR, Registries.CREATIVE_MODE_TAB,
            NeoForgeRegistries.Keys.ATTACHMENT_TYPES);
    private static @Nullable StandInLauncher running;

    public final IEventBus modBus = BusBuilder.builder().build();
    public final String modId;
    public final Minecraft client;
    private final ReloadableServerRegistries.Loaded data;
    private final Map<String, ServerPlayer> knownPlayers = new LinkedHashMap<>();

    public static void main(String[] args) {
        if (StandInClassLoader.relaunch(StandInLauncher.class, args)) return;
        StandInLauncher game = start();
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_TICKS;
        ServerPlayer player = game.login("Player");
        game.tick(ticks);
        System.out.println(game.report(player, ticks));
    }

    /** Starts the game once per JVM and returns it. */
    public static synchronized StandInLauncher start() {
        if (running == null) running = new StandInLauncher();
        return running;
    }

    private StandInLauncher() {
        URL toml = StandInLauncher.class.getClassLoader().getResource(MODS_TOML);
        if (toml == null) throw new IllegalStateException("No " + MODS_TOML + " on the class path");
        // Only the first modId in the file is used; NeoForge loads every mod entry a mods file
        // declares.
        Matcher id = MOD_ID.matcher(read(toml));
        if (!id.find()) throw new IllegalStateException("No modId in " + MODS_TOML);
        modId = id.group(1);
        List<Class<?>> common = new ArrayList<>();
        List<Class<?>> clientOnly = new ArrayList<>();
        Class<?> modClass = null;
        for (Class<?> type : scan(root(toml))) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = type;
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // Every subscriber of the mod is registered, a server-only one too, whereas NeoForge
            // registers one only when the running distribution is in its list; those listing the
            // dedicated server are hooked before the registry events, the rest only after the
            // levels exist.
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (List.of(subscriber.value()).contains(Dist.DEDICATED_SERVER) ? common : clientOnly).add(type);
            }
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class for " + modId);
        var container = new ModContainer() {
            void loadConfigs() {
                configs.values().forEach(spec -> ((ModConfigSpec) spec).values().forEach(ModConfigSpec.ConfigValue::load));
            }
        };
        try {
            // Only a constructor taking exactly an IEventBus and a ModContainer, in that order, is
            // found; NeoForge also accepts other combinations of these and Dist, in any order.
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass, e);
        }
        common.forEach(this::subscribe);
        // RegisterEvent fires only for the registries listed above and in that order; NeoForge
        // fires it for every registry.
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            modBus.post(new RegisterEvent(key, BuiltInRegistries.REGISTRY.getValue(key.identifier())));
        }
        container.loadConfigs();
        modBus.post(new EntityAttributeCreationEvent(CommonHooks.getAttributesView()));
        modBus.post(new RegisterSpawnPlacementsEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        data = ReloadableServerRegistries.gather(modBus);
        createLevels();
        clientOnly.forEach(this::subscribe);
        client = Minecraft.start(this, modBus);
    }

    private void createLevels() {
        Registry<LevelStem> stems = data.registryAccess().lookupOrThrow(Registries.LEVEL_STEM);
        Holder<Biome> anyBiome = data.registryAccess().lookupOrThrow(Registries.BIOME).listElements().findFirst().orElseThrow();
        // The overworld gets the flat generator with the first stem's dimension type and the first
        // listed biome, not the generator the data defines.
        addLevel(Level.OVERWORLD, new LevelStem(stems.stream().findFirst().orElseThrow().type(), new FlatGenerator(anyBiome)));
        for (LevelStem stem : stems) addLevel(ResourceKey.create(Registries.DIMENSION, stems.getKey(stem)), stem);
    }

    private void addLevel(ResourceKey<Level> key, LevelStem stem) {
        // Each level gets its own level data; Minecraft's other dimensions read the overworld's
        // through a derived view.
        PrimaryLevelData levelData = new PrimaryLevelData(new LevelSettings("world", GameType.SURVIVAL, false, Difficulty.NORMAL, true));
        levelData.setSpawn(new LevelData.RespawnData(new GlobalPos(key, new BlockPos(0, FLAT_TOP + 1, 0)), 0.0F, 0.0F));
        levels.put(key, new ServerLevel(this, levelData, key, stem, SEED));
    }

    private void subscribe(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || method.getParameterCount() != 1) continue;
            method.setAccessible(true);
            @SuppressWarnings("unchecked")
            Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Listener " + method + " failed", e.getCause() == null ? e : e.getCause());
                }
            });
        }
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel level(ResourceKey<Level> key) {
        return levels.get(key);
    }

    /** Logs a player in: a new one at the overworld spawn, or the one of that name from before, where it was. */
    public ServerPlayer login(String name) {
        ServerPlayer player = knownPlayers.get(name);
        if (player == null) {
            // The UUID is a name-based hash of the bare name; Minecraft's offline UUIDs hash the
            // name with an "OfflinePlayer:" prefix.
            player = new ServerPlayer(this, overworld(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
            BlockPos spawn = overworld().getRespawnData().pos();
            player.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
            knownPlayers.put(name, player);
        }
        if (!player.level().players().contains(player)) {
            player.unsetRemoved();
            player.level().addNewPlayer(player);
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        client.onLogin(player);
        return player;
    }

    /** Respawns a dead player as the player list does: a new player at the overworld spawn keeping what is copied on death. */
    public ServerPlayer respawn(ServerPlayer dead) {
        dead.level().removePlayerImmediately(dead, Entity.RemovalReason.KILLED);
        ServerPlayer player = new ServerPlayer(this, overworld(), dead.getGameProfile());
        player.copyAttachmentsOnDeath(dead);
        BlockPos spawn = overworld().getRespawnData().pos();
        // Always the overworld spawn here; Minecraft's player list respawns a player at a valid
        // bed or anchor it set, in that dimension.
        player.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        overworld().addNewPlayer(player);
        knownPlayers.put(player.getGameProfile().name(), player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        client.onLogin(player);
        return player;
    }

    /** Logs a player out: it leaves its level and is kept for the next login. */
    public void logout(ServerPlayer player) {
        // Nothing is saved and no logged-out event is posted; the same object is kept in
        // knownPlayers and comes back on the next login.
        player.level().removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
    }

    /** Runs game ticks: every server level, then the client. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Ticks run back to back with no 50 ms pacing, and the time check always reports time
            // left.
            for (ServerLevel level : List.copyOf(levels.values())) level.tick(() -> true);
            client.tick();
        }
    }

    @Override
    public RegistryAccess registryAccess() {
        return data.registryAccess();
    }

    @Override
    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return data.holder();
    }

    @Override
    public RecipeManager getRecipeManager() {
        return data.recipes();
    }

    /** What the start loaded and did: the mod, its registry entries, the levels and the player's inventory. */
    public String report(ServerPlayer player, int ticks) {
        StringBuilder out = new StringBuilder("Loaded mod ").append(modId).append('\n');
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            long entries = ownEntries(registry);
            if (entries > 0) out.append("  ").append(registry.key().identifier()).append(": ").append(entries).append('\n');
        }
        out.append("Levels:");
        levels.keySet().forEach(key -> out.append(' ').append(key.identifier()));
        out.append("\nRan ").append(ticks).append(" ticks; ").append(player.getName().getString()).append(" is in ")
                .append(player.level().dimension().identifier()).append(" holding:");
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (!stack.isEmpty()) out.append(' ').append(stack.getCount()).append(' ').append(BuiltInRegistries.ITEM.getKey(stack.getItem()));
        }
        return out.toString();
    }

    private <T> long ownEntries(Registry<T> registry) {
        return registry.stream().filter(value -> modId.equals(registry.getKey(value).getNamespace())).count();
    }

    private static String read(URL url) {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + url, e);
        }
    }

    private static Path root(URL toml) {
        try {
            return Path.of(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The classes of the mod that carry a loader annotation, found by their class files as FML's scan does. */
    private static List<Class<?>> scan(Path root) {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                if (!bytes.contains("Lnet/neoforged/fml/common/Mod;") && !bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) continue;
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                found.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, StandInLauncher.class.getClassLoader()));
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan " + root, e);
        }
        return found;
    }

    /** The overworld of this game: a plain flat world of bedrock, stone, dirt and grass up to y 63. */
    private static final class FlatGenerator extends ChunkGenerator {
        private FlatGenerator(Holder<Biome> biome) {
            super(new FixedBiomeSource(biome));
        }

        private static BlockState layer(int y) {
            return y == 0 ? Blocks.BEDROCK.defaultBlockState() : y < FLAT_DIRT ? Blocks.STONE.defaultBlockState()
                    : y < FLAT_TOP ? Blocks.DIRT.defaultBlockState() : y == FLAT_TOP ? Blocks.GRASS_BLOCK.defaultBlockState()
                    : Blocks.AIR.defaultBlockState();
        }

        /**
         * The flat overworld cannot be encoded, unlike Minecraft's generators, which are saved
         * through their codec.
         */
        @Override protected MapCodec<? extends ChunkGenerator> codec() { throw new UnsupportedOperationException("The flat overworld is not saved"); }
        @Override public void applyCarvers(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk) {}
        @Override public void buildSurface(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {}
        @Override public void spawnOriginalMobs(WorldGenRegion region) {}
        @Override public int getGenDepth() { return FLAT_TOP + 1; }
        @Override public int getSeaLevel() { return FLAT_TOP; }
        @Override public int getMinY() { return 0; }
        @Override public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
            BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
            for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = 0; y <= FLAT_TOP; y++) chunk.setBlockState(cursor.set(x, y, z), layer(y));
            return CompletableFuture.completedFuture(chunk);
        }
        @Override public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor heightAccessor, RandomState randomState) { return FLAT_TOP + 1; }
        @Override public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor heightAccessor, RandomState randomState) {
            BlockState[] states = new BlockState[FLAT_TOP + 1];
            for (int y = 0; y <= FLAT_TOP; y++) states[y] = layer(y);
            return new NoiseColumn(0, states);
        }
        @Override public void addDebugScreenInfo(List<String> result, RandomState randomState, BlockPos pos) {}
    }
}
