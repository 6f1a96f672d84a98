// Stand-in for Minecraft's LootTable: only what cavegame calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());
    private final List<LootPool> pools;
    LootTable(List<LootPool> pools) { this.pools = pools; }
    public static Builder lootTable() { return new Builder(); }
    public void getRandomItems(LootParams params, Consumer<ItemStack> output) {
        LootContext context = new LootContext(params, params.getLevel().getRandom());
        // Stacks pass through unsplit, whereas Minecraft's table breaks a stack larger than its
        // item's maximum size into several.
        for (LootPool pool : pools) pool.addRandomItems(output, context);
    }
    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> out = new ArrayList<>();
        getRandomItems(params, out::add);
        return out;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();
        public Builder withPool(LootPool.Builder pool) { pools.add(pool.build()); return this; }
        public LootTable build() { return new LootTable(List.copyOf(pools)); }
    }
}
