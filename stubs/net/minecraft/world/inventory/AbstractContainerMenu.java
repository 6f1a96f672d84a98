// Stand-in for Minecraft's AbstractContainerMenu: only what cavegame calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import org.jspecify.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    private static final int SLOT_SIZE = 18, HOTBAR_GAP = 58, COLUMNS = 9, ROWS = 3;
    private static final double INTERACTION_BUFFER = 4.0;
    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final @Nullable MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
    public MenuType<?> getType() { return menuType; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.isWithinBlockInteractionRange(pos, INTERACTION_BUFFER), true);
    }
    protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }
    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < ROWS; row++)
            for (int col = 0; col < COLUMNS; col++) addSlot(new Slot(inventory, col + (row + 1) * COLUMNS, left + col * SLOT_SIZE, top + row * SLOT_SIZE));
        for (int col = 0; col < COLUMNS; col++) addSlot(new Slot(inventory, col, left + col * SLOT_SIZE, top + HOTBAR_GAP));
    }
    protected DataSlot addDataSlot(DataSlot slot) { dataSlots.add(slot); return slot; }
    protected void addDataSlots(ContainerData data) { for (int i = 0; i < data.getCount(); i++) addDataSlot(DataSlot.forContainer(data, i)); }
    /**
     * Empty in this stub, so slot and data slot changes are never sent anywhere; Minecraft sends
     * them to the listening clients.
     */
    public void broadcastChanges() {}
    public void slotsChanged(Container container) { broadcastChanges(); }
    public boolean clickMenuButton(Player player, int id) { return false; }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack carried) { this.carried = carried; }
    public void removed(Player player) {
        if (!carried.isEmpty()) { giveBack(player, carried); carried = ItemStack.EMPTY; }
    }
    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) giveBack(player, container.removeItemNoUpdate(i));
    }
    private static void giveBack(Player player, ItemStack stack) {
        if (!stack.isEmpty() && (!player.isAlive() || !player.getInventory().add(stack))) player.drop(stack, false);
    }
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean backwards) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++)
            for (int i = backwards ? end - 1 : start; !stack.isEmpty() && (backwards ? i >= start : i < end); i += backwards ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack here = slot.getItem();
                if (pass == 0 ? here.isEmpty() || !ItemStack.isSameItemSameComponents(here, stack) : !here.isEmpty() || !slot.mayPlace(stack)) continue;
                int before = stack.getCount();
                slot.safeInsert(stack, before);
                moved |= stack.getCount() < before;
            }
        return moved;
    }
    /**
     * Only quick-move, pickup, swap and throw clicks do anything here; Minecraft also handles
     * clone, drag-spreading and double-click gathering.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (clickType == ClickType.QUICK_MOVE && slotId >= 0) {
            Slot slot = slots.get(slotId);
            if (!slot.mayPickup(player)) return;
            for (ItemStack moved = quickMoveStack(player, slotId); !moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved); ) moved = quickMoveStack(player, slotId);
        } else if (clickType == ClickType.PICKUP && slotId == SLOT_CLICKED_OUTSIDE) {
            if (!carried.isEmpty()) player.drop(button == 0 ? carried : carried.split(1), true);
            if (button == 0) carried = ItemStack.EMPTY;
        } else if (clickType == ClickType.PICKUP && slotId >= 0) {
            Slot slot = slots.get(slotId);
            ItemStack here = slot.getItem();
            if (here.isEmpty()) {
                if (!carried.isEmpty()) slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
            } else if (slot.mayPickup(player)) {
                if (carried.isEmpty()) {
                    carried = slot.remove(button == 0 ? here.getCount() : (here.getCount() + 1) / 2);
                    slot.onTake(player, carried);
                } else if (slot.mayPlace(carried)) {
                    if (ItemStack.isSameItemSameComponents(here, carried)) slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
                    else if (carried.getCount() <= slot.getMaxStackSize(carried)) { slot.set(carried); carried = here; }
                } else if (ItemStack.isSameItemSameComponents(here, carried) && carried.getCount() + here.getCount() <= carried.getMaxStackSize()) {
                    ItemStack taken = slot.remove(here.getCount());
                    carried.grow(taken.getCount());
                    slot.onTake(player, taken);
                }
            }
            if (carried.isEmpty()) carried = ItemStack.EMPTY;
            slot.setChanged();
        } else if (clickType == ClickType.SWAP && slotId >= 0) {
            Slot slot = slots.get(slotId);
            ItemStack hotbar = player.getInventory().getItem(button), here = slot.getItem();
            if (!slot.mayPickup(player) || !hotbar.isEmpty() && !slot.mayPlace(hotbar)) return;
            player.getInventory().setItem(button, here);
            slot.set(hotbar);
            if (!here.isEmpty()) slot.onTake(player, here);
        } else if (clickType == ClickType.THROW && slotId >= 0 && carried.isEmpty()) {
            Slot slot = slots.get(slotId);
            if (slot.hasItem() && slot.mayPickup(player)) player.drop(slot.remove(button == 0 ? 1 : slot.getItem().getCount()), true);
        }
    }
}
