// Stand-in for Minecraft's Containers: only what cavegame calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    private static final double SPREAD = 0.75, INSET = 0.125, SPEED = 0.05, LIFT = 0.2;
    private static final int CHUNK_MIN = 10, CHUNK_SPREAD = 21;
    public static void dropContents(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), container.getItem(i));
    }
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        RandomSource random = level.getRandom();
        double px = Math.floor(x) + random.nextDouble() * SPREAD + INSET, py = Math.floor(y) + random.nextDouble() * SPREAD, pz = Math.floor(z) + random.nextDouble() * SPREAD + INSET;
        while (!stack.isEmpty()) {
            ItemEntity item = new ItemEntity(level, px, py, pz, stack.split(random.nextInt(CHUNK_SPREAD) + CHUNK_MIN));
            // Speeds here are Gaussian with a spread of 0.05, while Minecraft draws them from a
            // triangular distribution.
            item.setDeltaMovement(random.nextGaussian() * SPEED, random.nextGaussian() * SPEED + LIFT, random.nextGaussian() * SPEED);
            level.addFreshEntity(item);
        }
    }
}
