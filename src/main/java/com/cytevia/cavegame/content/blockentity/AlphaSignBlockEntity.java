/*
 * Stores four sign text lines, cutting each to 15 characters whenever it is set or loaded, and
 * records which player is editing the sign. setLines stores the text, marks the entity changed and
 * pushes a block update, so clients receive the lines through getUpdatePacket and getUpdateTag.
 * Lines are saved under the keys Text1 to Text4.
 */
package com.cytevia.cavegame.content.blockentity;

import com.cytevia.cavegame.registry.CaveGameBlockEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/**
 * Sign holding four plain text lines of at most 15 characters each.
 */
public class AlphaSignBlockEntity extends BlockEntity {
    public static final int LINE_COUNT = 4;
    public static final int MAX_LINE_LENGTH = 15;

    private static final String TEXT_TAG_PREFIX = "Text";
    private static final String EMPTY_LINE = "";

    /**
     * Fixed at length 4; getLine indexes it directly, so an index outside 0 to 3 throws.
     */
    private final String[] lines = {EMPTY_LINE, EMPTY_LINE, EMPTY_LINE, EMPTY_LINE};
    /**
     * Not saved or synced; it lives only in this instance's memory.
     */
    private @Nullable UUID editingPlayer;

    public AlphaSignBlockEntity(BlockPos pos, BlockState state) {
        super(CaveGameBlockEntities.SIGN.get(), pos, state);
    }

    /**
     * Example: a 20-character line keeps its first 15 characters, and shorter lines come back
     * unchanged.
     */
    public static String truncate(String line) {
        return line.length() > MAX_LINE_LENGTH ? line.substring(0, MAX_LINE_LENGTH) : line;
    }

    public String getLine(int index) {
        return this.lines[index];
    }

    /**
     * Returns a new list, so callers can change it without touching the sign.
     */
    public List<String> getLines() {
        List<String> copy = new ArrayList<>(LINE_COUNT);
        for (String line : this.lines) {
            copy.add(line);
        }
        return copy;
    }

    /** Accepts up to four lines, truncating each to {@link #MAX_LINE_LENGTH} and syncing. */
    public void setLines(List<String> newLines) {
        // Entries beyond four are ignored and missing ones become empty, so a short list clears
        // the lower lines.
        for (int i = 0; i < LINE_COUNT; i++) {
            this.lines[i] = i < newLines.size() ? truncate(newLines.get(i)) : EMPTY_LINE;
        }
        setChanged();
        // Without a level nothing is sent, but the stored text still changes.
        if (this.level != null) {
            this.level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    /** Player currently editing the sign, if any. */
    public @Nullable UUID getEditingPlayer() {
        return this.editingPlayer;
    }

    public void setEditingPlayer(@Nullable UUID editingPlayer) {
        this.editingPlayer = editingPlayer;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        for (int i = 0; i < LINE_COUNT; i++) {
            // Keys are numbered from 1, and loaded lines are truncated again, so stored text
            // longer than 15 characters is cut on load.
            this.lines[i] = truncate(input.getStringOr(TEXT_TAG_PREFIX + (i + 1), EMPTY_LINE));
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        for (int i = 0; i < LINE_COUNT; i++) {
            output.putString(TEXT_TAG_PREFIX + (i + 1), this.lines[i]);
        }
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Clients receive the four lines through the custom-only save data.
     */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveCustomOnly(registries);
    }
}
