// Stand-in for Minecraft's CompoundContainer: only what cavegame calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CompoundContainer implements Container {
    private final Container first, second;
    public CompoundContainer(Container first, Container second) { this.first = first; this.second = second; }
    private Container of(int slot) { return slot < first.getContainerSize() ? first : second; }
    private int in(int slot) { return slot < first.getContainerSize() ? slot : slot - first.getContainerSize(); }
    public int getContainerSize() { return first.getContainerSize() + second.getContainerSize(); }
    public boolean isEmpty() { return first.isEmpty() && second.isEmpty(); }
    public ItemStack getItem(int slot) { return of(slot).getItem(in(slot)); }
    public ItemStack removeItem(int slot, int count) { return of(slot).removeItem(in(slot), count); }
    public ItemStack removeItemNoUpdate(int slot) { return of(slot).removeItemNoUpdate(in(slot)); }
    public void setItem(int slot, ItemStack stack) { of(slot).setItem(in(slot), stack); }
    public int getMaxStackSize() { return first.getMaxStackSize(); }
    public void setChanged() { first.setChanged(); second.setChanged(); }
    public boolean stillValid(Player player) { return first.stillValid(player) && second.stillValid(player); }
    public void clearContent() { first.clearContent(); second.clearContent(); }
}
