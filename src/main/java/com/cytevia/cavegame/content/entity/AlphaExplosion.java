/*
 * Computes an explosion on the server in three passes that share one random source. Rays cast from
 * the origin collect the block positions where their strength stays positive. Entities within
 * twice the power are then damaged and pushed according to their distance and how much of their
 * box the origin can see. Finally the collected positions get particles, and their blocks are
 * removed with thinned drops. Knockback for qualifying players is kept in a map and sent in an
 * explosion packet to each player closer than 64 blocks.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.content.block.AlphaExplodable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Alpha-style explosion: a shell of rays that picks the affected blocks, entity damage and
 * knockback, block destruction with drops thinned to about 30%, and the explosion packet sent
 * to nearby players.
 */
public final class AlphaExplosion {
    /**
     * Holds only static members, so no instances are made.
     */
    private AlphaExplosion() {}

    /** Runs the explosion at ({@code x}, {@code y}, {@code z}) with Alpha power {@code power}. */
    public static void explode(ServerLevel level, @Nullable Entity source, double x, double y, double z, float power) {
        Vec3 origin = new Vec3(x, y, z);
        RandomSource random = level.getRandom();

        // Rays read block states before anything is removed, and hurtEntities also measures
        // exposure against unbroken terrain because destroyBlocks runs last.
        Set<BlockPos> affected = collectRayPositions(level, origin, power, random);
        Map<ServerPlayer, Vec3> playerKnockback = hurtEntities(level, source, origin, power);
        // The particle radius is power times 2, the same reach hurtEntities uses for damage; power
        // 4 gives 8.
        destroyBlocks(level, origin, power * 2.0F, affected, random);

        for (ServerPlayer player : level.players()) {
            // 4096 is 64 squared. A player missing from the knockback map gets Optional.empty() in
            // its packet.
            if (player.distanceToSqr(origin) < PACKET_RANGE_SQ) {
                player.connection.send(new ClientboundExplodePacket(origin, power, 0, Optional.ofNullable(playerKnockback.get(player)), ParticleTypes.EXPLOSION, SoundEvents.GENERIC_EXPLODE, WeightedList.of()));
            }
        }
    }

    // Rays start from the outer shell of a 16³ grid.
    private static final int RAY_GRID = 16;
    /**
     * Each ray advances 0.3 blocks per sample and loses RAY_STEP_COST per sample even through air.
     */
    private static final float RAY_STEP = 0.3F;
    private static final float RAY_STEP_COST = 0.22500001F;
    /**
     * A non-air sample costs (resistance + 0.3) × 0.3, so resistance 0 costs 0.09 and resistance 3
     * costs 0.99.
     */
    private static final float RESISTANCE_BASE = 0.3F;
    private static final float RESISTANCE_SCALE = 0.3F;
    /**
     * Starting ray strength is power × [0.7, 1.3); power 4 gives 2.8 up to 5.2.
     */
    private static final float POWER_BASE = 0.7F;
    private static final float POWER_SPREAD = 0.6F;
    private static final float DAMAGE_FACTOR = 8.0F;
    private static final float DROP_CHANCE = 0.3F;
    private static final float PARTICLE_STRENGTH_BASE = 0.5F;
    private static final float PARTICLE_STRENGTH_OFFSET = 0.1F;
    private static final float PARTICLE_JITTER_BASE = 0.3F;
    private static final double PACKET_RANGE_SQ = 4096.0D;
    /**
     * The sample step per axis is 1 / (size × 2 + 1). Width 0.6 gives 1/2.2 ≈ 0.455, so samples
     * fall at 0, 0.455 and 0.909: three per axis.
     */
    private static final double SAMPLE_DENSITY_SCALE = 2.0D;
    private static final double SAMPLE_DENSITY_BASE = 1.0D;
    private static final float SAMPLE_START = 0.0F;
    private static final float SAMPLE_END = 1.0F;
    /**
     * The crossing loop runs 21 times (20 down to 0 inclusive). A line that has not arrived and
     * has not hit a shape by then counts as clear.
     */
    private static final int RAY_BLOCK_CROSSING_BUDGET = 20;
    /**
     * Marks an axis whose voxel already matches the target's. The sentinel is larger than any real
     * fraction along the segment, which lies in (0, 1], so that axis is never picked.
     */
    private static final double RAY_NO_BOUNDARY = 999.0D;

