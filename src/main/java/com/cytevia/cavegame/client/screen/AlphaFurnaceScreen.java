/*
 * Container screen for the furnace menu that draws one backdrop and then two progress overlays
 * taken from the same 256-pixel sheet. The flame shrinks from the top as remaining burn time falls
 * relative to the fuel's burn duration, and the arrow grows left to right with cook time relative
 * to the block entity's cook duration. All three values are read from the menu on each background
 * pass.
 */
package com.cytevia.cavegame.client.screen;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.blockentity.AlphaFurnaceBlockEntity;
import com.cytevia.cavegame.content.menu.AlphaFurnaceMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class AlphaFurnaceScreen extends AbstractContainerScreen<AlphaFurnaceMenu> {

    private static final Identifier BACKGROUND = CaveGameIds.rl("textures/gui/furnace.png");

    private static final int WIDTH = 176;
    private static final int HEIGHT = 166;
    private static final int TEXTURE_SIZE = 256;
    private static final int INVENTORY_LABEL_OFFSET = 94;

    private static final int TITLE_X = 60;
    private static final int TITLE_Y = 6;

    private static final int FLAME_X = 56;
    private static final int FLAME_Y = 36;
    private static final int FLAME_U = 176;
    private static final int FLAME_HEIGHT = 12;
    private static final int FLAME_WIDTH = 14;
    private static final int FLAME_EXTRA_HEIGHT = 2;

    private static final int ARROW_X = 79;
    private static final int ARROW_Y = 34;
    private static final int ARROW_U = 176;
    private static final int ARROW_V = 14;
    private static final int ARROW_WIDTH = 24;
    private static final int ARROW_HEIGHT = 16;

    public AlphaFurnaceScreen(AlphaFurnaceMenu menu, Inventory inventory, Component title) {
        // The on-screen title comes from the fixed translation key, not from the title argument.
        super(menu, inventory, Component.translatable("container.cavegame.furnace"), WIDTH, HEIGHT);
        this.titleLabelX = TITLE_X;
        this.titleLabelY = TITLE_Y;
        // With the 166-pixel image height the inventory label lands at y = 166 - 94 = 72.
        this.inventoryLabelY = this.imageHeight - INVENTORY_LABEL_OFFSET;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Centres the image in the window; every overlay is placed relative to left and top.
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;
        // Whole backdrop in one blit. Fire and arrow overlay after, naming only their own box.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, left, top, 0, 0, this.imageWidth, this.imageHeight, TEXTURE_SIZE, TEXTURE_SIZE);

        int burnTime = this.menu.burnTime();
        if (burnTime > 0) {
            // A zero duration falls back to 200 so the division below cannot divide by zero.
            int burnDuration = this.menu.burnDuration() == 0 ? 200 : this.menu.burnDuration();
            // Example: burnTime 100 with duration 200 gives 100 * 12 / 200 = 6 pixels. The blit
            // then starts 6 pixels lower on screen and at v = 6 on the sheet, so the flame loses
            // its top rows while its bottom edge stays fixed; the drawn height is scaledHeight +
            // 2, so a full flame is 14 pixels tall.
            int scaledHeight = burnTime * FLAME_HEIGHT / burnDuration;
            graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND,
                    left + FLAME_X, top + FLAME_Y + FLAME_HEIGHT - scaledHeight,
                    FLAME_U, FLAME_HEIGHT - scaledHeight,
                    FLAME_WIDTH, scaledHeight + FLAME_EXTRA_HEIGHT,
                    TEXTURE_SIZE, TEXTURE_SIZE);
        }

        // Integer division, so the arrow advances in whole pixels; at half of COOK_DURATION it is
        // 24 / 2 = 12. The blit width is cookProgress + 1, so one column of the arrow shows even
        // when cookTime is zero.
        int cookProgress = this.menu.cookTime() * ARROW_WIDTH / AlphaFurnaceBlockEntity.COOK_DURATION;
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND,
                left + ARROW_X, top + ARROW_Y,
                ARROW_U, ARROW_V,
                cookProgress + 1, ARROW_HEIGHT,
                TEXTURE_SIZE, TEXTURE_SIZE);
    }
}
