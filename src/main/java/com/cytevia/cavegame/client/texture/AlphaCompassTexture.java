/*
 * Animates the compass item sprite so its needle points toward the level's respawn position. A
 * resource reload loads a 16x16 dial image and allocates a scratch frame of the same size. Each
 * tick then does three things in order: it steers a damped needle angle toward the spawn bearing
 * relative to the player's yaw, redraws a crossbar and needle over a fresh copy of the dial, and
 * uploads the frame into the items atlas at the sprite's pixel position. The dial and frame belong
 * to the singleton and are both null until a reload succeeds, so tick does nothing before then;
 * angle and velocity carry over between ticks.
 */
package com.cytevia.cavegame.client.texture;

import com.cytevia.cavegame.CaveGame;
import com.cytevia.cavegame.CaveGameIds;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;

import org.jspecify.annotations.Nullable;

public final class AlphaCompassTexture implements ResourceManagerReloadListener {

    /**
     * Single shared instance; the private constructor prevents others, so the images and needle
     * motion exist exactly once.
     */
    public static final AlphaCompassTexture INSTANCE = new AlphaCompassTexture();

    private static final Identifier DIAL_RESOURCE = CaveGameIds.rl("textures/item/compass.png");
    private static final Identifier SPRITE_NAME = CaveGameIds.rl("item/compass");

    private static final int TILE_SIZE = 16;
    private static final int FIRST_MIP_LEVEL = 0;
    private static final int FIRST_LAYER = 0;
    private static final int SOURCE_ORIGIN = 0;

    private static final double HALF_TURN_DEGREES = 180.0;
    private static final double FULL_TURN = Math.PI * 2;
    private static final float YAW_OFFSET_DEGREES = 90.0F;
    private static final double MAX_STEP = 1.0;
    private static final double NEEDLE_ACCELERATION = 0.1;
    private static final double NEEDLE_DAMPING = 0.8;
    private static final double DIAL_CENTRE_X = 8.5;
    private static final double DIAL_CENTRE_Y = 7.5;
    private static final double DIAL_SPACING = 0.3;
    private static final double DIAL_SQUASH = 0.5;

    private static final int CROSSBAR_MIN = -4;
    private static final int CROSSBAR_MAX = 4;
    private static final int NEEDLE_MIN = -8;
    private static final int NEEDLE_MAX = 16;

    private static final int DIM_CHANNEL = 100;
    private static final int TIP_RED = 0xFF;
    private static final int TIP_GREEN = 0x14;
    private static final int TIP_BLUE = 0x14;
    private static final int OPAQUE_ALPHA = 0xFF;

    /**
     * Native images holding off-heap memory, freed only by release(); dial and frame are either
     * both set or both null.
     */
    private @Nullable NativeImage dial;
    private @Nullable NativeImage frame;

    /**
     * Needle angle in radians and its per-tick change; release() does not reset them, so the
     * needle keeps its position across reloads.
     */
    private double angle;
    private double velocity;

