/*
 * Grows a sapling in stages during random ticks and then replaces it with a tree. Each random tick
 * first runs the parent plant's survival check. It then needs light 9 or more above the sapling
 * and a one-in-five roll. A passing tick either raises STAGE by one or, once STAGE is 15, calls
 * growTree, which places a tree through the alpha world adapter.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.world.gen.AlphaBlockIds;
import com.cytevia.cavegame.world.gen.AlphaLevelAdapter;
import com.cytevia.cavegame.world.gen.feature.AlphaBigTreeFeature;
import com.cytevia.cavegame.world.gen.feature.AlphaTreeFeature;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Alpha sapling: a plant with a stage that advances during random ticks
 * when the block above has light level 9+, and grows into a small or big
 * tree on the final stage.
 */
public class AlphaSaplingBlock extends AlphaPlantBlock {
    /**
     * Growth counter. From 0, fifteen passing ticks reach 15 and the sixteenth grows the tree, so
     * growth takes on average about 80 lit random ticks (16 × 5).
     */
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 15);

    private static final int GROWTH_LIGHT_THRESHOLD = 9;
    private static final int GROWTH_CHANCE_IN = 5;
    private static final int MAX_STAGE = 15;
    private static final int BIG_TREE_CHANCE_IN = 10;

    public AlphaSaplingBlock(BlockBehaviour.Properties properties, int alphaOpacity, VoxelShape outlineShape) {
        super(properties, alphaOpacity, outlineShape);
        registerDefaultState(stateDefinition.any().setValue(STAGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(STAGE);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.randomTick(state, level, pos, random); // survival check first

        // The block is read again because the parent's survival check may have removed it, while
        // the state argument still describes the old sapling.
        if (!level.getBlockState(pos).is(this)) {
            return; // the sapling just died — skip growth
        }
        if (level.getMaxLocalRawBrightness(pos.above()) < GROWTH_LIGHT_THRESHOLD) {
            return;
        }
        // nextInt(5) is zero one time in five, so four of five lit ticks leave the sapling
        // unchanged.
        if (random.nextInt(GROWTH_CHANCE_IN) != 0) {
            return;
        }

        int stage = state.getValue(STAGE);
        if (stage < MAX_STAGE) {
            // UPDATE_CLIENTS sends the new stage to clients.
            level.setBlock(pos, state.setValue(STAGE, stage + 1), UPDATE_CLIENTS);
        } else {
            growTree(level, pos, random);
        }
    }

    private void growTree(ServerLevel level, BlockPos pos, RandomSource random) {
        AlphaLevelAdapter adapter = new AlphaLevelAdapter(level);
        // clear the sapling (alpha block id 0 = air) before placing the tree
        adapter.setBlockNoUpdate(pos.getX(), pos.getY(), pos.getZ(), AlphaBlockIds.AIR);

        // The tree features take java.util.Random, so one long from the level's RandomSource seeds
        // a new generator. That generator makes both the big-tree roll and the feature's own
        // choices.
        Random treeRandom = new Random(random.nextLong());
        boolean placed;
        // One grow in ten picks the big tree; the other nine use the small tree.
        if (treeRandom.nextInt(BIG_TREE_CHANCE_IN) == 0) {
            placed = new AlphaBigTreeFeature().place(adapter, treeRandom, pos.getX(), pos.getY(), pos.getZ());
        } else {
            placed = new AlphaTreeFeature().place(adapter, treeRandom, pos.getX(), pos.getY(), pos.getZ());
        }
        if (!placed) {
            // restore the sapling (alpha block id 6) when tree placement fails
            adapter.setBlockNoUpdate(pos.getX(), pos.getY(), pos.getZ(), AlphaBlockIds.SAPLING);
        }
    }
}
