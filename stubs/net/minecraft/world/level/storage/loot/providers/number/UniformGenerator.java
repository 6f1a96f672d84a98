// Stand-in for Minecraft's UniformGenerator: only what cavegame calls.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public record UniformGenerator(NumberProvider min, NumberProvider max) implements NumberProvider {
    public static UniformGenerator between(float min, float max) { return new UniformGenerator(ConstantValue.exactly(min), ConstantValue.exactly(max)); }
    @Override public int getInt(LootContext context) {
        int lo = min.getInt(context), hi = max.getInt(context);
        // If max is below min this returns min; the game's inclusive int draw throws instead.
        return lo >= hi ? lo : lo + context.getRandom().nextInt(hi - lo + 1);
    }
    @Override public float getFloat(LootContext context) {
        float lo = min.getFloat(context), hi = max.getFloat(context);
        return lo >= hi ? lo : lo + context.getRandom().nextFloat() * (hi - lo);
    }
}
