// Stand-in for Minecraft's MinecraftServer: only what cavegame calls.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import org.jspecify.annotations.Nullable;

public abstract class MinecraftServer {
    protected final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    /**
     * The recipe manager and game rules here are fresh objects built by the stub, not loaded from
     * data packs or world save data as in Minecraft.
     */
    private final RecipeManager recipeManager = new RecipeManager();
    private final GameRules gameRules = new GameRules();
    public abstract RegistryAccess registryAccess();
    public abstract ReloadableServerRegistries.Holder reloadableRegistries();
    public @Nullable ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public GameRules getGameRules() { return gameRules; }
}
