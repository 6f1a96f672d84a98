/*
 * Game-mode picker that holds two options and a selected index, draws a stretchable panel with one
 * slot per option, and closes after the selection is committed. The initial selection is the first
 * option whose mode differs from the player's current one. Hovering selects a slot only after the
 * mouse has moved since the screen opened or since the last key cycle. Committing sends a
 * game-mode change packet to the server only when switching is allowed and the mode would actually
 * change.
 */
package com.cytevia.cavegame.client.screen;

import java.util.List;

import net.minecraft.client.GameNarrator;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundChangeGameModePacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

/// A game-mode switcher panel built from vanilla's debug picker sprites, offering survival and
/// creative. Pressing the switch key cycles the selection, and releasing the debug modifier
/// commits it.
public class AlphaGameModeSwitcherScreen extends Screen {

    private static final Identifier SLOT_SPRITE = Identifier.withDefaultNamespace("gamemode_switcher/slot");
    private static final Identifier SELECTION_SPRITE = Identifier.withDefaultNamespace("gamemode_switcher/selection");
    private static final Identifier PANEL_TEXTURE = Identifier.withDefaultNamespace("textures/gui/container/gamemode_switcher.png");

    private static final int SHEET_SIZE = 128;
    private static final int PANEL_WIDTH = 125;
    private static final int PANEL_HEIGHT = 75;
    private static final int PANEL_HALF = 47;
    private static final int PANEL_MIDDLE = 31;
    private static final int PANEL_PADDING = 6;
    private static final int SLOT_AREA = 26;
    private static final int SLOT_GAP = 24;
    private static final int PANEL_MIN_WIDTH = 100;
    private static final int ICON_OFFSET = 5;
    private static final int PANEL_TOP_OFFSET = 58;
    private static final int SLOT_TOP_OFFSET = 31;
    private static final int TITLE_OFFSET = 51;
    private static final int HELP_OFFSET = 5;

    private final List<Option> options = List.of(
            new Option(Component.translatable("gameMode.survival"), GameType.SURVIVAL, new ItemStack(Items.IRON_SWORD)),
            new Option(Component.translatable("gameMode.creative"), GameType.CREATIVE, new ItemStack(Blocks.GRASS_BLOCK))
    );
    /**
     * Field initialisers run in declaration order, so options must be declared above this line or
     * defaultSelected would see a null list; the client's gameMode must also be present when the
     * screen is built.
     */
    private int selected = defaultSelected();

    private int firstMouseX;
    private int firstMouseY;
    private boolean setFirstMousePos;

    public AlphaGameModeSwitcherScreen() {
        super(GameNarrator.NO_TITLE);
    }

