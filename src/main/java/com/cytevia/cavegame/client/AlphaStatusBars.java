/*
 * Works from the player's current health, last damage taken, armour value and air supply. Each of
 * the ten slots per row stands for two points. Hearts run rightwards from 91px left of centre,
 * while armour fills leftwards from 91px right of centre on the same row. A slot is drawn full,
 * half or empty by comparing its odd point number 2i+1 with the value. Nothing is drawn outside
 * the dimension, or when the game mode cannot hurt the player, such as creative or spectator.
 */
package com.cytevia.cavegame.client;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.mixin.world.entity.LivingEntityAccessor;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

/**
 * Draws the Alpha-style armour, health and air bars from a single icon sheet while the player is in the Alpha
 * dimension: 9px icons spaced 8px apart, with the air bubbles on a row above the hearts.
 */
public final class AlphaStatusBars {
    private static final Identifier ICONS = CaveGameIds.rl("textures/gui/icons.png");

    /**
     * Passed to blit as the texture size, so u and v are pixel offsets into a 256x256 sheet.
     */
    private static final int SHEET_SIZE = 256;
    private static final int ICON = 9;
    private static final int ICON_SPACING = 8;
    private static final int ICON_COUNT = 10;
    private static final int BAR_LEFT_OFFSET = 91;
    private static final int BAR_BOTTOM_OFFSET = 32;

    /**
     * While invulnerableTime is at least 10 (the freshly-hurt window), the hearts use the blink
     * background and show the pre-damage health.
     */
    private static final int HIGHLIGHT_INVULNERABILITY = 10;
    /**
     * At 4 health or less, each heart is drawn at a random 0 or 1px downward offset.
     */
    private static final int JITTER_HEALTH = 4;
    /**
     * Multiplied by the GUI tick to reseed the jitter. Every frame in one tick therefore gets the
     * same offsets, and the pattern changes each tick.
     */
    private static final long JITTER_SEED = 312871;
    /**
     * Vanilla's full air supply. It divides into ten bubbles of 30 air each.
     */
    private static final int MAX_AIR = 300;

    private static final int HEART_BACKGROUND_U = 16;
    private static final int HEART_BLINK_BACKGROUND_U = 25;
    private static final int PREVIOUS_HEART_FULL_U = 70;
    private static final int PREVIOUS_HEART_HALF_U = 79;
    private static final int HEART_FULL_U = 52;
    private static final int HEART_HALF_U = 61;
    private static final int ARMOUR_V = 9;
    private static final int ARMOUR_EMPTY_U = 16;
    private static final int ARMOUR_HALF_U = 25;
    private static final int ARMOUR_FULL_U = 34;
    private static final int BUBBLE_V = 18;
    private static final int BUBBLE_U = 16;
    private static final int BUBBLE_POPPING_U = 25;

    /**
     * One shared generator, reseeded at the start of each render call before any heart is drawn.
     */
    private static final RandomSource JITTER = RandomSource.create();

    private AlphaStatusBars() {
    }

    public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null || !CaveGameHudHandler.inAlphaDimension() || !minecraft.gameMode.canHurtPlayer()) {
            return;
        }

        int centreX = graphics.guiWidth() / 2;
        int baseY = graphics.guiHeight() - BAR_BOTTOM_OFFSET;
        int health = Mth.ceil(player.getHealth());
        // The damage from the last hit is added back through the accessor mixin. For example,
        // health 14 after a 3.0 hit gives previousHealth 17, which the blink overlay shows as lost
        // hearts.
        int previousHealth = health + Mth.ceil(((LivingEntityAccessor) player).cavegame$lastHurt());
        boolean blinking = player.invulnerableTime >= HIGHLIGHT_INVULNERABILITY;
        JITTER.setSeed(minecraft.gui.getGuiTicks() * JITTER_SEED);

        int armour = player.getArmorValue();
        for (int index = 0; index < ICON_COUNT; index++) {
            // With zero armour the whole armour row is skipped, not drawn empty.
            if (armour > 0) {
                // Slot 0 sits at centreX+82 and each next slot moves 8px left. Icons are 9px wide,
                // so neighbours overlap by one pixel.
                int armourX = centreX + BAR_LEFT_OFFSET - index * ICON_SPACING - ICON;
                // Armour 5 gives slots 0 and 1 full (1<5 and 3<5), slot 2 half (5==5) and the rest
                // empty.
                int pair = index * 2 + 1;
                if (pair < armour) {
                    blit(graphics, armourX, baseY, ARMOUR_FULL_U, ARMOUR_V);
                } else if (pair == armour) {
                    blit(graphics, armourX, baseY, ARMOUR_HALF_U, ARMOUR_V);
                } else {
                    blit(graphics, armourX, baseY, ARMOUR_EMPTY_U, ARMOUR_V);
                }
            }

            int heartX = centreX - BAR_LEFT_OFFSET + index * ICON_SPACING;
            // The jitter is drawn per slot, so each heart bobs on its own.
            int heartY = health <= JITTER_HEALTH ? baseY + JITTER.nextInt(2) : baseY;
            blit(graphics, heartX, heartY, blinking ? HEART_BLINK_BACKGROUND_U : HEART_BACKGROUND_U, 0);

            int pair = index * 2 + 1;
            // The lighter pre-damage hearts go down first. The current hearts are drawn over them,
            // so only the health just lost stays visible.
            if (blinking) {
                if (pair < previousHealth) {
                    blit(graphics, heartX, heartY, PREVIOUS_HEART_FULL_U, 0);
                } else if (pair == previousHealth) {
                    blit(graphics, heartX, heartY, PREVIOUS_HEART_HALF_U, 0);
                }
            }

            // Health 7 gives three full hearts (pairs 1, 3 and 5 are below 7) and a half heart in
            // slot 3.
            if (pair < health) {
                blit(graphics, heartX, heartY, HEART_FULL_U, 0);
            } else if (pair == health) {
                blit(graphics, heartX, heartY, HEART_HALF_U, 0);
            }
        }

        // Bubbles show only while the eyes are in water, and sit on the row 9px above the hearts.
        if (player.isEyeInFluid(FluidTags.WATER)) {
            int air = player.getAirSupply();
            // The -2 makes the last bubble of a group turn popping early. At air 300: full =
            // ceil(9.93) = 10 and popping = 0. At air 122: full = ceil(4.0) = 4 and popping =
            // ceil(4.07) - 4 = 1. At air 0 or below, both are 0 and no bubble is drawn.
            int full = Mth.ceil((air - 2) * 10.0 / MAX_AIR);
            int popping = Mth.ceil(air * 10.0 / MAX_AIR) - full;
            for (int index = 0; index < full + popping; index++) {
                blit(graphics, centreX - BAR_LEFT_OFFSET + index * ICON_SPACING, baseY - 9,
                        index < full ? BUBBLE_U : BUBBLE_POPPING_U, BUBBLE_V);
            }
        }
    }

    /**
     * Copies one 9x9 icon from pixel (u, v) of the sheet to screen position (x, y).
     */
    private static void blit(GuiGraphicsExtractor graphics, int x, int y, int u, int v) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, ICONS, x, y, u, v, ICON, ICON, SHEET_SIZE, SHEET_SIZE);
    }
}
