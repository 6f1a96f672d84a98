/*
 * Tracks which record a jukebox holds with a three-value RECORD block state property, where 0
 * means empty. useItemOn maps the held stack to an index through recordIndexOf, stores it, starts
 * the song with a level event and consumes one item. An empty-handed use and removal of the block
 * both stop the song and drop the record as an item entity. The index is the only link between
 * state, item (recordItem) and song (recordSong), so the three mappings must agree. World changes
 * happen only on the server; the client just reports success.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Alpha jukebox. Using a record on an empty jukebox inserts it and starts the song; using the jukebox
 * with an empty hand ejects the record as an item.
 */
public class AlphaJukeboxBlock extends AlphaBlock {
    /**
     * These values are stored in the block state, so renumbering them changes what existing
     * jukeboxes are read as holding.
     */
    public static final int RECORD_NONE = 0;
    public static final int RECORD_13 = 1;
    public static final int RECORD_CAT = 2;
    /**
     * The property range 0 to 2 must cover every RECORD_ constant.
     */
    public static final IntegerProperty RECORD = IntegerProperty.create("record", 0, 2);

    /**
     * Drop offsets from the block's corner fall in 0.15 to 0.85 horizontally and 0.66 to 1.36
     * vertically.
     */
    private static final float EJECT_SPREAD = 0.7f;
    private static final double EJECT_HORIZONTAL_BASE = 0.15000000596046448;
    private static final double EJECT_VERTICAL_BASE = 0.66F;
    /**
     * The dropped record cannot be picked up for 10 ticks.
     */
    private static final int EJECT_PICKUP_DELAY = 10;
    private static final int STOP_EVENT_DATA = 0;

    public AlphaJukeboxBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any().setValue(RECORD, RECORD_NONE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(RECORD);
    }

    /**
     * Any other stack, including an empty one, maps to RECORD_NONE, which callers treat as "not a
     * record".
     */
    public static int recordIndexOf(ItemStack stack) {
        if (stack.is(CaveGameItems.RECORD_13.get())) {
            return RECORD_13;
        }
        if (stack.is(CaveGameItems.RECORD_CAT.get())) {
            return RECORD_CAT;
        }
        return RECORD_NONE;
    }

    /**
     * Every index other than RECORD_CAT, including RECORD_NONE, maps to record 13, so callers pass
     * only the index of a loaded jukebox.
     */
    private static Item recordItem(int recordIndex) {
        return recordIndex == RECORD_CAT ? CaveGameItems.RECORD_CAT.get() : CaveGameItems.RECORD_13.get();
    }

    private static ResourceKey<JukeboxSong> recordSong(int recordIndex) {
        return recordIndex == RECORD_CAT ? CaveGameIds.RECORD_CAT_SONG : CaveGameIds.RECORD_13_SONG;
    }

    /**
     * Inserts a held record into an empty jukebox and starts its song.
     */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hitResult) {
        // A loaded jukebox hands the click to empty-hand handling, so useWithoutItem ejects the
        // record even while the player holds another one.
        if (state.getValue(RECORD) != RECORD_NONE) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }

        int recordIndex = recordIndexOf(stack);
        if (recordIndex == RECORD_NONE) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        // On the client nothing changes and SUCCESS is returned; on the server the state is
        // written before the song starts, and only then is the item consumed.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.setBlock(pos, state.setValue(RECORD, recordIndex), Block.UPDATE_ALL);
            playRecord(serverLevel, pos, recordIndex);
            stack.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hitResult) {
        // PASS leaves an empty jukebox open to other handling.
        if (state.getValue(RECORD) == RECORD_NONE) {
            return InteractionResult.PASS;
        }
        if (level instanceof ServerLevel serverLevel) {
            ejectRecord(serverLevel, pos, state.getValue(RECORD));
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Stops the song and drops the record when a loaded jukebox is removed.
     */
    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        // The block is already gone, so the record is read from the removed state passed in.
        int recordIndex = state.getValue(RECORD);
        if (recordIndex == RECORD_NONE) {
            return;
        }
        stopRecord(level, pos);
        dropRecord(level, pos, recordIndex);
    }

    private static void ejectRecord(ServerLevel level, BlockPos pos, int recordIndex) {
        stopRecord(level, pos);
        // The current state is re-read, and RECORD is reset before the drop, so a second use finds
        // an empty jukebox and cannot eject again.
        BlockState state = level.getBlockState(pos);
        level.setBlock(pos, state.setValue(RECORD, RECORD_NONE), Block.UPDATE_ALL);
        dropRecord(level, pos, recordIndex);
    }

    private static void dropRecord(ServerLevel level, BlockPos pos, int recordIndex) {
        RandomSource random = level.getRandom();
        double x = random.nextFloat() * EJECT_SPREAD + EJECT_HORIZONTAL_BASE;
        double y = random.nextFloat() * EJECT_SPREAD + EJECT_VERTICAL_BASE;
        double z = random.nextFloat() * EJECT_SPREAD + EJECT_HORIZONTAL_BASE;
        ItemEntity entity = new ItemEntity(level, pos.getX() + x, pos.getY() + y, pos.getZ() + z,
            new ItemStack(recordItem(recordIndex)));
        entity.setPickUpDelay(EJECT_PICKUP_DELAY);
        level.addFreshEntity(entity);
    }

    /**
     * Starts the record's song with level event 1010, passing the song's registry id as data.
     */
    private static void playRecord(ServerLevel level, BlockPos pos, int recordIndex) {
        // Both lookups throw if the song registry or the song key is missing.
        Registry<JukeboxSong> registry = level.registryAccess().lookupOrThrow(Registries.JUKEBOX_SONG);
        JukeboxSong song = registry.getOrThrow(recordSong(recordIndex)).value();
        // A null player means no one is left out of the event.
        level.levelEvent(null, 1010, pos, registry.getId(song));
    }

    /**
     * Stops the song playing at this position with level event 1011.
     */
    private static void stopRecord(ServerLevel level, BlockPos pos) {
        level.levelEvent(1011, pos, STOP_EVENT_DATA);
    }
}
