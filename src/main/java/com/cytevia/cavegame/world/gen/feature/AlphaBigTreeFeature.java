/*
 * Grows an Alpha-style big tree from a base position. place seeds its own Random from the caller's
 * and checks ground and trunk clearance with validTreeLocation. It then picks leaf cluster nodes
 * with generateLeafNodes and draws leaf discs, then the trunk, then the branches; line serves both
 * as the clearance test and as the log painter. The world, base, heights and nodes live in fields
 * across these calls, so one instance builds one tree at a time. heightLimit, even after
 * shortening, stays for later trees because it is drawn only while 0.
 */
package com.cytevia.cavegame.world.gen.feature;

import com.cytevia.cavegame.world.gen.AlphaBlockIds;
import com.cytevia.cavegame.world.gen.AlphaLevelAdapter;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.util.Mth;

/**
 * Alpha's big tree: a tall trunk with sloping branches, each ending in a round cluster of leaves.
 * The height is drawn once per instance and kept for every further tree it places.
 */
public class AlphaBigTreeFeature extends AlphaFeature {
    private static final int AXES = 3;
    /** For each axis, the other two axes. */
    private static final int[] OTHER_AXES = {2, 0, 0, 1, 2, 1};
    private static final int NOT_BLOCKED = -1;
    private static final double HEIGHT_ATTENUATION = 0.618;
    private static final double BRANCH_SLOPE = 0.381;
    private static final int HEIGHT_LIMIT_SCALE = 12;
    private static final int MIN_HEIGHT = 5;
    private static final int MIN_SHORTENED_HEIGHT = 6;
    private static final int LEAF_DISTANCE = 4;
    private static final int TALL_LEAF_DISTANCE = 5;
    private static final double TALL_SCALE = 0.5;
    private static final double NODES_PER_LAYER_BASE = 1.382;
    private static final double NODE_DENSITY_DIVISOR = 13.0;
    private static final double FIRST_LAYER = 0.3;
    private static final float NO_LAYER = -1.618F;
    private static final float LAYER_SIZE_SCALE = 0.5F;
    private static final double BRANCH_REACH_BASE = 0.328;
    private static final double ALPHA_PI = 3.14159;
    private static final double BLOCK_CENTRE = 0.5;
    private static final float LEAF_EDGE_RADIUS = 2.0F;
    private static final float LEAF_INNER_RADIUS = 3.0F;
    private static final double LEAF_RADIUS_ROUNDING = 0.618;
    private static final double BRANCH_BASE_MIN = 0.2;

    private final Random random = new Random();
    private final int[] base = new int[AXES];
    private AlphaLevelAdapter world;
    /**
     * Total tree height in blocks; 0 until the first placement draws it.
     */
    private int heightLimit;
    /**
     * Trunk height, set by generateLeafNodes.
     */
    private int height;
    private double scaleWidth = 1.0;
    private double leafDensity = 1.0;
    private int heightLimitLimit = HEIGHT_LIMIT_SCALE;
    private int leafDistanceLimit = LEAF_DISTANCE;
    /** Leaf cluster positions x, y, z, each with the trunk height its branch starts from. */
    private int[][] leafNodes;

    @Override
    public void setScale(double heightScale, double branchWidthScale, double branchHeightScale) {
        // With the height scale of 1.0 that the decorator passes this is 12, so heights come out
        // from 5 to 16.
        heightLimitLimit = (int) (heightScale * HEIGHT_LIMIT_SCALE);
        if (heightScale > TALL_SCALE) {
            leafDistanceLimit = TALL_LEAF_DISTANCE;
        }
        scaleWidth = branchWidthScale;
        leafDensity = branchHeightScale;
    }

