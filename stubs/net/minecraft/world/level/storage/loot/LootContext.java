// Stand-in for Minecraft's LootContext: only what cavegame calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import org.jspecify.annotations.Nullable;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    LootContext(LootParams params, RandomSource random) { this.params = params; this.random = random; }
    public RandomSource getRandom() { return random; }
    public ServerLevel getLevel() { return params.getLevel(); }
    public <T> T getParameter(ContextKey<T> key) { return params.getParameter(key); }
    public <T> @Nullable T getOptionalParameter(ContextKey<T> key) { return params.getOptionalParameter(key); }
    public enum EntityTarget {
        THIS(LootContextParams.THIS_ENTITY), ATTACKER(LootContextParams.ATTACKING_ENTITY), DIRECT_ATTACKER(LootContextParams.DIRECT_ATTACKING_ENTITY);
        private final ContextKey<? extends Entity> param;
        EntityTarget(ContextKey<? extends Entity> param) { this.param = param; }
        public ContextKey<? extends Entity> contextParam() { return param; }
    }
}
