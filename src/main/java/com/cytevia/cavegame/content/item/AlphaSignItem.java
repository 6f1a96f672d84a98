/*
 * Places the sign in the cell in front of the clicked face. It becomes a standing sign on a top
 * face, or a wall sign facing outward on a side face. One item is then consumed and the editor is
 * opened for a server player. A click passes when it hits a bottom face or a block that is not
 * solid, or when the target cell cannot be replaced.
 */
package com.cytevia.cavegame.content.item;

import com.cytevia.cavegame.content.block.AlphaSignBlock;
import com.cytevia.cavegame.content.block.AlphaStandingSignBlock;
import com.cytevia.cavegame.content.block.AlphaWallSignBlock;
import com.cytevia.cavegame.content.blockentity.AlphaSignBlockEntity;
import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Places a sign against a solid block, standing on top (turned to the player) or on a side, silently,
 * and opens its editor.
 */
public class AlphaSignItem extends Item {
    private static final float HALF_TURN = 180.0F;
    private static final float FULL_TURN = 360.0F;
    private static final int ROTATIONS = 16;
    private static final double ROUND = 0.5D;

    public AlphaSignItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Direction face = context.getClickedFace();
        BlockPos pos = context.getClickedPos().relative(face);
        if (face == Direction.DOWN || !level.getBlockState(context.getClickedPos()).isSolid()
                || !level.getBlockState(pos).canBeReplaced()) {
            return InteractionResult.PASS;
        }
        Player player = context.getPlayer();
        // Turns the player's yaw into one of 16 steps, offset half a turn so the sign faces back
        // at the player. Yaw 0 gives (0 + 180) * 16 / 360 + 0.5 = 8.5, which floors to 8. Yaw 170
        // gives 16.06, which floors to 16, and & 15 wraps it to 0.
        BlockState sign = face == Direction.UP
                ? CaveGameBlocks.STANDING_SIGN.get().defaultBlockState().setValue(AlphaStandingSignBlock.ROTATION,
                        Mth.floor((player.getYRot() + HALF_TURN) * ROTATIONS / FULL_TURN + ROUND) & (ROTATIONS - 1))
                : CaveGameBlocks.WALL_SIGN.get().defaultBlockState().setValue(AlphaWallSignBlock.FACING, face);
        // The block goes in before the editor step, so the sign block entity already exists when
        // getBlockEntity runs.
        level.setBlockAndUpdate(pos, sign);
        context.getItemInHand().consume(1, player);
        // The editor opens only when the player is a ServerPlayer and the new block carries an
        // AlphaSignBlockEntity. Otherwise the sign stays placed without opening the editor.
        if (player instanceof ServerPlayer serverPlayer && level.getBlockEntity(pos) instanceof AlphaSignBlockEntity entity) {
            AlphaSignBlock.openEditor(serverPlayer, entity);
        }
        return InteractionResult.SUCCESS;
    }
}