    @Override
    public boolean place(AlphaLevelAdapter world, Random random, int x, int y, int z) {
        this.world = world;
        // Only one long is taken from the caller's random, however many draws the tree itself
        // makes.
        this.random.setSeed(random.nextLong());
        base[0] = x;
        base[1] = y;
        base[2] = z;
        if (heightLimit == 0) {
            heightLimit = MIN_HEIGHT + this.random.nextInt(heightLimitLimit);
        }
        if (!validTreeLocation()) {
            return false;
        }
        generateLeafNodes();
        for (int[] node : leafNodes) {
            for (int layer = 0; layer < leafDistanceLimit; layer++) {
                // Each cluster stacks leafDistanceLimit discs, narrower at the bottom and top;
                // with 5 layers the radii are 2, 3, 3, 3, 2.
                leafLayer(node[0], node[1] + layer, node[2],
                        layer == 0 || layer == leafDistanceLimit - 1 ? LEAF_EDGE_RADIUS : LEAF_INNER_RADIUS);
            }
        }
        // Logs come after the leaves and overwrite them where they cross, while leafLayer never
        // replaces logs.
        line(base, new int[] {x, y + height, z}, true);
        for (int[] node : leafNodes) {
            // Branches whose base is lower than 20% of the height are left out; the first node's
            // base is the trunk top, so it always passes.
            if (node[3] - y >= heightLimit * BRANCH_BASE_MIN) {
                line(new int[] {x, node[3], z}, node, true);
            }
        }
        return true;
    }

    private boolean validTreeLocation() {
        int ground = world.getId(base[0], base[1] - 1, base[2]);
        if (ground != AlphaBlockIds.GRASS && ground != AlphaBlockIds.DIRT) {
            return false;
        }
        // If the column is blocked at step n, the tree is shortened to n, provided n is at least
        // 6. Example: a block 7 above the base sets heightLimit to 7.
        int clear = line(base, new int[] {base[0], base[1] + heightLimit - 1, base[2]}, false);
        if (clear == NOT_BLOCKED) {
            return true;
        }
        if (clear < MIN_SHORTENED_HEIGHT) {
            return false;
        }
        heightLimit = clear;
        return true;
    }

    private void generateLeafNodes() {
        // The trunk is 61.8% of the height, truncated, and at least one below the top. Example:
        // height 10 gives a trunk of 6.
        height = Math.min((int) (heightLimit * HEIGHT_ATTENUATION), heightLimit - 1);
        // Nodes per layer grow with the square of the height. Example: height 13 and density 1.0
        // give 1.382 + 1 = 2.382, so 2.
        int perLayer = Math.max(1, (int) (NODES_PER_LAYER_BASE
                + Math.pow(leafDensity * heightLimit / NODE_DENSITY_DIVISOR, 2)));
        int trunkTop = base[1] + height;
        // At most perLayer * (heightLimit - leafDistanceLimit + 1) + 1 nodes are stored, which
        // fits because leafDistanceLimit is at least 2.
        int[][] nodes = new int[perLayer * heightLimit][];
        // The top cluster sits on the trunk axis, leafDistanceLimit below the full height, so its
        // leaves reach the tree's top block.
        nodes[0] = new int[] {base[0], base[1] + heightLimit - leafDistanceLimit, base[2], trunkTop};
        int count = 1;
        for (int layer = heightLimit - leafDistanceLimit; layer >= 0; layer--) {
            float size = layerSize(layer);
            if (size < 0.0F) {
                continue;
            }
            // Nodes sit one block below their layer's height.
            int y = base[1] + layer - 1;
            for (int i = 0; i < perLayer; i++) {
                // Reach is the layer's size times a random 0.328 to 1.328, times scaleWidth; the
                // node is then rounded to the nearest block around the base.
                double reach = scaleWidth * (size * (random.nextFloat() + BRANCH_REACH_BASE));
                double angle = random.nextFloat() * 2.0 * ALPHA_PI;
                int x = Mth.floor(reach * Math.sin(angle) + base[0] + BLOCK_CENTRE);
                int z = Mth.floor(reach * Math.cos(angle) + base[2] + BLOCK_CENTRE);
                int[] node = {x, y, z};
                // A node needs only air or leaves for leafDistanceLimit blocks above it, or it is
                // dropped.
                if (line(node, new int[] {x, y + leafDistanceLimit, z}, false) != NOT_BLOCKED) {
                    continue;
                }
                int dx = base[0] - x;
                int dz = base[2] - z;
                // The branch starts 0.381 blocks lower on the trunk per block of horizontal
                // distance, never above the trunk top, truncated to a block.
                double branchY = y - Math.sqrt(dx * dx + dz * dz) * BRANCH_SLOPE;
                int[] branchBase = {base[0], branchY > trunkTop ? trunkTop : (int) branchY, base[2]};
                // Only nodes whose whole branch line is clear are kept.
                if (line(branchBase, node, false) == NOT_BLOCKED) {
                    nodes[count++] = new int[] {x, y, z, branchBase[1]};
                }
            }
        }
        leafNodes = Arrays.copyOf(nodes, count);
    }

