/*
 * Groups a population cap, the mob types that count toward it, and a function that draws a spawn
 * height from a random source.
 */
package com.cytevia.cavegame.world.spawn;

import java.util.List;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public record AlphaSpawnPool(int cap,
                             List<Supplier<? extends EntityType<? extends Mob>>> types,
                             ToIntFunction<RandomSource> spawnHeight) {

    /**
     * Resolves each supplier on every call and compares by reference, so a type matches only if it
     * is the same registered instance.
     */
    public boolean contains(EntityType<?> type) {
        for (Supplier<? extends EntityType<? extends Mob>> supplier : this.types) {
            if (supplier.get() == type) {
                return true;
            }
        }
        return false;
    }
}
