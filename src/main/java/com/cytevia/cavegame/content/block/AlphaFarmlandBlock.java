/*
 * Keeps a moisture level that a throttled random tick raises to full near water or lowers by one
 * step when dry. Bare, fully dry farmland reverts to this mod's dirt. Three separate paths call
 * the shared `turnToDirt` helper: the dry random tick, a living entity stepping on it by chance,
 * and any neighbour change that leaves a solid block on top. The outline is slightly lower than a
 * full block, while collision stays a full cube.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Alpha farmland: soaked by water within four blocks, otherwise dries out and, with no crops on
 * it, turns back to dirt; trampled by whatever walks on it and smothered by a solid block above.
 */
public class AlphaFarmlandBlock extends AlphaBlock {
    /**
     * Uses the standard moisture property, which runs from 0 (dry) to 7.
     */
    public static final IntegerProperty MOISTURE = BlockStateProperties.MOISTURE;

    /**
     * The top of the moisture range, set in one step whenever water is found.
     */
    private static final int WET = 7;
    /**
     * Horizontal reach of the water search in each direction. A range of 4 covers a 9 by 9 square.
     */
    private static final int WATER_RANGE = 4;
    /**
     * Vertical reach of the water search: the farmland's own layer plus one layer above.
     */
    private static final int WATER_HEIGHT = 1;
    /**
     * Only one random tick in this many goes on to update moisture.
     */
    private static final int TICK_CHANCE_IN = 5;
    /**
     * Each `stepOn` call by a living entity has a one-in-this-many chance of trampling.
     */
    private static final int TRAMPLE_CHANCE_IN = 4;
    /**
     * Outline is 15 of 16 pixels tall; collision is overridden separately.
     */
    private static final VoxelShape SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 15.0, 16.0);

    public AlphaFarmlandBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any().setValue(MOISTURE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(MOISTURE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    // Alpha farmland still collides as a full block
    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Four of every five random ticks exit here, which slows both wetting and drying.
        if (random.nextInt(TICK_CHANCE_IN) != 0) {
            return;
        }
        int moisture = state.getValue(MOISTURE);
        // Water takes priority over drying. Without water, moisture counts down one per accepted
        // tick: 7 reaches 0 after seven accepted ticks. The next accepted tick then reverts the
        // block to dirt, unless the block above is this mod's crops.
        if (waterNearby(level, pos)) {
            level.setBlock(pos, state.setValue(MOISTURE, WET), UPDATE_CLIENTS);
        } else if (moisture > 0) {
            level.setBlock(pos, state.setValue(MOISTURE, moisture - 1), UPDATE_CLIENTS);
        } else if (!level.getBlockState(pos.above()).is(CaveGameBlocks.CROPS.get())) {
            turnToDirt(level, pos);
        }
    }

    /**
     * Scans dx and dz from -4 to 4 and dy from 0 to 1, which is 162 positions including the
     * farmland itself and the block over it. It returns at the first water found. A single mutable
     * cursor is reused so the loop creates no new position objects.
     */
    private static boolean waterNearby(Level level, BlockPos pos) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = -WATER_RANGE; dx <= WATER_RANGE; dx++) {
            for (int dy = 0; dy <= WATER_HEIGHT; dy++) {
                for (int dz = -WATER_RANGE; dz <= WATER_RANGE; dz++) {
                    if (AlphaLiquidBlock.isWater(level.getBlockState(cursor.setWithOffset(pos, dx, dy, dz)))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Runs on the server only, and only for living entities, so items and other non-living
        // entities never trample.
        if (!level.isClientSide() && entity instanceof LivingEntity && level.getRandom().nextInt(TRAMPLE_CHANCE_IN) == 0) {
            turnToDirt(level, pos);
        }
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        // Any neighbour update re-checks the block above, so placing a solid block on top reverts
        // the farmland right away.
        if (!level.isClientSide() && level.getBlockState(pos.above()).isSolid()) {
            turnToDirt(level, pos);
        }
    }

    /**
     * `setBlockAndUpdate` replaces the block and notifies neighbours, which lets crops above react
     * to losing their soil.
     */
    private static void turnToDirt(Level level, BlockPos pos) {
        level.setBlockAndUpdate(pos, CaveGameBlocks.DIRT.get().defaultBlockState());
    }
}
