/*
 * Checks, in one rendered client frame, what three block entities submit for drawing. A mob
 * spawner holding a spider draws the spider model at a fixed vertical scale. A standing sign and a
 * wall sign each draw a board with the sign texture, and their lines reach the frame as text. The
 * test places the blocks on the server level, sets up their block entities, ticks once, then
 * searches the submit list that renderFrame returns.
 */
package com.cytevia.cavegame.client.render.blockentity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.content.block.AlphaStandingSignBlock;
import com.cytevia.cavegame.content.block.AlphaWallSignBlock;
import com.cytevia.cavegame.content.blockentity.AlphaMobSpawnerBlockEntity;
import com.cytevia.cavegame.content.blockentity.AlphaSignBlockEntity;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameEntities;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeStorage.ModelSubmit;
import net.minecraft.client.renderer.SubmitNodeStorage.TextSubmit;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class AlphaBlockEntityRenderersTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();

    /**
     * Keeps only the model submits whose render type uses the given texture, in submit order. An
     * empty result means nothing was drawn with that texture, and get(0) on it would throw.
     */
    private static List<ModelSubmit> models(List<Object> submits, Identifier texture) {
        return submits.stream().filter(s -> s instanceof ModelSubmit m && m.renderType().texture().equals(texture))
                .map(ModelSubmit.class::cast).toList();
    }

    @Test
    void theSpawnerShowsItsMobAndSignsTheirBoardsAndText() {
        // Yaw 0 faces south (+z), so the three blocks at z 4, lying east of the viewer by 1.5 to
        // 5.5 blocks, are in front of it.
        GAME.login("Client Reader").snapTo(5020.5, 64, 0.5, 0, 0);
        BlockPos spawner = new BlockPos(5022, 64, 4);
        LEVEL.setBlockAndUpdate(spawner, CaveGameBlocks.MOB_SPAWNER.get().defaultBlockState());
        ((AlphaMobSpawnerBlockEntity) LEVEL.getBlockEntity(spawner)).setEntityType(CaveGameEntities.SPIDER.get());
        BlockPos standing = new BlockPos(5024, 64, 4);
        LEVEL.setBlockAndUpdate(standing, CaveGameBlocks.STANDING_SIGN.get().defaultBlockState().setValue(AlphaStandingSignBlock.ROTATION, 4));
        ((AlphaSignBlockEntity) LEVEL.getBlockEntity(standing)).setLines(List.of("Hello", "", "", "world"));
        BlockPos wall = new BlockPos(5026, 64, 4);
        // The wall sign faces south, so the block north of it is its wall; the stone goes in
        // before the sign.
        LEVEL.setBlockAndUpdate(wall.north(), Blocks.STONE.defaultBlockState());
        LEVEL.setBlockAndUpdate(wall, CaveGameBlocks.WALL_SIGN.get().defaultBlockState().setValue(AlphaWallSignBlock.FACING, Direction.SOUTH));
        ((AlphaSignBlockEntity) LEVEL.getBlockEntity(wall)).setLines(List.of("", "on the wall", "", ""));
        // The tick comes before the frame, so the frame can reflect the new blocks and the data
        // just set on their block entities.
        GAME.tick(1);
        List<Object> submits = GAME.client.renderFrame().submits;
        // Only the first spider-textured model is checked: the y component of its pose's scale
        // must equal 0.4375 within 1e-5.
        assertEquals(0.4375F, models(submits, CaveGameTextures.SPIDER).get(0).pose().getScale(new Vector3f()).y, 1e-5);
        List<ModelSubmit> signs = models(submits, CaveGameTextures.SIGN);
        // Both signs share the sign texture, so exactly two such models are expected, and the
        // standing board and the wall board must use different models.
        assertEquals(2, signs.size());
        assertNotEquals(signs.get(0).model(), signs.get(1).model());
        // containsAll only needs each non-empty line to appear in some text submit; empty lines
        // and the order of submits are not checked.
        assertTrue(submits.stream().filter(s -> s instanceof TextSubmit).map(s -> ((TextSubmit) s).text())
                .toList().containsAll(List.of("Hello", "world", "on the wall")));
    }
}
