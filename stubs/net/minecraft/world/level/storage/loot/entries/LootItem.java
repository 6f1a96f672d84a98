// Stand-in for Minecraft's LootItem: only what cavegame calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolEntryContainer {
    private final Item item;
    private final List<LootItemFunction> functions;
    LootItem(Item item, List<LootItemCondition> conditions, List<LootItemFunction> functions) { super(conditions); this.item = item; this.functions = functions; }
    public static Builder lootTableItem(ItemLike item) { return new Builder(item.asItem()); }
    @Override public boolean expand(LootContext context, Consumer<Entry> output) {
        if (!canRun(context)) return false;
        output.accept((out, ctx) -> {
            ItemStack stack = new ItemStack(item);
            for (LootItemFunction f : functions) stack = f.apply(stack, ctx);
            out.accept(stack);
        });
        return true;
    }

    /**
     * This builder has no setWeight or setQuality, which the game's singleton entry builders
     * offer.
     */
    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final Item item;
        private final List<LootItemFunction> functions = new ArrayList<>();
        Builder(Item item) { this.item = item; }
        @Override protected Builder getThis() { return this; }
        public Builder apply(LootItemFunction.Builder function) { functions.add(function.build()); return this; }
        @Override public LootPoolEntryContainer build() { return new LootItem(item, List.copyOf(conditions), List.copyOf(functions)); }
    }
}
