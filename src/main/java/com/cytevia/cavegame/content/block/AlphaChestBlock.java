/*
 * Chest block whose facing and single, left or right half are worked out from the blocks around it
 * at placement and after every neighbour update, not kept from earlier state. Placement is refused
 * where it would give a chest two chest neighbours or join a chest that already has a partner, so
 * pairDirection finds at most one partner. On the server, right-clicking opens a menu over one
 * block entity, or over a CompoundContainer of both halves, unless an opaque block sits above
 * either half. When the block is removed, its inventory spills out as item entities and
 * comparators are updated.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.content.blockentity.AlphaChestBlockEntity;
import com.cytevia.cavegame.content.menu.AlphaChestMenu;
import com.cytevia.cavegame.registry.CaveGameMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * Holds no items itself; newBlockEntity gives each position an AlphaChestBlockEntity, which
 * container and affectNeighborsAfterRemoval look up.
 */
public class AlphaChestBlock extends AlphaBlock implements EntityBlock {

    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<ChestType> TYPE = BlockStateProperties.CHEST_TYPE;

    /**
     * Used only as the default state; appearance overwrites both FACING and TYPE as soon as the
     * chest is placed.
     */
    private static final Direction DEFAULT_SINGLE_FACING = Direction.SOUTH;
    // the pair's real partner sits on +X/-X while the front/back is +Z
    private static final Direction DEFAULT_PAIRED_X_FACING = Direction.SOUTH;
    // the pair's real partner sits on +Z/-Z while the front/back is +X
    private static final Direction DEFAULT_PAIRED_Z_FACING = Direction.EAST;

    /**
     * Spawn offsets are DROP_INSET + nextFloat() * DROP_SPREAD, so items appear between 0.1 and
     * 0.9 of the block on each axis, never on its faces.
     */
    private static final float DROP_INSET = 0.1f;
    private static final float DROP_SPREAD = 0.8f;
    /**
     * Chunk size is DROP_CHUNK_MIN + nextInt(DROP_CHUNK_SPREAD), which gives 10 to 30 items
     * inclusive.
     */
    private static final int DROP_CHUNK_MIN = 10;
    private static final int DROP_CHUNK_SPREAD = 21;
    /**
     * Gaussian push scaled to 0.05 on each axis, plus a steady 0.2 upward.
     */
    private static final float DROP_MOTION_SCALE = 0.05f;
    private static final float DROP_MOTION_RISE = 0.2f;

