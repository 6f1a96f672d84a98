// Stand-in for Minecraft's AbstractContainerScreen: only what cavegame calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected final T menu;
    protected final Component playerInventoryTitle;
    protected int imageWidth;
    protected int imageHeight;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY;
    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.playerInventoryTitle = playerInventory.getDisplayName();
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.inventoryLabelY = imageHeight - 94;
    }
    @Override public T getMenu() { return menu; }
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        for (Slot slot : menu.slots) if (slot.hasItem()) graphics.item(slot.getItem(), (width - imageWidth) / 2 + slot.x, (height - imageHeight) / 2 + slot.y);
        extractLabels(graphics, mouseX, mouseY);
    }
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (super.mouseClicked(event, doubleClick)) return true;
        // A click is sent only if it falls inside a slot's 16 by 16 square, as PICKUP, or as
        // QUICK_MOVE when Shift (GLFW modifier bit 1) is held. Minecraft's screen also throws the
        // carried stack on a click outside the window and handles dragging and double-click
        // collection.
        double x = event.x() - (width - imageWidth) / 2, y = event.y() - (height - imageHeight) / 2;
        for (Slot slot : menu.slots)
            if (x >= slot.x && y >= slot.y && x < slot.x + 16 && y < slot.y + 16) {
                minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slot.index, event.button(), (event.buttonInfo().modifiers() & 1) != 0 ? ClickType.QUICK_MOVE : ClickType.PICKUP);
                return true;
            }
        return false;
    }
    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!minecraft.options.keyInventory.matches(event)) return super.keyPressed(event);
        onClose();
        return true;
    }
    @Override
    public void onClose() {
        minecraft.player.closeContainer();
        super.onClose();
    }
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, title, titleLabelX, titleLabelY, 0xFF404040, false);
        graphics.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFF404040, false);
    }
    @Override public boolean isPauseScreen() { return false; }
}
