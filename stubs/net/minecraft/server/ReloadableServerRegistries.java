// Stand-in for Minecraft's ReloadableServerRegistries: only what cavegame calls.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class ReloadableServerRegistries {
    private static final List<TagKey<?>> NEEDS_IRON = List.of(BlockTags.NEEDS_IRON_TOOL, BlockTags.NEEDS_DIAMOND_TOOL);
    private static final List<TagKey<?>> NEEDS_STONE = List.of(BlockTags.NEEDS_STONE_TOOL, BlockTags.NEEDS_IRON_TOOL, BlockTags.NEEDS_DIAMOND_TOOL);
    /**
     * Hard-codes which needs_*_tool tags each incorrect_for_*_tool tag takes in, where Minecraft
     * reads these inclusions from its data pack tag files.
     */
    private static final Map<TagKey<?>, List<TagKey<?>>> INCORRECT_FOR_TOOLS = Map.of(BlockTags.INCORRECT_FOR_WOODEN_TOOL, NEEDS_STONE, BlockTags.INCORRECT_FOR_GOLD_TOOL, NEEDS_STONE,
        BlockTags.INCORRECT_FOR_STONE_TOOL, NEEDS_IRON, BlockTags.INCORRECT_FOR_IRON_TOOL, List.of(BlockTags.NEEDS_DIAMOND_TOOL));
    public record Loaded(RegistryAccess.Frozen registryAccess, Holder holder, RecipeManager recipes) {}

    public static class Holder {
        private final HolderLookup.Provider registries;
        public Holder(HolderLookup.Provider registries) { this.registries = registries; }
        public LootTable getLootTable(ResourceKey<LootTable> key) { return registries.lookupOrThrow(Registries.LOOT_TABLE).get(key).map(net.minecraft.core.Holder::value).orElse(LootTable.EMPTY); }
    }

    /**
     * Builds registries, tags, translations and recipes by posting GatherDataEvent and reading the
     * data generators' output in memory, instead of loading data packs from a resource manager as
     * Minecraft does.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Loaded gather(IEventBus modBus) {
        DataGenerator generator = new DataGenerator(Path.of(""));
        GatherDataEvent event = new GatherDataEvent.Client(generator, CompletableFuture.completedFuture(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY)));
        modBus.post(event);
        Map<Path, Object> written = generator.run();
        Map<ResourceKey, Map<ResourceKey, Object>> elements = new LinkedHashMap<>();
        Map<TagKey, List<ResourceKey>> tags = new LinkedHashMap<>();
        Map<String, String> lang = new HashMap<>();
        written.forEach((path, value) -> {
            String kind = path.getName(2).toString();
            if (kind.equals("lang")) lang.putAll((Map<String, String>) value);
            else if (kind.equals("tags") && !((List<?>) value).isEmpty()) {
                Identifier registry = ((List<ResourceKey>) value).get(0).registry();
                tags.put(TagKey.create(ResourceKey.createRegistryKey(registry), id(path, 3 + registry.getPath().split("/").length)), (List<ResourceKey>) value);
            } else if (path.startsWith("data")) {
                ResourceKey registry = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(kind));
                elements.computeIfAbsent(registry, k -> new LinkedHashMap<>()).put(ResourceKey.create(registry, id(path, 3)), value);
            }
        });
        INCORRECT_FOR_TOOLS.forEach((tag, needs) -> {
            List<ResourceKey> keys = new ArrayList<>(tags.getOrDefault(tag, List.of()));
            needs.forEach(need -> keys.addAll(tags.getOrDefault(need, List.of())));
            tags.put(tag, keys);
        });
        Map<ResourceKey, Object> loot = elements.remove(Registries.LOOT_TABLE), recipes = elements.remove(Registries.RECIPE);
        RegistrySetBuilder datapack = new RegistrySetBuilder();
        elements.forEach((registry, values) -> datapack.add(registry, context -> values.forEach(context::register)));
        RegistryAccess.Frozen access = datapack.build((RegistryAccess) event.getLookupProvider().join());
        Map<Registry, Map<TagKey, List<net.minecraft.core.Holder>>> bound = new LinkedHashMap<>();
        tags.forEach((tag, keys) -> {
            Registry registry = access.lookupOrThrow(tag.registry());
            bound.computeIfAbsent(registry, r -> new LinkedHashMap<>()).put(tag, keys.stream().map(k -> (net.minecraft.core.Holder) registry.getOrThrow(k)).toList());
        });
        bound.forEach((registry, map) -> ((MappedRegistry) registry).bindTags(map));
        // Installs the generated translations as the global Language, which Minecraft's server
        // registry loading does not touch.
        Language.inject(new Language() { @Override public String getOrDefault(String key, String defaultValue) { return lang.getOrDefault(key, defaultValue); } });
        RecipeManager recipeManager = new RecipeManager();
        List<RecipeHolder<?>> holders = new ArrayList<>();
        if (recipes != null) recipes.forEach((key, recipe) -> holders.add(new RecipeHolder<>(key, (Recipe<?>) recipe)));
        recipeManager.replaceRecipes(holders);
        RegistrySetBuilder lootTables = new RegistrySetBuilder().add(Registries.LOOT_TABLE, context -> { if (loot != null) loot.forEach((key, table) -> context.register(key, (LootTable) table)); });
        return new Loaded(access, new Holder(lootTables.build(access)), recipeManager);
    }

    private static Identifier id(Path path, int from) {
        String file = path.subpath(from, path.getNameCount()).toString();
        return Identifier.fromNamespaceAndPath(path.getName(1).toString(), file.substring(0, file.length() - ".json".length()));
    }
}
