// Stand-in for Minecraft's InventoryScreen: only what cavegame calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public InventoryScreen(Player player) { super(player.inventoryMenu, player.getInventory(), Component.translatable("container.crafting"), 176, 166); }
    @Override protected void init() { if (minecraft.player.hasInfiniteMaterials()) minecraft.setScreen(new CreativeModeInventoryScreen(minecraft.player)); }
    /**
     * Ignores yOffset and the mouse position, so the entity never turns toward the cursor as it
     * does in Minecraft.
     */
    public static void extractEntityInInventoryFollowsMouse(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int scale, float yOffset, float mouseX, float mouseY, LivingEntity entity) {
        graphics.entity(Minecraft.getInstance().getEntityRenderDispatcher().extractEntity(entity, 1.0F), scale, x0, y0, x1, y1);
    }
}
