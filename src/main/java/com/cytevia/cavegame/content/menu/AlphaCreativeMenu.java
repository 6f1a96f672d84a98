/*
 * Lists the mod's registered items and shows them 54 at a time in slots that reject normal pickup
 * and placement. The page number reaches the client through a data slot. Menu buttons step the
 * page within range. Clicks on catalogue slots bypass normal slot handling and put copies on the
 * cursor instead. The menu is valid only for a creative player in the alpha level.
 */
package com.cytevia.cavegame.content.menu;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.registry.CaveGameItems;
import com.cytevia.cavegame.registry.CaveGameMenus;

import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * The creative catalogue of the mod's items, a page of six rows at a time above the player's inventory.
 * Clicking a catalogue slot hands out a copy (a full stack on shift-click), or throws away what the cursor holds.
 */
public class AlphaCreativeMenu extends AbstractContainerMenu {
    private static final int BUTTON_NEXT = 1;
    private static final int COLUMNS = 9;
    private static final int ROWS = 6;
    private static final int PAGE_SIZE = COLUMNS * ROWS;
    private static final int SLOT_SIZE = 18;
    private static final int LEFT = 8;
    private static final int TOP = 18;
    private static final int INVENTORY_Y = 139;

    /**
     * A snapshot of the registered item entries, taken once per menu. The item at page p, slot s
     * has index p * 54 + s.
     */
    private final List<DeferredHolder<Item, ? extends Item>> items = List.copyOf(CaveGameItems.ITEMS.getEntries());
    private final SimpleContainer catalogue = new SimpleContainer(PAGE_SIZE);
    /**
     * Holds the current page. Registering it with addDataSlot keeps the client's copy in step for
     * getPage.
     */
    private final DataSlot page = DataSlot.standalone();

    public AlphaCreativeMenu(int containerId, Inventory inventory) {
        super(CaveGameMenus.CREATIVE.get(), containerId);
        for (int slot = 0; slot < PAGE_SIZE; slot++) {
            this.addSlot(new Slot(this.catalogue, slot, LEFT + slot % COLUMNS * SLOT_SIZE, TOP + slot / COLUMNS * SLOT_SIZE) {
                // These slots never give or take items through normal slot logic. The clicked
                // method handles them instead.
                @Override
                public boolean mayPickup(Player player) {
                    return false;
                }

                @Override
                public boolean mayPlace(ItemStack stack) {
                    return false;
                }
            });
        }
        this.addStandardInventorySlots(inventory, LEFT, INVENTORY_Y);
        this.addDataSlot(this.page);
        this.showPage(0);
    }

    public int getPage() {
        return this.page.get();
    }

    public int getPageCount() {
        // This is a ceiling division: 60 items give (60 + 53) / 54 = 2 pages, and no items give 0.
        return (this.items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private void showPage(int page) {
        this.page.set(page);
        for (int slot = 0; slot < PAGE_SIZE; slot++) {
            int index = page * PAGE_SIZE + slot;
            // Slots past the end of the list are cleared. With 60 items, page 1 shows 6 items and
            // 48 empty slots.
            this.catalogue.setItem(slot, index < this.items.size() ? new ItemStack(this.items.get(index).get()) : ItemStack.EMPTY);
        }
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Button id 1 goes forward and any other id goes back. With 2 pages, pressing next on page
        // 1 clamps to 1.
        this.showPage(Mth.clamp(this.getPage() + (id == BUTTON_NEXT ? 1 : -1), 0, this.getPageCount() - 1));
        return true;
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Indexes outside the 54 catalogue slots, and click types other than pickup or
        // shift-click, go through normal handling.
        if (slotId < 0 || slotId >= PAGE_SIZE || clickType != ClickType.PICKUP && clickType != ClickType.QUICK_MOVE) {
            super.clicked(slotId, button, clickType, player);
            return;
        }
        ItemStack item = this.catalogue.getItem(slotId);
        // With an empty cursor, a plain click gives one copy and a shift-click gives a stack of
        // the item's maximum size. With anything already held, the cursor is cleared, which throws
        // the item away.
        this.setCarried(this.getCarried().isEmpty()
                ? item.copyWithCount(clickType == ClickType.QUICK_MOVE ? item.getMaxStackSize() : 1)
                : ItemStack.EMPTY);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-clicks from the player slots move nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return player.isCreative() && player.level().dimension() == CaveGameIds.ALPHA_LEVEL;
    }
}
