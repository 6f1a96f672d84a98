// Stand-in for Minecraft's ItemStack: only what cavegame calls.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    /**
     * These codecs have no encode or decode logic in this stub, unlike Minecraft's ItemStack
     * codecs, which serialize the item, count and components.
     */
    public static final Codec<ItemStack> CODEC = new Codec<>() {}, OPTIONAL_CODEC = new Codec<>() {};
    private final @Nullable Item item;
    private int count, damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(@Nullable ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }
    public boolean isEmpty() { return this == EMPTY || item == null || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item item) { return getItem() == item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { setCount(count + amount); }
    public void shrink(int amount) { grow(-amount); }
    public void limitSize(int max) { if (!isEmpty() && count > max) setCount(max); }
    public void consume(int amount, @Nullable LivingEntity user) { if (user == null || !user.hasInfiniteMaterials()) shrink(amount); }
    public ItemStack split(int amount) { ItemStack part = copyWithCount(Math.min(amount, getCount())); shrink(part.getCount()); return part; }
    public ItemStack copy() { return copyWithCount(getCount()); }
    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }
    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }
    public int getMaxDamage() { return getItem().getMaxDamage(); }
    public boolean isDamageableItem() { return getMaxDamage() > 0; }
    public void setDamageValue(int damage) { this.damage = Math.max(0, damage); }
    /**
     * The slot is ignored and the damage is applied unchanged here, whereas Minecraft first lets
     * enchantments such as Unbreaking reduce it and reports the broken item for that equipment
     * slot.
     */
    public void hurtAndBreak(int amount, @Nullable LivingEntity user, EquipmentSlot slot) {
        if (!isDamageableItem() || user != null && user.hasInfiniteMaterials()) return;
        setDamageValue(damage + amount);
        if (damage >= getMaxDamage()) shrink(1);
    }
    public float getDestroySpeed(BlockState state) { return getItem().getDestroySpeed(this, state); }
    public boolean isCorrectToolForDrops(BlockState state) { return getItem().isCorrectToolForDrops(this, state); }
    public void mineBlock(Level level, BlockState state, BlockPos pos, Player miner) { getItem().mineBlock(this, level, state, pos, miner); }
    public <T> @Nullable T set(DataComponentType<T> type, @Nullable T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }
    public <T> @Nullable T get(DataComponentType<T> type) { return (T) components.get(type); }
    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return isSameItem(a, b) && a.damage == b.damage && Objects.equals(a.components, b.components); }
    public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
    public String toString() { return getCount() + " " + getItem(); }
}
