/*
 * Checks survival from the block below and two of its horizontal neighbours. Another reed always
 * supports a reed. Grass or dirt supports one only when a horizontally adjacent block next to that
 * ground is water. Any neighbour change re-tests survival and breaks the reed with drops when it
 * fails. Growth is handed to `AlphaCactusBlock.growColumn` through that class's shared `AGE`
 * property.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Alpha reeds: stand on reeds, or on grass or dirt with water beside it, and grow into columns
 * of up to three like cactus.
 */
public class AlphaReedBlock extends AlphaBlock {
    /**
     * The outline comes from `AlphaPlantBlock.centeredBox`; collision is empty, so entities pass
     * through.
     */
    private static final VoxelShape SHAPE = AlphaPlantBlock.centeredBox(6.0, 16.0);

    public AlphaReedBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        // Borrows `AlphaCactusBlock.AGE` so that `growColumn` can read and update the same
        // property on reeds.
        registerDefaultState(stateDefinition.any().setValue(AlphaCactusBlock.AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AlphaCactusBlock.AGE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos groundPos = pos.below();
        BlockState ground = level.getBlockState(groundPos);
        // Any reed below counts as support, so only the bottom reed of a column needs water.
        if (ground.is(this)) {
            return true;
        }
        if (!ground.is(CaveGameBlocks.GRASS.get()) && !ground.is(CaveGameBlocks.DIRT.get())) {
            return false;
        }
        // Water is looked for beside the ground block, not beside the reed. Diagonal and vertical
        // neighbours do not count.
        for (Direction side : Direction.Plane.HORIZONTAL) {
            if (AlphaLiquidBlock.isWater(level.getBlockState(groundPos.relative(side)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        // Breaking with drops also removes support for any reed above. That reed then fails its
        // own check on its next neighbour update.
        if (!level.isClientSide() && !state.canSurvive(level, pos)) {
            level.destroyBlock(pos, true);
        }
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // All growth rules live in `growColumn`; this method only forwards each random tick.
        AlphaCactusBlock.growColumn(state, level, pos);
    }
}
