/*
 * Shows the creative catalogue as a six-row chest screen with two page buttons to its right. The
 * buttons only send their id through the game mode. The page label reads the menu's page and page
 * count each time labels are drawn, so the screen itself keeps no page state.
 */
package com.cytevia.cavegame.client.screen;

import com.cytevia.cavegame.content.menu.AlphaCreativeMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The creative catalogue in the Alpha dimension: a page of items over the
 * player's inventory on the large-chest backdrop, turned with the two buttons
 * beside it through the menu's button clicks.
 */
public class AlphaCreativeScreen extends AbstractContainerScreen<AlphaCreativeMenu> {

    private static final int WIDTH = 176;
    private static final int ROWS = 6;
    private static final int BASE_HEIGHT = 114;
    private static final int ROW_HEIGHT = 18;
    private static final int INVENTORY_LABEL_OFFSET = 94;
    private static final int LABEL_COLOUR = 0xFF404040;
    private static final int PAGE_LABEL_MARGIN = 8;

    private static final int PREVIOUS_PAGE = 0;
    private static final int NEXT_PAGE = 1;
    private static final int BUTTON_SIZE = 20;
    private static final int BUTTON_GAP = 2;

    public AlphaCreativeScreen(AlphaCreativeMenu menu, Inventory inventory, Component title) {
        // The row count is fixed at six: 114 + 6 × 18 = 222 pixels, with the inventory label at
        // 128.
        super(menu, inventory, title, WIDTH, BASE_HEIGHT + ROWS * ROW_HEIGHT);
        this.inventoryLabelY = this.imageHeight - INVENTORY_LABEL_OFFSET;
    }

    @Override
    protected void init() {
        super.init();
        // The buttons sit 2 pixels right of the panel, stacked at its top with a 2-pixel gap
        // between them.
        int x = (this.width + this.imageWidth) / 2 + BUTTON_GAP;
        int y = (this.height - this.imageHeight) / 2;
        this.addRenderableWidget(Button.builder(Component.literal("<"), button -> turnPage(PREVIOUS_PAGE))
                .bounds(x, y, BUTTON_SIZE, BUTTON_SIZE).build());
        this.addRenderableWidget(Button.builder(Component.literal(">"), button -> turnPage(NEXT_PAGE))
                .bounds(x, y + BUTTON_SIZE + BUTTON_GAP, BUTTON_SIZE, BUTTON_SIZE).build());
    }

    private void turnPage(int buttonId) {
        // Sends the container id with button id 0 for the previous page or 1 for the next.
        this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, buttonId);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        AlphaChestScreen.blitRows(graphics, (this.width - this.imageWidth) / 2, (this.height - this.imageHeight) / 2, ROWS);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractLabels(graphics, mouseX, mouseY);
        // Adds one to the menu's page index for display, so index 0 of 3 pages reads as page 1.
        Component page = Component.translatable("gui.cavegame.creative.page", this.menu.getPage() + 1, this.menu.getPageCount());
        // Right-aligned: x is the panel width less the 8-pixel margin and the text's width, placed
        // on the title's row.
        graphics.text(this.font, page, this.imageWidth - PAGE_LABEL_MARGIN - this.font.width(page), this.titleLabelY, LABEL_COLOUR, false);
    }
}