    /** Casts rays from a 16³ shell; each ray drains power by block resistance. */
    private static Set<BlockPos> collectRayPositions(ServerLevel level, Vec3 origin, float power, RandomSource random) {
        Set<BlockPos> affected = new HashSet<>();

        for (int gx = 0; gx < RAY_GRID; gx++) {
            for (int gy = 0; gy < RAY_GRID; gy++) {
                for (int gz = 0; gz < RAY_GRID; gz++) {
                    // Only cells on the grid's outer faces become rays: 16³ − 14³ = 1352
                    // directions.
                    if (gx == 0 || gx == RAY_GRID - 1 || gy == 0 || gy == RAY_GRID - 1 || gz == 0 || gz == RAY_GRID - 1) {
                        // Maps index 0..15 onto −1..1 (0 → −1, 15 → 1, 8 → ≈0.067). Shell cells
                        // always have one coordinate at ±1, so len is never zero, and normalising
                        // gives each ray the same step length.
                        double tx = (float) gx / (RAY_GRID - 1.0F) * 2.0F - 1.0F;
                        double ty = (float) gy / (RAY_GRID - 1.0F) * 2.0F - 1.0F;
                        double tz = (float) gz / (RAY_GRID - 1.0F) * 2.0F - 1.0F;
                        double len = Math.sqrt(tx * tx + ty * ty + tz * tz);
                        tx /= len;
                        ty /= len;
                        tz /= len;
                        float dist = power * (POWER_BASE + random.nextFloat() * POWER_SPREAD);
                        double bx = origin.x;
                        double by = origin.y;
                        double bz = origin.z;

                        while (dist > 0.0F) {
                            BlockPos p = BlockPos.containing(bx, by, bz);
                            BlockState s = level.getBlockState(p);
                            // The same block is usually sampled several times at 0.3 spacing, and
                            // each sample charges its resistance again. Air costs nothing here.
                            if (!s.isAir()) {
                                dist -= (s.getBlock().getExplosionResistance() + RESISTANCE_BASE) * RESISTANCE_SCALE;
                            }

                            // Resistance is charged before this test, so a block that drains the
                            // ray is not added. Air positions that pass are added too; the HashSet
                            // removes duplicates from overlapping rays.
                            if (dist > 0.0F) {
                                affected.add(p);
                            }

                            bx += tx * RAY_STEP;
                            by += ty * RAY_STEP;
                            bz += tz * RAY_STEP;
                            // With power 4 and factor 1.0 through air, samples continue while 4 −
                            // 0.225k > 0, giving k = 0..17: 18 samples reaching out to 5.1 blocks.
                            dist -= RAY_STEP_COST;
                        }
                    }
                }
            }
        }

        return affected;
    }

    /** Hurts and pushes every non-spectator entity in range, scaled by distance and exposure. */
    private static Map<ServerPlayer, Vec3> hurtEntities(ServerLevel level, @Nullable Entity source, Vec3 origin, float power) {
        Map<ServerPlayer, Vec3> playerKnockback = new HashMap<>();
        DamageSource damageSource = level.damageSources().explosion(source, null);
        // The query box pads the range by one block; the exact distance test below trims it to a
        // sphere. The source entity is excluded by getEntities.
        double range = power * 2.0F;
        AABB box = new AABB(origin.x - range - 1.0D, origin.y - range - 1.0D, origin.z - range - 1.0D, origin.x + range + 1.0D, origin.y + range + 1.0D, origin.z + range + 1.0D);

        for (Entity entity : level.getEntities(source, box)) {
            if (entity.isSpectator()) continue;
            // Primed TNT is measured from its vertical middle, and every other entity from its
            // eyes.
            Vec3 eye = entity instanceof PrimedTnt ? new Vec3(entity.getX(), entity.getY(0.5D), entity.getZ()) : entity.getEyePosition();
            // The ratio is 0 at the origin and 1 at the edge of the range.
            double distratio = eye.distanceTo(origin) / (power * 2.0F);
            if (distratio <= 1.0D) {
                Vec3 push = eye.subtract(origin);
                double plen = push.length();
                // An entity whose reference point is exactly on the origin has no direction, so it
                // takes neither damage nor push.
                if (plen != 0.0D) {
                    push = push.scale(1.0D / plen);
                    double seen = seenPercent(level, origin, entity);
                    double amount = (1.0D - distratio) * seen;
                    // amount = closeness × exposure, and damage is (a² + a) / 2 × 8 × 2·power + 1,
                    // truncated. For power 4, ratio 0.5 and full exposure: a = 0.5 → 0.375 × 8 × 8
                    // + 1 = 25. A fully hidden entity in range still takes 1.
                    entity.hurtServer(level, damageSource, (int) ((amount * amount + amount) / 2.0D * DAMAGE_FACTOR * (power * 2.0F) + 1.0D));
                    // The push is the unit direction scaled by amount, added to the existing
                    // velocity.
                    Vec3 impact = push.scale(amount);
                    entity.setDeltaMovement(entity.getDeltaMovement().add(impact));
                    // Only players who are not flying in creative get their impulse recorded for
                    // the packet.
                    if (entity instanceof ServerPlayer player && (!player.isSpectator() && (!player.isCreative() || !player.getAbilities().flying))) {
                        playerKnockback.put(player, impact);
                    }
                }
            }
        }
        return playerKnockback;
    }

