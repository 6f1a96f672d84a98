// Stand-in for Minecraft's LootItemRandomChanceCondition: only what cavegame calls.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record LootItemRandomChanceCondition(NumberProvider chance) implements LootItemCondition {
    public static LootItemCondition.Builder randomChance(float chance) { return () -> new LootItemRandomChanceCondition(ConstantValue.exactly(chance)); }
    @Override public boolean test(LootContext context) { return context.getRandom().nextFloat() < chance.getFloat(context); }
}
