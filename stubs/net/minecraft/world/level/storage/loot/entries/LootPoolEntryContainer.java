// Stand-in for Minecraft's LootPoolEntryContainer: only what cavegame calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> conditions;
    protected LootPoolEntryContainer(List<LootItemCondition> conditions) { this.conditions = conditions; }
    protected final boolean canRun(LootContext context) {
        for (LootItemCondition c : conditions) if (!c.test(context)) return false;
        return true;
    }
    public abstract boolean expand(LootContext context, Consumer<Entry> output);

    /**
     * Entries here only create stacks; the game's Entry also reports a luck-adjusted weight for
     * selection.
     */
    public interface Entry { void createItemStack(Consumer<ItemStack> output, LootContext context); }

    public abstract static class Builder<T extends Builder<T>> {
        protected final List<LootItemCondition> conditions = new ArrayList<>();
        protected abstract T getThis();
        public T when(LootItemCondition.Builder condition) { conditions.add(condition.build()); return getThis(); }
        public AlternativesEntry.Builder otherwise(Builder<?> other) { return new AlternativesEntry.Builder(this, other); }
        public abstract LootPoolEntryContainer build();
    }
}
