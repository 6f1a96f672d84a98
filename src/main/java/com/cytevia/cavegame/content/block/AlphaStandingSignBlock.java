/*
 * A sign on a post that stores its angle as one of sixteen rotation steps, and signYRotation turns
 * that step into degrees. It stands only while the block below counts as solid. When a neighbour
 * changes, the server checks this again and destroys the sign with drops if the support is gone.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Sign on a post, turned in sixteen steps; drops when the block below stops being solid.
 */
public class AlphaStandingSignBlock extends AlphaSignBlock {
    public static final IntegerProperty ROTATION = BlockStateProperties.ROTATION_16;

    /**
     * 360 / 16: step 4 gives 90 degrees, and step 15 gives 337.5.
     */
    private static final float DEGREES_PER_ROTATION = 22.5F;
    /**
     * A centred 8 by 8 pixel post, full height.
     */
    private static final VoxelShape SHAPE = Block.box(4.0, 0.0, 4.0, 12.0, 16.0, 12.0);

    public AlphaStandingSignBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any().setValue(ROTATION, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ROTATION);
    }

    @Override
    public float signYRotation(BlockState state) {
        return state.getValue(ROTATION) * DEGREES_PER_ROTATION;
    }

    @Override
    public boolean hasPost() {
        // True marks the standing variant; AlphaWallSignBlock answers false.
        return true;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // isSolid is looser than the snow layer's isSolidRender, so a solid block that is not a
        // full opaque cube still holds the sign.
        return level.getBlockState(pos.below()).isSolid();
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        if (!level.isClientSide() && !state.canSurvive(level, pos)) {
            // destroyBlock with true drops the sign as an item, unlike the silent removeBlock used
            // by the snow layer.
            level.destroyBlock(pos, true);
        }
    }
}
