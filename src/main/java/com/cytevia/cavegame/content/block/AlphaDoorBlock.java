/*
 * Door that is always placed with a left hinge and toggles its own OPEN value, whether a player
 * uses it by hand or setOpen is called. Both paths use TOGGLE_FLAGS, play a sound chosen at random
 * between the set type's open and close sounds, and emit the game event that matches the new
 * state.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * A door that always hinges on the left and plays a randomly chosen open or close sound when
 * toggled.
 */
public class AlphaDoorBlock extends DoorBlock {

    private static final int TOGGLE_FLAGS = 10; // UPDATE_CLIENTS | UPDATE_IMMEDIATE
    private static final float SOUND_PITCH_SPREAD = 0.1f;
    private static final float SOUND_PITCH_BASE = 0.9f;

    /**
     * Supplies the hand-open rule and both door sounds to the toggle paths.
     */
    private final BlockSetType setType;

    public AlphaDoorBlock(BlockSetType setType, BlockBehaviour.Properties properties) {
        super(setType, properties);
        this.setType = setType;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // The parent returns null when placement is refused; otherwise only the hinge is changed.
        return state == null ? null : state.setValue(HINGE, DoorHingeSide.LEFT);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Set types that cannot be opened by hand pass, so the click is left to other handling.
        if (!this.setType.canOpenByHand()) {
            return InteractionResult.PASS;
        }
        // cycle flips the boolean OPEN, so each use alternates between open and closed.
        BlockState toggled = state.cycle(OPEN);
        level.setBlock(pos, toggled, TOGGLE_FLAGS);
        this.playAlphaSound(player, level, pos);
        level.gameEvent(player, this.isOpen(toggled) ? GameEvent.BLOCK_OPEN : GameEvent.BLOCK_CLOSE, pos);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void setOpen(@Nullable Entity sourceEntity, Level level, BlockState state, BlockPos pos, boolean open) {
        // Does nothing if the block is no longer this door or is already in the requested state,
        // so repeated calls play no sound.
        if (state.is(this) && state.getValue(OPEN) != open) {
            level.setBlock(pos, state.setValue(OPEN, open), TOGGLE_FLAGS);
            this.playAlphaSound(sourceEntity, level, pos);
            level.gameEvent(sourceEntity, open ? GameEvent.BLOCK_OPEN : GameEvent.BLOCK_CLOSE, pos);
        }
    }

    /** Coin flip between the door open and close sound, at a slightly varied pitch. */
    private void playAlphaSound(@Nullable Entity sourceEntity, Level level, BlockPos pos) {
        // The sound is chosen at random, whether the door opened or closed.
        SoundEvent sound = level.getRandom().nextBoolean() ? this.setType.doorOpen() : this.setType.doorClose();
        // Pitch falls between 0.9 and 1.0; only a Player source is passed on, and any other entity
        // or null becomes null.
        level.playSound(sourceEntity instanceof Player player ? player : null, pos, sound, SoundSource.BLOCKS, 1.0f,
                level.getRandom().nextFloat() * SOUND_PITCH_SPREAD + SOUND_PITCH_BASE);
    }
}
