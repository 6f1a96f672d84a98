/*
 * Renders a sign model with its text lines into the off-screen texture of a picture-in-picture GUI
 * element, driven by an AlphaSignGuiRenderState. renderToTexture sets flat item lighting, lowers
 * the pose to the model pivot, draws the model with the state's texture, then moves onto a scaled
 * text plane in front of the board and draws each non-empty line centred horizontally. The font is
 * captured once at construction and reused for every frame.
 */
package com.cytevia.cavegame.client.render.gui;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ARGB;

public class AlphaSignGuiRenderer extends PictureInPictureRenderer<AlphaSignGuiRenderState> {

    public static final float SIGN_SCALE = 62.500004F;

    /// Half the board's width, in screen pixels.
    public static final int BOARD_HALF_WIDTH = 48;

    /// Top of the board, in screen pixels above screen-centre.
    public static final int BOARD_ABOVE_CENTRE = 32;

    /// Underside of the post, in screen pixels below screen-centre.
    public static final int POST_BELOW_CENTRE = 70;

    private static final String TEXTURE_LABEL = "alpha sign";

    private static final float MODEL_PIVOT_Y = -3.0F / 4.0F;

    private static final float TEXT_OFFSET_Y = -1.0F / 2.0F;
    private static final float TEXT_OFFSET_Z = -0.07F;
    private static final float TEXT_SCALE = 1.0F / 60.0F;
    private static final int TEXT_LINE_HEIGHT = 10;
    private static final int TEXT_COLOUR = ARGB.opaque(0x000000);
    private static final int NO_BACKGROUND = 0;
    private static final int FULL_BRIGHT = 15728880;
    private static final boolean NO_SHADOW = false;

    private final Font font;

    /**
     * Reads the font from the client instance, so the client must already exist when this renderer
     * is constructed.
     */
    public AlphaSignGuiRenderer(MultiBufferSource.BufferSource bufferSource) {
        super(bufferSource);
        this.font = Minecraft.getInstance().font;
    }

    @Override
    public Class<AlphaSignGuiRenderState> getRenderStateClass() {
        return AlphaSignGuiRenderState.class;
    }

    @Override
    protected void renderToTexture(AlphaSignGuiRenderState state, PoseStack poseStack) {
        // Lighting is set before any geometry is emitted so the model and text are shaded with the
        // flat item setup rather than whatever the previous pass left.
        Minecraft.getInstance().gameRenderer.getLighting().setupFor(Lighting.Entry.ITEMS_FLAT);

        poseStack.translate(0.0F, MODEL_PIVOT_Y, 0.0F);

        Model.Simple model = state.signModel();
        VertexConsumer buffer = bufferSource.getBuffer(model.renderType(state.texture()));
        model.renderToBuffer(poseStack, buffer, FULL_BRIGHT, OverlayTexture.NO_OVERLAY);

        // Text plane in front of the board; lines are TEXT_LINE_HEIGHT apart and centred vertically.
        poseStack.translate(0.0F, TEXT_OFFSET_Y, TEXT_OFFSET_Z);
        // Shrinks text units down to model units; the negative z factor mirrors the depth axis for
        // the glyphs.
        poseStack.scale(TEXT_SCALE, TEXT_SCALE, -TEXT_SCALE);

        // Half the total text height, so lines sit symmetrically around the plane origin; with
        // four lines it is 4 * 10 / 2 = 20, giving y positions -20, -10, 0 and 10.
        int halfBlock = state.lines().size() * TEXT_LINE_HEIGHT / 2;
        for (int i = 0; i < state.lines().size(); i++) {
            String line = state.lines().get(i);
            // Skipping keeps the slot, because i still advances, so later lines do not move up.
            if (line.isEmpty()) {
                continue;
            }
            // The x of minus half the line width centres each line.
            font.drawInBatch(line, -font.width(line) / 2.0F, i * TEXT_LINE_HEIGHT - halfBlock,
                    TEXT_COLOUR, NO_SHADOW, poseStack.last().pose(), bufferSource,
                    Font.DisplayMode.POLYGON_OFFSET, NO_BACKGROUND, FULL_BRIGHT);
        }
    }

    @Override
    protected String getTextureLabel() {
        return TEXTURE_LABEL;
    }
}
