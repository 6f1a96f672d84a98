/*
 * Lets flint and steel, vanilla or this mod's, light an alpha portal when used on a portal-frame
 * block in the overworld or the alpha level. If any check fails, the method returns without
 * touching the event, so the item's normal use goes ahead. When a shape is found, the server fills
 * it with portal blocks, plays the sound and wears the item, and both sides cancel the click.
 */
package com.cytevia.cavegame.content.portal;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.CaveGameTags;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "cavegame")
public final class PortalIgnitionHandler {
    private PortalIgnitionHandler() {
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        ItemStack held = event.getItemStack();
        if (!held.is(Items.FLINT_AND_STEEL) && !held.is(CaveGameItems.FLINT_AND_STEEL.get())) {
            return;
        }
        Level level = event.getLevel();
        if (level.dimension() != Level.OVERWORLD && level.dimension() != CaveGameIds.ALPHA_LEVEL) {
            return;
        }
        if (!level.getBlockState(event.getPos()).is(CaveGameTags.PORTAL_FRAME)) {
            return;
        }
        // Flint + steel on a portal-frame block looks for an empty portal shape starting at the
        // block adjacent to the clicked face.
        BlockPos ignitionPos = event.getPos().relative(event.getFace());
        // The search starts from the neighbor of the clicked face, not from the clicked frame
        // block. It is always made with the X axis as its argument.
        Optional<AlphaPortalShape> shape = AlphaPortalShape.findEmptyPortalShape(level, ignitionPos, Direction.Axis.X);
        if (shape.isEmpty()) {
            return;
        }
        if (!level.isClientSide()) {
            shape.get().createPortalBlocks(level);
            // Pitch is 0.8 plus up to 0.4, so it falls between 0.8 and 1.2.
            level.playSound(null, ignitionPos, SoundEvents.FLINTANDSTEEL_USE, SoundSource.BLOCKS, 1.0F, level.getRandom().nextFloat() * 0.4F + 0.8F);
            // One durability point comes off the stack in whichever hand made the click.
            held.hurtAndBreak(1, event.getEntity(), event.getHand() == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
        }
        // Cancelling with SUCCESS on both client and server stops the item's own use from also
        // running once a portal shape was found.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }
}
