// Stand-in for Minecraft's AlternativesEntry: only what cavegame calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class AlternativesEntry extends LootPoolEntryContainer {
    private final List<LootPoolEntryContainer> children;
    AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) { super(conditions); this.children = children; }
    public static Builder alternatives(LootPoolEntryContainer.Builder<?>... children) { return new Builder(children); }
    @Override public boolean expand(LootContext context, Consumer<Entry> output) {
        if (!canRun(context)) return false;
        for (LootPoolEntryContainer c : children) if (c.expand(context, output)) return true;
        return false;
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer> children = new ArrayList<>();
        public Builder(LootPoolEntryContainer.Builder<?>... children) { for (LootPoolEntryContainer.Builder<?> c : children) this.children.add(c.build()); }
        @Override protected Builder getThis() { return this; }
        @Override public Builder otherwise(LootPoolEntryContainer.Builder<?> other) { children.add(other.build()); return this; }
        @Override public LootPoolEntryContainer build() { return new AlternativesEntry(List.copyOf(children), List.copyOf(conditions)); }
    }
}