    /**
     * In survival this returns 1 (creative), in creative it returns 0, and in any other mode it
     * returns 0 because survival already differs; the final 0 is reached only when every option
     * matches the current mode.
     */
    private int defaultSelected() {
        GameType current = Minecraft.getInstance().gameMode.getPlayerMode();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).mode() != current) {
                return i;
            }
        }
        return 0;
    }

    private int contentWidth() {
        // Slots plus the gaps between them: 2 * 26 + 1 * 24 = 76 pixels for the two options.
        return options.size() * SLOT_AREA + (options.size() - 1) * SLOT_GAP;
    }

    private int panelWidth() {
        // The panel is never narrower than both end caps or the minimum width; here max(94,
        // max(100, 76 + 6)) = 100.
        return Math.max(2 * PANEL_HALF,
                Math.max(PANEL_MIN_WIDTH, contentWidth() + PANEL_PADDING));
    }

    private int slotLeft(int i) {
        // Starts from the centred content block; with a 76-pixel block each slot is width / 2 - 38
        // + i * 50.
        return width / 2 - contentWidth() / 2 + i * SLOT_AREA + i * SLOT_GAP;
    }

    private int slotTop() {
        return height / 2 - SLOT_TOP_OFFSET;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int panelWidth = panelWidth();
        int left = width / 2 - panelWidth / 2;
        int top = height / 2 - PANEL_TOP_OFFSET;
        // Width left between the two 47-pixel end caps; with a 100-pixel panel it is 6.
        int middle = panelWidth - 2 * PANEL_HALF;

        graphics.blit(RenderPipelines.GUI_TEXTURED, PANEL_TEXTURE, left, top, 0, 0, PANEL_HALF, PANEL_HEIGHT, SHEET_SIZE, SHEET_SIZE);
        if (middle > 0) {
            // Stretches the 31-pixel middle strip of the sheet, starting at u = 47, to fill
            // whatever width remains between the caps.
            graphics.blit(RenderPipelines.GUI_TEXTURED, PANEL_TEXTURE, left + PANEL_HALF, top, PANEL_HALF, 0,
                    middle, PANEL_HEIGHT, PANEL_MIDDLE, PANEL_HEIGHT, SHEET_SIZE, SHEET_SIZE);
        }
        // The right cap is taken from u = 47 + 31 = 78 on the sheet, after the middle strip.
        graphics.blit(RenderPipelines.GUI_TEXTURED, PANEL_TEXTURE, left + panelWidth - PANEL_HALF, top,
                PANEL_HALF + PANEL_MIDDLE, 0, PANEL_HALF, PANEL_HEIGHT, SHEET_SIZE, SHEET_SIZE);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The first frame records where the cursor sits, so a cursor already resting over a slot
        // does not override the default or keyboard selection until it actually moves.
        if (!setFirstMousePos) {
            firstMouseX = mouseX;
            firstMouseY = mouseY;
            setFirstMousePos = true;
        }
        boolean mouseMoved = firstMouseX != mouseX || firstMouseY != mouseY;
        int slotTop = slotTop();

        for (int i = 0; i < options.size(); i++) {
            int slotLeft = slotLeft(i);
            if (mouseMoved && mouseX >= slotLeft && mouseX < slotLeft + SLOT_AREA
                    && mouseY >= slotTop && mouseY < slotTop + SLOT_AREA) {
                selected = i;
            }
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT_SPRITE, slotLeft, slotTop, SLOT_AREA, SLOT_AREA);
            graphics.item(options.get(i).icon(), slotLeft + ICON_OFFSET, slotTop + ICON_OFFSET);
            if (i == selected) {
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SELECTION_SPRITE, slotLeft, slotTop, SLOT_AREA, SLOT_AREA);
            }
        }

        // Colour -1 is opaque white in ARGB.
        graphics.centeredText(font, options.get(selected).name(), width / 2, height / 2 - TITLE_OFFSET, -1);
        graphics.centeredText(font, Component.translatable("debug.gamemodes.select_next",
                minecraft.options.keyDebugSwitchGameMode.getTranslatedKeyMessage()), width / 2, height / 2 + HELP_OFFSET, -1);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (minecraft.options.keyDebugSwitchGameMode.matches(event)) {
            // Clearing the flag makes the next frame take the current mouse position as the new
            // baseline, so the keyboard choice survives until the mouse moves again.
            setFirstMousePos = false;
            // Wraps around: with two options, 1 becomes (1 + 1) % 2 = 0.
            selected = (selected + 1) % options.size();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean keyReleased(KeyEvent event) {
        if (minecraft.options.keyDebugModifier.matches(event)) {
            applySelection();
            return true;
        }
        return super.keyReleased(event);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Handles the case where the debug modifier is bound to a mouse button, committing the
        // same way as the key release.
        if (minecraft.options.keyDebugModifier.matchesMouse(event)) {
            applySelection();
            return true;
        }
        return super.mouseReleased(event);
    }

    private void applySelection() {
        GameType mode = options.get(selected).mode();
        // No packet is sent when switching is not permitted or the chosen mode is already active,
        // but the screen still closes.
        if (minecraft.canSwitchGameMode() && mode != minecraft.gameMode.getPlayerMode()) {
            minecraft.player.connection.send(new ServerboundChangeGameModePacket(mode));
        }
        minecraft.setScreen(null);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while the picker is open.
        return false;
    }

    private record Option(Component name, GameType mode, ItemStack icon) {
    }
}
