/*
 * Stores a horizontal facing and a lit flag, and links the block to `AlphaFurnaceBlockEntity`. The
 * block entity holds the smelting state and serves as the menu. Only the server gets a ticker,
 * which forwards each tick to the entity's static `serverTick`. Using the block opens that
 * entity's menu on the server. On the client, the lit flag drives smoke and flame particles at the
 * front face.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.content.blockentity.AlphaFurnaceBlockEntity;
import com.cytevia.cavegame.registry.CaveGameBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * Alpha furnace: faces the player who placed it (otherwise away from a solid neighbour), opens
 * its smelting menu and smokes from the front while lit.
 */
public class AlphaFurnaceBlock extends AlphaBlock implements EntityBlock {
    /**
     * In the code shown, this flag only controls the particles in `animateTick`.
     */
    public static final BooleanProperty LIT = BlockStateProperties.LIT;
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Half a block plus a little, so particles start just outside the front face rather than
     * inside the block.
     */
    private static final double FRONT_OFFSET = 0.52;
    /**
     * Total width of the random sideways spread along the front face, centred: offsets fall
     * between -0.3 and 0.3.
     */
    private static final double FLAME_SPREAD = 0.6;
    /**
     * Particles rise from the block's bottom up to 6/16 of its height.
     */
    private static final double FLAME_HEIGHT = 6.0 / 16.0;

    public AlphaFurnaceBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any().setValue(LIT, false).setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT, FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // With a player, the furnace faces opposite the player's horizontal look direction, so the
        // front points toward the player. Without one, `AlphaFacing.frontAwayFromSolid` chooses
        // the facing from the surrounding blocks.
        return defaultBlockState().setValue(FACING, context.getPlayer() != null
                ? context.getHorizontalDirection().getOpposite()
                : AlphaFacing.frontAwayFromSolid(context.getLevel(), context.getClickedPos()));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AlphaFurnaceBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
            Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker at all. The type check ensures the cast below only ever
        // receives this mod's furnace entity.
        if (level.isClientSide() || type != CaveGameBlockEntities.FURNACE.get()) {
            return null;
        }
        return (tickLevel, tickPos, tickState, blockEntity) -> AlphaFurnaceBlockEntity.serverTick(
                tickLevel, tickPos, tickState, (AlphaFurnaceBlockEntity) blockEntity);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The menu is opened only on the server and only if the expected block entity is present.
        // `SUCCESS` is returned on both sides either way.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof AlphaFurnaceBlockEntity furnace) {
            player.openMenu(furnace);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!state.getValue(LIT)) {
            return;
        }
        Direction front = state.getValue(FACING);
        double along = random.nextFloat() * FLAME_SPREAD - FLAME_SPREAD / 2.0;
        // The axis the front points along gets the fixed offset, and the other horizontal axis
        // gets the random spread. Example: facing east (step x = 1, step z = 0) gives x = pos +
        // 1.02 and z = pos + 0.5 plus a value between -0.3 and 0.3.
        double x = pos.getX() + 0.5 + front.getStepX() * FRONT_OFFSET + (front.getStepX() == 0 ? along : 0.0);
        double y = pos.getY() + random.nextFloat() * FLAME_HEIGHT;
        double z = pos.getZ() + 0.5 + front.getStepZ() * FRONT_OFFSET + (front.getStepZ() == 0 ? along : 0.0);
        // Smoke and flame are spawned at the same point, with no velocity.
        level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0, 0.0, 0.0);
        level.addParticle(ParticleTypes.FLAME, x, y, z, 0.0, 0.0, 0.0);
    }
}