    /**
     * Steps from 0 through 1 inclusive along each axis of the entity's box, counts the samples
     * that {@link #isObstructed} finds clear, and divides by the total.
     */
    private static float seenPercent(ServerLevel level, Vec3 origin, Entity entity) {
        AABB bb = entity.getBoundingBox();
        double width = bb.maxX - bb.minX;
        double height = bb.maxY - bb.minY;
        double depth = bb.maxZ - bb.minZ;
        double x_step = 1.0D / (width * SAMPLE_DENSITY_SCALE + SAMPLE_DENSITY_BASE);
        double y_step = 1.0D / (height * SAMPLE_DENSITY_SCALE + SAMPLE_DENSITY_BASE);
        double z_step = 1.0D / (depth * SAMPLE_DENSITY_SCALE + SAMPLE_DENSITY_BASE);
        int transparent = 0;
        int samples = 0;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        // Each axis always samples at least 0, so samples is never zero. Each point is tested
        // along the line toward the explosion origin.
        for (float u = SAMPLE_START; u <= SAMPLE_END; u = (float) (u + x_step)) {
            for (float v = SAMPLE_START; v <= SAMPLE_END; v = (float) (v + y_step)) {
                for (float w = SAMPLE_START; w <= SAMPLE_END; w = (float) (w + z_step)) {
                    Vec3 point = new Vec3(bb.minX + width * u, bb.minY + height * v, bb.minZ + depth * w);
                    if (!isObstructed(level, point, origin, cursor)) {
                        transparent++;
                    }
                    samples++;
                }
            }
        }

        return (float) transparent / (float) samples;
    }

    /**
     * Walks voxel boundaries from {@code from} towards {@code to} for a limited number of
     * crossings. At each voxel with a non-empty shape, calls {@link VoxelShape#clip} and
     * returns {@code true} as soon as any shape is hit.
     */
    private static boolean isObstructed(ServerLevel level, Vec3 from, Vec3 to, BlockPos.MutableBlockPos cursor) {
        int endx = Mth.floor(to.x);
        int endy = Mth.floor(to.y);
        int endz = Mth.floor(to.z);
        int blockx = Mth.floor(from.x);
        int blocky = Mth.floor(from.y);
        int blockz = Mth.floor(from.z);
        double startx = from.x;
        double starty = from.y;
        double startz = from.z;

        // Reusing the caller's cursor across samples avoids allocating a position for each voxel.
        for (int steps = RAY_BLOCK_CROSSING_BUDGET; steps >= 0; steps--) {
            // Arrival is checked before any lookup, so neither the starting voxel nor the target's
            // voxel is ever tested for a shape.
            if (blockx == endx && blocky == endy && blockz == endz) {
                return false;
            }

            double plane_x = RAY_NO_BOUNDARY;
            double plane_y = RAY_NO_BOUNDARY;
            double plane_z = RAY_NO_BOUNDARY;
            // On each axis, this is the next boundary plane toward the target voxel.
            if (endx > blockx) plane_x = blockx + 1.0D;
            else if (endx < blockx) plane_x = blockx;
            if (endy > blocky) plane_y = blocky + 1.0D;
            else if (endy < blocky) plane_y = blocky;
            if (endz > blockz) plane_z = blockz + 1.0D;
            else if (endz < blockz) plane_z = blockz;

            // Deltas and fractions are recomputed from the current crossing point, so they are
            // relative to the remaining segment. From x = 0.5 toward 3.5, the first plane is 1 and
            // frac_x = 0.5 / 3 ≈ 0.167.
            double dx = to.x - startx;
            double dy = to.y - starty;
            double dz = to.z - startz;
            double frac_x = plane_x == RAY_NO_BOUNDARY ? RAY_NO_BOUNDARY : (plane_x - startx) / dx;
            double frac_y = plane_y == RAY_NO_BOUNDARY ? RAY_NO_BOUNDARY : (plane_y - starty) / dy;
            double frac_z = plane_z == RAY_NO_BOUNDARY ? RAY_NO_BOUNDARY : (plane_z - startz) / dz;

            Direction.Axis hitFace;
            boolean lowerSide;
            // The smallest fraction wins; on ties, the later axis in X, Y, Z order is chosen.
            if (frac_x < frac_y && frac_x < frac_z) {
                hitFace = Direction.Axis.X;
                lowerSide = endx < blockx;
                // The point moves onto the crossed plane, and the other two coordinates slide by
                // the same fraction.
                startx = plane_x;
                starty += dy * frac_x;
                startz += dz * frac_x;
            } else if (frac_y < frac_z) {
                hitFace = Direction.Axis.Y;
                lowerSide = endy < blocky;
                startx += dx * frac_y;
                starty = plane_y;
                startz += dz * frac_y;
            } else {
                hitFace = Direction.Axis.Z;
                lowerSide = endz < blockz;
                startx += dx * frac_z;
                starty += dy * frac_z;
                startz = plane_z;
            }

            blockx = Mth.floor(startx);
            blocky = Mth.floor(starty);
            blockz = Mth.floor(startz);
            // Flooring a point on a plane gives the voxel being left when moving in the negative
            // direction, so one is subtracted. Crossing x = 3 downward from voxel 3 floors to 3,
            // corrected to 2.
            if (lowerSide) {
                if (hitFace == Direction.Axis.X) blockx--;
                else if (hitFace == Direction.Axis.Y) blocky--;
                else blockz--;
            }

            cursor.set(blockx, blocky, blockz);
            BlockState state = level.getBlockState(cursor);
            VoxelShape shape = state.getShape(level, cursor);
            // Clipping from the crossing point to the target means a shape filling only part of
            // the voxel blocks only if the remaining line passes through it.
            if (!shape.isEmpty() && shape.clip(new Vec3(startx, starty, startz), to, cursor) != null) {
                return true;
            }
        }

        return false;
    }

