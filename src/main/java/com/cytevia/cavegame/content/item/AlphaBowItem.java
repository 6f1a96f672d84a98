/*
 * Fires an AlphaArrow from the player the moment the bow is used, with no charging. Unless the
 * player has infinite materials, it needs one of this mod's arrows and removes it from the first
 * inventory slot holding one. If there is none, it fails with no sound and no shot.
 */
package com.cytevia.cavegame.content.item;

import com.cytevia.cavegame.content.entity.AlphaArrow;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Alpha bow: shoots at once on use, spending one arrow; no drawing, no wear.
 */
public class AlphaBowItem extends Item {
    private static final float VOLUME = 1.0F;
    /**
     * The pitch is 1 / (0.8 + a random value below 0.4), so it falls between about 0.83 and 1.25.
     */
    private static final float PITCH_SPREAD = 0.4F;
    private static final float PITCH_BASE = 0.8F;

    public AlphaBowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!player.hasInfiniteMaterials()) {
            Inventory inventory = player.getInventory();
            // Matches the inventory against a fresh single-arrow stack; a negative slot means no
            // arrow was found.
            int arrow = inventory.findSlotMatchingItem(new ItemStack(CaveGameItems.ARROW.get()));
            if (arrow < 0) {
                return InteractionResult.FAIL;
            }
            inventory.removeItem(arrow, 1);
        }
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ARROW_SHOOT, SoundSource.PLAYERS,
                VOLUME, VOLUME / (level.getRandom().nextFloat() * PITCH_SPREAD + PITCH_BASE));
        if (!level.isClientSide()) {
            // Only the server spawns the arrow; the sound and the SUCCESS result happen on both
            // sides.
            level.addFreshEntity(new AlphaArrow(level, player));
        }
        return InteractionResult.SUCCESS;
    }
}