    private float layerSize(int layer) {
        // Layers below 30% of the height get a negative size, which generateLeafNodes skips.
        if (layer < heightLimit * FIRST_LAYER) {
            return NO_LAYER;
        }
        float half = heightLimit / 2.0F;
        float offset = half - layer;
        if (Math.abs(offset) >= half) {
            return 0.0F;
        }
        // The size follows a circle centred at mid-height and is halved. Example: height 10 and
        // layer 6 give sqrt(25 - 1) * 0.5, about 2.45.
        return (float) Math.sqrt((double) half * half - (double) offset * offset) * LAYER_SIZE_SCALE;
    }

    /** A flat disc of leaves, set only into air or leaves. */
    private void leafLayer(int x, int y, int z, float radius) {
        // Radius 2 scans 2 blocks out and radius 3 scans 3. Each cell is measured at its offset
        // plus half a block, so radius 2 keeps only the centre and its four neighbours: (1, 0)
        // gives about 1.58, while (1, 1) gives about 2.12 and is left out.
        int reach = (int) (radius + LEAF_RADIUS_ROUNDING);
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                double ex = Math.abs(dx) + BLOCK_CENTRE;
                double ez = Math.abs(dz) + BLOCK_CENTRE;
                if (Math.sqrt(ex * ex + ez * ez) > radius) {
                    continue;
                }
                int id = world.getId(x + dx, y, z + dz);
                if (id == AlphaBlockIds.AIR || id == AlphaBlockIds.LEAVES) {
                    world.setBlockNoUpdate(x + dx, y, z + dz, AlphaBlockIds.LEAVES);
                }
            }
        }
    }

    /**
     * Steps from {@code from} to {@code to} along the longest axis. With {@code placeLogs} it lays logs and
     * returns {@link #NOT_BLOCKED}; otherwise it returns how many steps are clear of anything but air and
     * leaves, or {@link #NOT_BLOCKED} when the whole line is.
     */
    private int line(int[] from, int[] to, boolean placeLogs) {
        int[] delta = new int[AXES];
        int major = 0;
        for (int axis = 0; axis < AXES; axis++) {
            delta[axis] = to[axis] - from[axis];
            // Ties keep the earlier axis, as the test is strictly greater.
            if (Math.abs(delta[axis]) > Math.abs(delta[major])) {
                major = axis;
            }
        }
        // A zero-length line checks and places nothing and reports clear.
        if (delta[major] == 0) {
            return NOT_BLOCKED;
        }
        int first = OTHER_AXES[major];
        int second = OTHER_AXES[major + AXES];
        int step = delta[major] > 0 ? 1 : -1;
        double firstSlope = (double) delta[first] / delta[major];
        double secondSlope = (double) delta[second] / delta[major];
        int[] pos = new int[AXES];
        // i runs from 0 to delta[major] inclusive in the direction of step, so both ends are
        // visited.
        for (int i = 0; i != delta[major] + step; i += step) {
            pos[major] = from[major] + i;
            if (placeLogs) {
                // Placing rounds the minor axes to the nearest block; the check below truncates
                // toward zero instead.
                pos[first] = Mth.floor(from[first] + i * firstSlope + BLOCK_CENTRE);
                pos[second] = Mth.floor(from[second] + i * secondSlope + BLOCK_CENTRE);
                world.setBlockNoUpdate(pos[0], pos[1], pos[2], AlphaBlockIds.LOG);
            } else {
                pos[first] = (int) (from[first] + i * firstSlope);
                pos[second] = (int) (from[second] + i * secondSlope);
                int id = world.getId(pos[0], pos[1], pos[2]);
                if (id != AlphaBlockIds.AIR && id != AlphaBlockIds.LEAVES) {
                    // The result is how many steps were clear before the blocking cell, so a block
                    // at the start gives 0.
                    return Math.abs(i);
                }
            }
        }
        return NOT_BLOCKED;
    }
}
