/*
 * Draws an Alpha chest container whose panel height grows with the menu's row count. blitRows
 * stitches the backdrop from two strips of one texture: the title-and-rows strip from the top, and
 * the player inventory strip from V 126. AlphaCreativeScreen reuses it.
 */
package com.cytevia.cavegame.client.screen;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.menu.AlphaChestMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class AlphaChestScreen extends AbstractContainerScreen<AlphaChestMenu> {

    private static final Identifier BACKGROUND = CaveGameIds.rl("textures/gui/container.png");

    private static final int WIDTH = 176;
    private static final int BASE_HEIGHT = 114;
    private static final int ROW_HEIGHT = 18;
    private static final int TITLE_HEIGHT = 17;
    private static final int INVENTORY_V = 126;
    private static final int INVENTORY_HEIGHT = 96;
    private static final int TEXTURE_SIZE = 256;
    private static final int INVENTORY_LABEL_OFFSET = 94;

    public AlphaChestScreen(AlphaChestMenu menu, Inventory inventory, Component title) {
        // Three rows give 114 + 3 × 18 = 168 pixels, which puts the inventory label at 168 - 94 =
        // 74.
        super(menu, inventory, title, WIDTH, BASE_HEIGHT + menu.getRowCount() * ROW_HEIGHT);
        this.inventoryLabelY = this.imageHeight - INVENTORY_LABEL_OFFSET;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Centres the panel on the screen.
        blitRows(graphics, (this.width - this.imageWidth) / 2, (this.height - this.imageHeight) / 2, this.menu.getRowCount());
    }

    /** Alpha's chest backdrop: the title strip and the given rows, then the player inventory under them. */
    static void blitRows(GuiGraphicsExtractor graphics, int left, int top, int rows) {
        // Height of the top strip is the 17-pixel title plus 18 per row, so three rows blit 71
        // pixels before the 96-pixel inventory strip.
        int rowsHeight = TITLE_HEIGHT + rows * ROW_HEIGHT;
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, left, top, 0, 0, WIDTH, rowsHeight, TEXTURE_SIZE, TEXTURE_SIZE);
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, left, top + rowsHeight, 0, INVENTORY_V, WIDTH, INVENTORY_HEIGHT,
                TEXTURE_SIZE, TEXTURE_SIZE);
    }
}
