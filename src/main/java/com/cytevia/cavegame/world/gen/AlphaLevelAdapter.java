package com.cytevia.cavegame.world.gen;

import com.cytevia.cavegame.content.block.AlphaBlock;
import com.cytevia.cavegame.content.block.AlphaLiquidBlock;
import com.cytevia.cavegame.content.blockentity.AlphaMobSpawnerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Integer block-id world access for the Alpha features, backed by a {@link WorldGenLevel}.
 */
public final class AlphaLevelAdapter {

    /**
     * Alpha block ids and the vanilla states they map to are converted by AlphaBlockIds in both
     * directions.
     */
    public static final int SAPLING = 6;

    /** Height of the Alpha world; ids outside it read as air and writes there are ignored. */
    private static final int WORLD_HEIGHT = 128;

    private static final int MAX_LIGHT = 15;

    /**
     * The adapter shares one cursor across all reads and writes, so a single instance must not be
     * used from more than one thread at a time.
     */
    private final WorldGenLevel world;
    /** Reused position for block reads and writes. */
    private final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

    public AlphaLevelAdapter(WorldGenLevel world) {
        this.world = world;
    }

    public WorldGenLevel level() {
        return world;
    }

    // -- block id API ----------------------------------------------------------------------

    public int getId(int x, int y, int z) {
        // Reads outside 0..127 report air without touching the level, so features that probe above
        // or below the Alpha world see empty space there.
        if (y < 0 || y >= WORLD_HEIGHT) {
            return AlphaBlockIds.AIR;
        }
        return AlphaBlockIds.idOf(world.getBlockState(cursor.set(x, y, z)));
    }

    public BlockState getState(int x, int y, int z) {
        return world.getBlockState(cursor.set(x, y, z));
    }

    public void setBlockNoUpdate(int x, int y, int z, int id) {
        if (y < 0 || y >= WORLD_HEIGHT) {
            return;
        }
        // UPDATE_CLIENTS sends the change to clients but does not notify neighbouring blocks, so
        // nothing reacts to the placement.
        world.setBlock(cursor.set(x, y, z), AlphaBlockIds.state(id), Block.UPDATE_CLIENTS);
    }

    public void setBlockWithUpdate(int x, int y, int z, int id) {
        if (y < 0 || y >= WORLD_HEIGHT) {
            return;
        }
        // UPDATE_ALL also sends neighbour updates, so adjacent blocks react to the change.
        world.setBlock(cursor.set(x, y, z), AlphaBlockIds.state(id), Block.UPDATE_ALL);
    }

    @Nullable
    public Container container(int x, int y, int z) {
        return world.getBlockEntity(new BlockPos(x, y, z)) instanceof Container container ? container : null;
    }

    @Nullable
    public AlphaMobSpawnerBlockEntity spawner(int x, int y, int z) {
        return world.getBlockEntity(new BlockPos(x, y, z)) instanceof AlphaMobSpawnerBlockEntity spawnerBlock
                ? spawnerBlock : null;
    }

    /** Schedules an immediate tick for the fluid at the given position. */
    public void scheduleFluidTick(int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        // A delay of 0 queues the fluid tick for the next tick processing. A position holding no
        // fluid schedules the empty fluid type.
        world.scheduleTick(pos, world.getBlockState(pos).getFluidState().getType(), 0);
    }

    /**
     * Light estimate during generation: full light at or above the Alpha heightmap, otherwise the
     * brightest block emission within the Manhattan search radius, reduced by its distance.
     */
    public int genLight(int x, int y, int z, int searchRadius) {
        if (y >= alphaHeight(x, z)) {
            return MAX_LIGHT;
        }

        // Starting at 0 keeps the result non-negative even when every nearby emission is weaker
        // than its distance.
        int best = 0;
        for (int dy = -searchRadius; dy <= searchRadius; dy++) {
            for (int dx = -searchRadius; dx <= searchRadius; dx++) {
                for (int dz = -searchRadius; dz <= searchRadius; dz++) {
                    // This is Manhattan distance. With radius 2, a source emitting 14 at dx=1,
                    // dz=1 contributes 14 - 2 = 12.
                    int distance = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
                    if (distance > searchRadius) {
                        continue;
                    }
                    // The loops read (2r+1)^3 positions, so the cost grows with the cube of the
                    // radius.
                    int emission = getState(x + dx, y + dy, z + dz).getLightEmission() - distance;
                    if (emission > best) {
                        best = emission;
                    }
                }
            }
        }
        return best;
    }

    // -- tests and the Alpha heightmap --------------------------------------------------------

    public boolean isAir(int x, int y, int z) {
        return getId(x, y, z) == AlphaBlockIds.AIR;
    }

    public boolean isWater(int x, int y, int z) {
        return AlphaLiquidBlock.isWater(getState(x, y, z));
    }

    /** Any solid block other than air, water or lava. */
    public boolean isSolid(int x, int y, int z) {
        BlockState state = getState(x, y, z);
        return !state.isAir()
                && state.isSolid()
                && !AlphaLiquidBlock.isWater(state)
                && !AlphaLiquidBlock.isLava(state);
    }

    /** One above the highest block with a non-zero Alpha opacity. */
    public int alphaHeight(int x, int z) {
        int y = WORLD_HEIGHT - 1;
        // The test looks at y - 1, so the result is one above the opaque block. A column with no
        // opacity yields 0.
        while (y > 0 && AlphaBlock.alphaOpacityOf(getState(x, y - 1, z)) == 0) {
            y--;
        }
        return y;
    }

    /**
     * One above the highest solid, water or lava block in the column.
     * Returns -1 when there is none.
     */
    public int motionBlockingHeight(int x, int z) {
        // The loop stops before y = 0, so the bottom layer never counts and -1 is returned
        // instead.
        for (int y = WORLD_HEIGHT - 1; y > 0; y--) {
            BlockState state = getState(x, y, z);
            if (!state.isAir() && (state.isSolid()
                    || AlphaLiquidBlock.isWater(state)
                    || AlphaLiquidBlock.isLava(state))) {
                return y + 1;
            }
        }
        return -1;
    }
}