    private AlphaCompassTexture() {
    }

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        // Frees the previous images first, so a reload never leaks them and a failed read leaves
        // both fields null.
        release();
        try (InputStream stream = resourceManager.open(DIAL_RESOURCE)) {
            this.dial = NativeImage.read(stream);
        } catch (IOException exception) {
            CaveGame.LOGGER.error("Failed to read the alpha compass dial from {}", DIAL_RESOURCE, exception);
            return;
        }
        // paint's pixel coordinates and the 16x16 upload in tick assume exactly this size, so any
        // other size disables the animation instead of writing outside the sprite.
        if (this.dial.getWidth() != TILE_SIZE || this.dial.getHeight() != TILE_SIZE) {
            CaveGame.LOGGER.error(
                    "Alpha compass dial {} must be {}x{}, the needle animation is disabled",
                    DIAL_RESOURCE,
                    TILE_SIZE,
                    TILE_SIZE);
            release();
            return;
        }
        // Allocated only after the dial passes the size check, which keeps the rule that both
        // images are non-null together.
        this.frame = new NativeImage(TILE_SIZE, TILE_SIZE, false);
    }

    private void release() {
        if (dial != null) {
            dial.close();
            dial = null;
        }
        if (frame != null) {
            frame.close();
            frame = null;
        }
    }

    public void tick(Minecraft minecraft) {
        // Copies the fields into locals so the null check and every later use see the same images.
        NativeImage dial = this.dial;
        NativeImage frame = this.frame;
        if (dial == null || frame == null) {
            return;
        }
        TextureAtlas atlas = minecraft.getAtlasManager().getAtlasOrThrow(AtlasIds.ITEMS);
        TextureAtlasSprite sprite = atlas.getSprite(SPRITE_NAME);
        // Skips the frame if the atlas lookup returned some other sprite, such as its fallback, or
        // a sprite whose size does not match the 16x16 frame.
        if (!SPRITE_NAME.equals(sprite.contents().name())
                || sprite.contents().width() != TILE_SIZE
                || sprite.contents().height() != TILE_SIZE) {
            return;
        }

        // Advances the motion before painting so the uploaded frame shows this tick's angle.
        advance(minecraft);
        paint(dial, frame);

        // Converts the sprite's UV bounds into atlas pixel coordinates for the top-left corner of
        // the write.
        int x = originOf(sprite.getU0(), sprite.getU1(), sprite.contents().width());
        int y = originOf(sprite.getV0(), sprite.getV1(), sprite.contents().height());
        RenderSystem.getDevice().createCommandEncoder().writeToTexture(
                atlas.getTexture(),
                frame,
                FIRST_MIP_LEVEL,
                FIRST_LAYER,
                x,
                y,
                TILE_SIZE,
                TILE_SIZE,
                SOURCE_ORIGIN,
                SOURCE_ORIGIN);
    }

    // Converts the sprite's UV start into its pixel position inside the atlas.
    private static int originOf(float low, float high, int size) {
        // high - low equals size / atlasSize, so this works out to low * atlasSize; e.g. in a
        // 512-pixel atlas, u0 = 0.25 and u1 = 0.28125 give 0.25 / 0.03125 * 16 = 128.
        return Math.round(low / (high - low) * size);
    }

    private void advance(Minecraft minecraft) {
        // With no level or player, for example on a menu, the target stays 0 and the needle
        // settles there.
        double target = 0;
        ClientLevel level = minecraft.level;
        LocalPlayer player = minecraft.player;
        if (level != null && player != null) {
            BlockPos spawn = level.getRespawnData().pos();
            double toSpawnX = spawn.getX() - player.getX();
            double toSpawnZ = spawn.getZ() - player.getZ();
            // Subtracts the bearing to spawn in the XZ plane from the yaw (shifted by 90 degrees
            // and converted to radians); with spawn at +X (atan2 = 0) and yaw 90, the target is 0.
            target = (player.getYRot() - YAW_OFFSET_DEGREES) * Math.PI / HALF_TURN_DEGREES - Math.atan2(toSpawnZ, toSpawnX);
        }
        // Wrap the difference into [-PI, PI) so the needle turns the short way.
        double step = target - angle;
        while (step < -Math.PI) {
            step += FULL_TURN;
        }
        // Example: target 3.0 and angle -3.0 give a step of 6.0, which wraps to 6.0 - 2π ≈ -0.28.
        while (step >= Math.PI) {
            step -= FULL_TURN;
        }
        // Works like a spring and damper: the step is clamped to ±1 rad, 10% of it is added to
        // velocity, and then velocity is scaled by 0.8. From rest, a step of 0.5 moves the angle
        // 0.04; any step over 1 rad moves it at most 0.08 on the first tick.
        velocity += Mth.clamp(step, -MAX_STEP, MAX_STEP) * NEEDLE_ACCELERATION;
        velocity *= NEEDLE_DAMPING;
        angle += velocity;
    }

    private void paint(NativeImage dial, NativeImage frame) {
        // Starts from a clean copy of the dial each tick, so the previous needle pixels are
        // erased.
        frame.copyFrom(dial);
        double sin = Math.sin(angle);
        double cos = Math.cos(angle);
        // Nine crossbar pixels run perpendicular to the needle, 0.3 px apart, with the vertical
        // offset halved; x stays between 7.3 and 9.7, inside the tile.
        for (int offset = CROSSBAR_MIN; offset <= CROSSBAR_MAX; offset++) {
            int x = (int) (DIAL_CENTRE_X + cos * offset * DIAL_SPACING);
            int y = (int) (DIAL_CENTRE_Y - sin * offset * DIAL_SPACING * DIAL_SQUASH);
            frame.setPixel(x, y, ARGB.color(OPAQUE_ALPHA, DIM_CHANNEL, DIM_CHANNEL, DIM_CHANNEL));
        }
        // Drawn after the crossbar, so the needle wins where they overlap. Offsets -8..-1 form the
        // grey tail and 0..16 the red tip; at angle 0, x stays at 8 while y runs from 6 to 9.
        // Coordinates stay within about 3.7..13.3 in x and 5.1..9.9 in y.
        for (int offset = NEEDLE_MIN; offset <= NEEDLE_MAX; offset++) {
            int x = (int) (DIAL_CENTRE_X + sin * offset * DIAL_SPACING);
            int y = (int) (DIAL_CENTRE_Y + cos * offset * DIAL_SPACING * DIAL_SQUASH);
            boolean tip = offset >= 0;
            frame.setPixel(x, y, ARGB.color(
                    OPAQUE_ALPHA,
                    tip ? TIP_RED : DIM_CHANNEL,
                    tip ? TIP_GREEN : DIM_CHANNEL,
                    tip ? TIP_BLUE : DIM_CHANNEL));
        }
    }
}
