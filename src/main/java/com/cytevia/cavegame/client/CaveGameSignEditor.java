/*
 * Opens a client screen for editing a sign's text when the server sends an open-editor payload,
 * and sends the edited lines back when the screen closes. The handler `open` passes the position
 * to `EditScreen.openFor` through the payload context's work queue. `openFor` looks up the sign's
 * block entity and opens the screen. The screen edits the sign's line list in place, keyed by a
 * current-line index. Its `removed` hook is the only place the text is sent to the server.
 */
package com.cytevia.cavegame.client;

import com.cytevia.cavegame.client.render.gui.AlphaSignGuiRenderState;
import com.cytevia.cavegame.client.render.gui.AlphaSignGuiRenderer;
import com.cytevia.cavegame.content.block.AlphaSignBlock;
import com.cytevia.cavegame.content.blockentity.AlphaSignBlockEntity;
import com.cytevia.cavegame.network.ClientboundOpenAlphaSignEditorPayload;
import com.cytevia.cavegame.network.ServerboundUpdateAlphaSignPayload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Opens Alpha's sign editor when the server asks for it. The payload handler is
 * linked on both sides, so this class names no client type itself; the screen
 * is nested and only loaded on the client.
 */
public final class CaveGameSignEditor {

    private CaveGameSignEditor() {}

    /**
     * Entry point for the open-editor payload; it only queues the work and does not touch the
     * level itself.
     */
    public static void open(ClientboundOpenAlphaSignEditorPayload payload, IPayloadContext context) {
        // The lookup and `setScreen` must run as enqueued work rather than directly in the
        // handler, because both read and change client game state.
        context.enqueueWork(() -> EditScreen.openFor(payload.pos()));
    }

    /** Four lines of fifteen characters; up, down and enter pick the line, the text goes back to the server on close. */
    private static final class EditScreen extends Screen {
        private static final int TITLE_Y = 40;
        private static final int TITLE_COLOUR = 0xFFFFFFFF;
        private static final int DONE_HALF_WIDTH = 100;
        private static final int DONE_BELOW_QUARTER = 120;
        private static final int DONE_WIDTH = 200;
        private static final int DONE_HEIGHT = 20;
        /**
         * The current line's markers show for six ticks, then hide for six, so one full blink
         * takes twelve ticks.
         */
        private static final int BLINK_TICKS = 6;
        /**
         * GLFW's key code for backspace, compared against the raw key of each press.
         */
        private static final int KEY_BACKSPACE = 259;

        private final BlockPos pos;
        /**
         * The block entity's own line list, edited directly by typing and backspace; the same list
         * is sent to the server on close.
         */
        private final List<String> lines;
        private final Model.Simple model;
        /**
         * Index of the line being edited, kept in the range 0 to LINE_COUNT - 1 by the wrapping
         * arithmetic in `keyPressed`.
         */
        private int line;
        /**
         * Counts screen ticks only to drive the blink; it is never reset.
         */
        private int ticks;

        private EditScreen(Minecraft minecraft, AlphaSignBlockEntity sign) {
            super(Component.translatable("gui.cavegame.sign.edit"));
            this.pos = sign.getBlockPos();
            this.lines = sign.getLines();
            // Assumes the block entity sits on an AlphaSignBlock, and casts without a check; the
            // post flag picks the standing or the wall model layer.
            boolean post = ((AlphaSignBlock) sign.getBlockState().getBlock()).hasPost();
            this.model = new Model.Simple(minecraft.getEntityModels().bakeLayer(
                    post ? CaveGameModelLayers.STANDING_SIGN : CaveGameModelLayers.WALL_SIGN), RenderTypes::entityCutoutNoCull);
        }

        /**
         * Does nothing when no level is loaded or the position holds no Alpha sign, so a stale or
         * wrong position opens no screen.
         */
        static void openFor(BlockPos pos) {
            Minecraft minecraft = Minecraft.getInstance();
            BlockEntity blockEntity = minecraft.level == null ? null : minecraft.level.getBlockEntity(pos);
            if (blockEntity instanceof AlphaSignBlockEntity sign) {
                minecraft.setScreen(new EditScreen(minecraft, sign));
            }
        }

        @Override
        protected void init() {
            this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> this.onClose())
                    .bounds(this.width / 2 - DONE_HALF_WIDTH, this.height / 4 + DONE_BELOW_QUARTER, DONE_WIDTH, DONE_HEIGHT).build());
        }

        @Override
        public void tick() {
            this.ticks++;
        }

        @Override
        public boolean keyPressed(KeyEvent event) {
            if (event.isUp()) {
                this.line = (this.line + AlphaSignBlockEntity.LINE_COUNT - 1) % AlphaSignBlockEntity.LINE_COUNT;
                return true;
            }
            if (event.isDown() || event.isConfirmation()) {
                this.line = (this.line + 1) % AlphaSignBlockEntity.LINE_COUNT;
                return true;
            }
            String text = this.lines.get(this.line);
            // Backspace on an empty line is not consumed here and falls through to the base screen
            // handling.
            if (event.key() == KEY_BACKSPACE && !text.isEmpty()) {
                this.lines.set(this.line, text.substring(0, text.length() - 1));
                return true;
            }
            return super.keyPressed(event);
        }

        @Override
        public boolean charTyped(CharacterEvent event) {
            if (event.isAllowedChatCharacter()) {
                // Appends the typed code point and lets `AlphaSignBlockEntity.truncate` cut the
                // result back to the sign's length limit. Characters that are not allowed in chat
                // are dropped, but the event is still reported as handled.
                this.lines.set(this.line, AlphaSignBlockEntity.truncate(this.lines.get(this.line) + event.codepointAsString()));
            }
            return true;
        }

        @Override
        public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            super.extractRenderState(graphics, mouseX, mouseY, partialTick);
            int centreX = this.width / 2;
            int centreY = this.height / 2;
            graphics.centeredText(this.font, this.title, centreX, TITLE_Y, TITLE_COLOUR);
            // Copies the lines so the "> " and " <" markers go only to the drawn text, never into
            // the list sent to the server.
            List<String> shown = new ArrayList<>(this.lines);
            // Integer division gives ticks 0–5 → 0 (shown), 6–11 → 1 (hidden), 12–17 → 2 (shown),
            // and so on.
            if (this.ticks / BLINK_TICKS % 2 == 0) {
                shown.set(this.line, "> " + shown.get(this.line) + " <");
            }
            // The board is placed relative to the screen centre using the bounds and scale of the
            // GUI sign renderer.
            graphics.submitPictureInPictureRenderState(new AlphaSignGuiRenderState(this.model, CaveGameTextures.SIGN, shown,
                    centreX - AlphaSignGuiRenderer.BOARD_HALF_WIDTH, centreY - AlphaSignGuiRenderer.BOARD_ABOVE_CENTRE,
                    centreX + AlphaSignGuiRenderer.BOARD_HALF_WIDTH, centreY + AlphaSignGuiRenderer.POST_BELOW_CENTRE,
                    AlphaSignGuiRenderer.SIGN_SCALE));
        }

        @Override
        public void removed() {
            // Runs whenever the screen is replaced or closed, whether by Done or by escape, so the
            // text is sent on every exit.
            ClientPacketDistributor.sendToServer(new ServerboundUpdateAlphaSignPayload(this.pos, this.lines));
        }

        @Override
        public boolean isPauseScreen() {
            // Returns false so that opening the editor does not pause the game.
            return false;
        }
    }
}
