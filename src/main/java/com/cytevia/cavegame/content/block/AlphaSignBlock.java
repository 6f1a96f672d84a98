package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.content.blockentity.AlphaSignBlockEntity;
import com.cytevia.cavegame.network.ClientboundOpenAlphaSignEditorPayload;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Base for the Alpha sign blocks. On right click the server opens the
 * client-side sign editor for the player.
 */
public abstract class AlphaSignBlock extends AlphaBlock implements EntityBlock {
    protected AlphaSignBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
    }

    /** Yaw of the sign for the given state. */
    public abstract float signYRotation(BlockState state);

    /** Whether the sign stands on a post. */
    public abstract boolean hasPost();

    /**
     * Every sign block, whatever its subclass, gets this block entity type, which the instanceof
     * check in useWithoutItem relies on.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AlphaSignBlockEntity(pos, state);
    }

    /** Open the sign editor for a player on the server side. */
    public static void openEditor(ServerPlayer player, AlphaSignBlockEntity sign) {
        // The editing player is stored before the payload is sent, so the sign already holds it
        // when the client opens the editor.
        sign.setEditingPlayer(player.getUUID());
        PacketDistributor.sendToPlayer(player, new ClientboundOpenAlphaSignEditorPayload(sign.getBlockPos()));
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS; // the client screen is opened by the payload
        }
        // Nothing opens if the player is not a server player or the block entity is missing or of
        // another type.
        if (player instanceof ServerPlayer serverPlayer && level.getBlockEntity(pos) instanceof AlphaSignBlockEntity sign) {
            openEditor(serverPlayer, sign);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.CONSUME;
    }
}
