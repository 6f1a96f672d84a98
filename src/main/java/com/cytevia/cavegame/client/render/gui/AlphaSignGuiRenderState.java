package com.cytevia.cavegame.client.render.gui;

import java.util.List;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/// Carries the layout of the GUI sign preview into the picture-in-picture pass. The text
/// colour, scale and alignment live in [AlphaSignGuiRenderer] so every preview shares one look.
public record AlphaSignGuiRenderState(
        Model.Simple signModel,
        Identifier texture,
        List<String> lines,
        int x0,
        int y0,
        int x1,
        int y1,
        float scale,
        @Nullable ScreenRectangle scissorArea,
        @Nullable ScreenRectangle bounds
) implements PictureInPictureRenderState {

    /**
     * Convenience form for previews drawn without a scissor area: null is passed as the scissor,
     * and the bounds come from the corner coordinates alone.
     */
    public AlphaSignGuiRenderState(Model.Simple signModel, Identifier texture, List<String> lines, int x0, int y0, int x1, int y1, float scale) {
        this(signModel, texture, lines, x0, y0, x1, y1, scale, null,
                PictureInPictureRenderState.getBounds(x0, y0, x1, y1, null));
    }
}