    public AlphaChestBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, DEFAULT_SINGLE_FACING)
                .setValue(TYPE, ChestType.SINGLE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, TYPE);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AlphaChestBlockEntity(pos, state);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // A null state refuses the placement.
        if (!this.canPlaceAt(level, pos)) {
            return null;
        }
        return this.appearance(this.defaultBlockState(), level, pos);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // Runs on every neighbour change, so placing or breaking a nearby chest or solid block
        // re-derives type and facing, and the incoming FACING and TYPE are discarded.
        return this.appearance(state, level, pos);
    }

    private boolean isChest(LevelReader level, BlockPos pos) {
        return level.getBlockState(pos).is(this);
    }

    private static boolean isOpaque(LevelReader level, BlockPos pos) {
        return AlphaFacing.isOpaque(level, pos);
    }

    /**
     * Example: with chests both east and west, neighbours reaches 2 and placement fails, so a row
     * of three can never form.
     */
    private boolean canPlaceAt(LevelReader level, BlockPos pos) {
        int neighbours = 0;
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (this.isChest(level, pos.relative(direction))) {
                neighbours++;
            }
        }
        if (neighbours > 1) {
            return false;
        }
        // Even a single neighbour is refused if it already has its own partner; pos is not a chest
        // yet, so the new block is not counted among that neighbour's chests.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (this.isPaired(level, pos.relative(direction))) {
                return false;
            }
        }
        return true;
    }

    /** Whether {@code pos} holds one half of a double chest, so it cannot take a partner. */
    private boolean isPaired(LevelReader level, BlockPos pos) {
        if (!this.isChest(level, pos)) {
            return false;
        }
        // Any chest next to this chest counts as its partner; canPlaceAt keeps that to at most
        // one.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (this.isChest(level, pos.relative(direction))) {
                return true;
            }
        }
        return false;
    }

    /** The horizontal direction toward the chest's paired half, or {@code null} if it stands alone. */
    private @Nullable Direction pairDirection(LevelReader level, BlockPos pos) {
        // Returns the first match in Direction.Plane.HORIZONTAL order; the placement rule keeps
        // the match unique.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (this.isChest(level, pos.relative(direction))) {
                return direction;
            }
        }
        return null;
    }

    /**
     * Derive the chest's facing and double-chest half from context only — its lone neighbour and
     * the solid blocks around it — never from the stored state.
     */
    private BlockState appearance(BlockState state, LevelReader level, BlockPos pos) {
        Direction pair = this.pairDirection(level, pos);
        if (pair == null) {
            // a lone chest faces away from the solid blocks beside it
            return state.setValue(TYPE, ChestType.SINGLE)
                    .setValue(FACING, AlphaFacing.frontAwayFromSolid(level, pos));
        }

        BlockPos partner = pos.relative(pair);
        // A pair joined along Z, with its partner north or south, can only face east or west, and
        // a pair joined along X only south or north, so the front is always at right angles to the
        // join.
        Direction facing = pair.getAxis() == Direction.Axis.Z
                ? pairedFacing(level, pos, partner, Direction.EAST, Direction.WEST, DEFAULT_PAIRED_Z_FACING)
                : pairedFacing(level, pos, partner, Direction.SOUTH, Direction.NORTH, DEFAULT_PAIRED_X_FACING);
        // Both halves see the same surroundings and get the same facing, so halfType gives them
        // opposite halves.
        return state.setValue(TYPE, halfType(facing, pair)).setValue(FACING, facing);
    }

    /**
     * Pick a pair's facing across the pair's axis: the front turns away from the side where
     * either half has an opaque neighbour. With opaque blocks on both sides or neither, the
     * fallback is used.
     */
    private static Direction pairedFacing(LevelReader level, BlockPos pos, BlockPos partner, Direction towards, Direction away, Direction fallback) {
        // Looks at the side opposite towards on both halves. Example: partner north, an opaque
        // block west of either half and nothing east gives blockedTowards only, so the pair faces
        // EAST.
        boolean blockedTowards = isOpaque(level, pos.relative(towards.getOpposite()))
                || isOpaque(level, partner.relative(towards.getOpposite()));
        boolean blockedAway = isOpaque(level, pos.relative(towards))
                || isOpaque(level, partner.relative(towards));

        // Opaque blocks on both sides or on neither leave the fallback in place.
        Direction facing = fallback;
        if (blockedTowards && !blockedAway) {
            facing = towards;
        }
        if (blockedAway && !blockedTowards) {
            facing = away;
        }
        return facing;
    }

    /**
     * Which half this chest is: RIGHT when its partner {@code pair} lies on the counter-clockwise
     * side of {@code facing}, otherwise LEFT.
     */
    private static ChestType halfType(Direction facing, Direction pair) {
        // Example: facing SOUTH, whose counter-clockwise neighbour is EAST, so a chest with its
        // partner east is RIGHT and that partner, whose pair is WEST, is LEFT.
        return pair == facing.getCounterClockWise() ? ChestType.RIGHT : ChestType.LEFT;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client reports success at once; every check and the menu itself run on the server.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // An opaque block directly above this half, or above the partner below, keeps the chest
        // shut; CONSUME still ends the interaction.
        if (isOpaque(level, pos.above())) {
            return InteractionResult.CONSUME;
        }
        Direction pair = this.pairDirection(level, pos);
        if (pair != null && isOpaque(level, pos.relative(pair).above())) {
            return InteractionResult.CONSUME;
        }

        // The partner is looked up from the world again here, not taken from the stored TYPE.
        Container container = this.container(level, pos, pair);
        if (container == null) {
            return InteractionResult.CONSUME;
        }

        // A pair gets the LARGE_CHEST menu type with 6 and the large_chest title key; a lone chest
        // gets CHEST with 3.
        boolean large = pair != null;
        Component title = Component.translatable(large ? "container.cavegame.large_chest" : "container.cavegame.chest");
        player.openMenu(new SimpleMenuProvider(
                (containerId, inventory, opener) -> large
                        ? new AlphaChestMenu(CaveGameMenus.LARGE_CHEST.get(), containerId, inventory, container, 6)
                        : new AlphaChestMenu(CaveGameMenus.CHEST.get(), containerId, inventory, container, 3),
                title
        ));
        return InteractionResult.CONSUME;
    }

    /**
     * The inventory to bind to the menu, or {@code null} when the block has no inventory yet.
     * A paired chest is presented as one combined {@link CompoundContainer}.
     */
    private @Nullable Container container(Level level, BlockPos pos, @Nullable Direction pair) {
        if (!(level.getBlockEntity(pos) instanceof AlphaChestBlockEntity self)) {
            return null;
        }
        if (pair == null) {
            return self;
        }
        // If the partner has no chest block entity, only this half is returned.
        if (!(level.getBlockEntity(pos.relative(pair)) instanceof AlphaChestBlockEntity partner)) {
            return self;
        }
        // the west/north chest's slots come first
        return pair == Direction.WEST || pair == Direction.NORTH
                ? new CompoundContainer(partner, self)
                : new CompoundContainer(self, partner);
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        // Acts only if a chest block entity is still found at pos; otherwise nothing drops and
        // comparators are not updated.
        if (level.getBlockEntity(pos) instanceof AlphaChestBlockEntity chest) {
            dropContents(level, pos, chest);
            level.updateNeighbourForOutputSignal(pos, this);
        }
    }

    // Spill every stack out of a broken chest as item entities in randomly sized chunks
    public static void dropContents(Level level, BlockPos pos, Container container) {
        RandomSource random = level.getRandom();
        // Each non-empty slot gets one spawn point inside the block, and every chunk from that
        // slot uses it.
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (stack.isEmpty()) {
                continue;
            }
            float offsetX = random.nextFloat() * DROP_SPREAD + DROP_INSET;
            float offsetY = random.nextFloat() * DROP_SPREAD + DROP_INSET;
            float offsetZ = random.nextFloat() * DROP_SPREAD + DROP_INSET;
            while (!stack.isEmpty()) {
                // Example: a stack of 64 with draws of 25, 30 and 12 splits off 25, 30 and then
                // the last 9. The chunk is at least 1 while the stack is non-empty, so the loop
                // always ends.
                int chunk = Math.min(random.nextInt(DROP_CHUNK_SPREAD) + DROP_CHUNK_MIN, stack.getCount());
                // split removes the chunk from stack, which is what lets the while loop drain it.
                ItemEntity item = new ItemEntity(level, pos.getX() + offsetX, pos.getY() + offsetY, pos.getZ() + offsetZ, stack.split(chunk));
                item.setDeltaMovement(
                        random.nextGaussian() * DROP_MOTION_SCALE,
                        random.nextGaussian() * DROP_MOTION_SCALE + DROP_MOTION_RISE,
                        random.nextGaussian() * DROP_MOTION_SCALE
                );
                level.addFreshEntity(item);
            }
            // The emptied stack is replaced with ItemStack.EMPTY so the container no longer holds
            // anything in this slot.
            container.setItem(slot, ItemStack.EMPTY);
        }
    }
}