    /** Survival explosion: random-thins the loot roll of every block that gets destroyed. */
    private static void dropSurvivingItems(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        // Drops are rolled from the block's loot with its block entity included, so the caller
        // must call this before the block is removed.
        for (ItemStack stack : Block.getDrops(state, level, pos, level.getBlockEntity(pos))) {
            int surviving = 0;

            // Each item survives on its own roll; a stack of 4 yields 0 to 4, averaging 1.2.
            for (int i = 0; i < stack.getCount(); i++) {
                if (random.nextFloat() < DROP_CHANCE) {
                    surviving++;
                }
            }

            if (surviving > 0) {
                Block.popResource(level, pos, stack.copyWithCount(surviving));
            }
        }
    }

    /**
     * Visits every position gathered by the rays, in HashSet order with no spatial meaning. It
     * sends particles for each one and replaces each non-air block with air after dropping its
     * thinned loot.
     */
    private static void destroyBlocks(ServerLevel level, Vec3 origin, double radius, Set<BlockPos> affected, RandomSource random) {
        for (BlockPos pos : affected) {
            BlockState state = level.getBlockState(pos);
            // Particles play for every affected position, air included.
            double px = (double) pos.getX() + random.nextFloat();
            double py = (double) pos.getY() + random.nextFloat();
            double pz = (double) pos.getZ() + random.nextFloat();
            // This is the direction from the origin to a random point inside the voxel, normalised
            // below.
            double dx = px - origin.x;
            double dy = py - origin.y;
            double dz = pz - origin.z;
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            dx /= dist;
            dy /= dist;
            dz /= dist;
            // Intensity is 5 at the origin and 0.5 / 1.1 ≈ 0.455 at the radius. The random factor
            // then lies in [0.3, 1.3).
            double intensity = PARTICLE_STRENGTH_BASE / (dist / radius + PARTICLE_STRENGTH_OFFSET);
            intensity *= random.nextFloat() * random.nextFloat() + PARTICLE_JITTER_BASE;
            dx *= intensity;
            dy *= intensity;
            dz *= intensity;
            // With count 0, sendParticles uses dx, dy, dz as a velocity at speed 1. The explosion
            // puff sits midway to the origin, and the smoke sits at the point.
            level.sendParticles(ParticleTypes.EXPLOSION, (px + origin.x) / 2.0D, (py + origin.y) / 2.0D, (pz + origin.z) / 2.0D, 0, dx, dy, dz, 1.0D);
            level.sendParticles(ParticleTypes.SMOKE, px, py, pz, 0, dx, dy, dz, 1.0D);
            if (!state.isAir()) {
                dropSurvivingItems(level, pos, state, random);
                // Flag 3 notifies neighbours and clients. The hook below then sees the position
                // already turned to air and is chosen by the old state's block.
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                if (state.getBlock() instanceof AlphaExplodable explodable) {
                    explodable.onDestroyedByAlphaExplosion(level, pos);
                }
            }
        }
    }
}
