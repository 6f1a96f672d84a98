/*
 * Draws the Alpha crafting table screen on a fixed 176 by 166 panel, blitted in one piece from the
 * crafting texture. The inventory label sits 94 pixels above the panel's bottom.
 */
package com.cytevia.cavegame.client.screen;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.menu.AlphaWorkbenchMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class AlphaWorkbenchScreen extends AbstractContainerScreen<AlphaWorkbenchMenu> {

    private static final Identifier BACKGROUND = CaveGameIds.rl("textures/gui/crafting.png");

    private static final int WIDTH = 176;
    private static final int HEIGHT = 166;
    private static final int TEXTURE_SIZE = 256;
    private static final int INVENTORY_LABEL_OFFSET = 94;

    private static final int TITLE_X = 28;
    private static final int TITLE_Y = 6;

    public AlphaWorkbenchScreen(AlphaWorkbenchMenu menu, Inventory inventory, Component title) {
        // The title passed in is ignored; the screen always shows the translatable crafting title.
        super(menu, inventory, Component.translatable("gui.cavegame.crafting"), WIDTH, HEIGHT);
        this.titleLabelX = TITLE_X;
        this.titleLabelY = TITLE_Y;
        // 166 - 94 = 72 pixels from the panel top.
        this.inventoryLabelY = this.imageHeight - INVENTORY_LABEL_OFFSET;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Centres the panel and copies the image-sized region from the texture's top-left corner.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, (this.width - this.imageWidth) / 2, (this.height - this.imageHeight) / 2,
                0, 0, this.imageWidth, this.imageHeight, TEXTURE_SIZE, TEXTURE_SIZE);
    }
}
