// Stand-in for Minecraft's LootPool: only what cavegame calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;
    private final List<LootItemFunction> functions;
    private final NumberProvider rolls;
    LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, List<LootItemFunction> functions, NumberProvider rolls) {
        this.entries = entries; this.conditions = conditions; this.functions = functions; this.rolls = rolls;
    }
    public static Builder lootPool() { return new Builder(); }
    public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
        for (LootItemCondition c : conditions) if (!c.test(context)) return;
        Consumer<ItemStack> decorated = stack -> { for (LootItemFunction f : functions) stack = f.apply(stack, context); output.accept(stack); };
        int n = rolls.getInt(context);
        for (int i = 0; i < n; i++) {
            List<LootPoolEntryContainer.Entry> picked = new ArrayList<>();
            for (LootPoolEntryContainer e : entries) e.expand(context, picked::add);
            // The pick is uniform over the expanded entries, with no weights, quality or luck, and
            // rolls have no luck bonus; Minecraft's pool draws by weight adjusted for luck.
            if (!picked.isEmpty()) picked.get(picked.size() == 1 ? 0 : context.getRandom().nextInt(picked.size())).createItemStack(decorated, context);
        }
    }

    public static class Builder {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.exactly(1.0F);
        public Builder setRolls(NumberProvider rolls) { this.rolls = rolls; return this; }
        public Builder add(LootPoolEntryContainer.Builder<?> entry) { entries.add(entry.build()); return this; }
        public Builder when(LootItemCondition.Builder condition) { conditions.add(condition.build()); return this; }
        public Builder apply(LootItemFunction.Builder function) { functions.add(function.build()); return this; }
        public LootPool build() { return new LootPool(List.copyOf(entries), List.copyOf(conditions), List.copyOf(functions), rolls); }
    }
}
