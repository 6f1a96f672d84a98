/*
 * Draws Alpha's player inventory screen on a fixed 176 by 166 panel. Each background pass blits
 * the whole texture, then draws the local player inside the doll box using InventoryScreen's
 * mouse-following helper. The label pass draws only the title, placed at (86, 16).
 */
package com.cytevia.cavegame.client.screen;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.menu.AlphaInventoryMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/**
 * Alpha's player inventory: armour, the 2x2 crafting grid and the player doll
 * looking at the mouse. Not a vanilla InventoryScreen, which the Alpha
 * dimension swaps for this one.
 */
public class AlphaInventoryScreen extends AbstractContainerScreen<AlphaInventoryMenu> {

    /**
     * Texture holding the whole panel, read from its top-left corner on a 256 by 256 sheet.
     */
    private static final Identifier BACKGROUND = CaveGameIds.rl("textures/gui/inventory.png");

    private static final int WIDTH = 176;
    private static final int HEIGHT = 166;
    private static final int TEXTURE_SIZE = 256;

    private static final int TITLE_X = 86;
    private static final int TITLE_Y = 16;
    private static final int LABEL_COLOUR = 0xFF404040;

    private static final int DOLL_LEFT = 26;
    private static final int DOLL_TOP = 8;
    private static final int DOLL_RIGHT = 75;
    private static final int DOLL_BOTTOM = 78;
    private static final int DOLL_SCALE = 30;
    private static final float DOLL_Y_OFFSET = 0.0625F;

    public AlphaInventoryScreen(AlphaInventoryMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, WIDTH, HEIGHT);
        this.titleLabelX = TITLE_X;
        this.titleLabelY = TITLE_Y;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, left, top, 0, 0, this.imageWidth, this.imageHeight, TEXTURE_SIZE, TEXTURE_SIZE);
        // The doll box runs from (26, 8) to (75, 78) relative to the panel, drawn at scale 30 with
        // a y offset of 0.0625. The doll turns toward the mouse position passed in.
        InventoryScreen.extractEntityInInventoryFollowsMouse(graphics, left + DOLL_LEFT, top + DOLL_TOP, left + DOLL_RIGHT,
                top + DOLL_BOTTOM, DOLL_SCALE, DOLL_Y_OFFSET, mouseX, mouseY, this.minecraft.player);
    }

    /** Only the "Crafting" title: Alpha's inventory has no "Inventory" label. */
    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Not calling super leaves out the base class's labels; the title is drawn in dark grey
        // without a shadow.
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, LABEL_COLOUR, false);
    }
}
