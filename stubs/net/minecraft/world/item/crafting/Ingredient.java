// Stand-in for Minecraft's Ingredient: only what cavegame calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Codec<Ingredient> CODEC = new Codec<>() {};
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = new StreamCodec<>() {};
    private final Set<Item> items;
    private Ingredient(Set<Item> items) { this.items = items; }
    public static Ingredient of(ItemLike item) { return new Ingredient(Set.of(item.asItem())); }
    public boolean test(ItemStack stack) { return items.contains(stack.getItem()); }
}
