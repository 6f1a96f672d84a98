/*
 * Tests primed TNT and the explosion it causes inside the box from (400, 0, 0) to (500, 128, 100);
 * every entity in the box is discarded after each test. One test lights TNT and follows its
 * 80-tick fuse into a chain reaction with a TNT block two blocks away. The other two call the
 * explosion directly with power 4 at a block centre. They check which blocks break by resistance
 * and how pigs are hurt and pushed depending on distance and cover.
 */
package com.cytevia.cavegame.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.content.block.AlphaTntBlock;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AlphaExplosionTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();
    private static final AABB AREA = new AABB(400, 0, 0, 500, 128, 100);

    private static List<AlphaPrimedTnt> primedTnt() {
        return LEVEL.getEntitiesOfClass(AlphaPrimedTnt.class, AREA);
    }

    private static void place(BlockPos pos, Block block) {
        // UPDATE_ALL sends the change to neighbours and clients, just as a normal placement would.
        LEVEL.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
    }

    private static AlphaPig pig(double x, double y, double z) {
        AlphaPig pig = CaveGameEntities.PIG.get().create(LEVEL, EntitySpawnReason.TRIGGERED);
        pig.snapTo(x, y, z, 0.0F, 0.0F);
        LEVEL.addFreshEntity(pig);
        return pig;
    }

    @AfterEach
    void clearArea() {
        LEVEL.getEntities((Entity) null, AREA, entity -> true).forEach(Entity::discard);
    }

    @Test
    void primedTntExplodesAndSetsOffTntNearbyWithAShortFuse() {
        BlockPos lit = new BlockPos(410, 64, 10);
        BlockPos next = lit.offset(2, 0, 0);
        place(next, CaveGameBlocks.TNT.get());
        // Igniting at lit, where no TNT block was placed, leaves exactly one primed TNT entity to
        // fetch.
        AlphaTntBlock.ignite(LEVEL, lit);
        AlphaPrimedTnt first = primedTnt().get(0);
        // A lit TNT starts with an 80-tick fuse. It is still the only one present after 80 ticks
        // and is gone after the 81st.
        assertEquals(80, first.getFuse());
        GAME.tick(80);
        assertEquals(List.of(first), primedTnt());
        GAME.tick(1);
        assertTrue(first.isRemoved());
        // The blast clears the block under the TNT and turns the TNT block at next into a new
        // primed TNT.
        assertTrue(LEVEL.getBlockState(lit.below()).isAir());
        assertTrue(LEVEL.getBlockState(next).isAir());
        AlphaPrimedTnt chained = primedTnt().get(0);
        // Chained TNT gets a fuse under 30 ticks, so 30 more ticks are enough for it to go off
        // with nothing left.
        assertTrue(chained.getFuse() < 30);
        GAME.tick(30);
        assertTrue(chained.isRemoved());
        assertTrue(primedTnt().isEmpty());
    }

    @Test
    void explosionBreaksBlocksByTheirResistance() {
        BlockPos centre = new BlockPos(430, 66, 10);
        // Obsidian, cobblestone and planks touch the blast centre, and only the obsidian survives.
        // Planks 9 blocks south stay untouched by a power-4 blast.
        place(centre.east(), CaveGameBlocks.OBSIDIAN.get());
        place(centre.west(), CaveGameBlocks.COBBLESTONE.get());
        place(centre.north(), CaveGameBlocks.PLANKS.get());
        place(centre.offset(0, 0, 9), CaveGameBlocks.PLANKS.get());
        AlphaExplosion.explode(LEVEL, null, centre.getX() + 0.5, centre.getY() + 0.5, centre.getZ() + 0.5, 4.0F);
        assertTrue(LEVEL.getBlockState(centre.east()).is(CaveGameBlocks.OBSIDIAN.get()));
        assertTrue(LEVEL.getBlockState(centre.west()).isAir());
        assertTrue(LEVEL.getBlockState(centre.north()).isAir());
        assertTrue(LEVEL.getBlockState(centre.offset(0, 0, 9)).is(CaveGameBlocks.PLANKS.get()));
    }

    @Test
    void explosionHurtsAndPushesByExposureWithinTwicePower() {
        BlockPos centre = new BlockPos(450, 64, 10);
        // Builds an obsidian wall 5 wide and 3 high two blocks west of the centre; the sheltered
        // pig stands just behind it.
        for (int dz = -2; dz <= 2; dz++) {
            for (int dy = 0; dy < 3; dy++) {
                place(centre.offset(-2, dy, dz), CaveGameBlocks.OBSIDIAN.get());
            }
        }
        // Pigs stand in the open 3 blocks east, behind the wall, and 10 blocks east.
        AlphaPig exposed = pig(centre.getX() + 3.5, centre.getY(), centre.getZ() + 0.5);
        AlphaPig sheltered = pig(centre.getX() - 2.5, centre.getY(), centre.getZ() + 0.5);
        AlphaPig distant = pig(centre.getX() + 10.5, centre.getY(), centre.getZ() + 0.5);
        AlphaExplosion.explode(LEVEL, null, centre.getX() + 0.5, centre.getY() + 0.5, centre.getZ() + 0.5, 4.0F);
        assertTrue(exposed.getHealth() < exposed.getMaxHealth() - 1.0F);
        assertTrue(exposed.getDeltaMovement().x > 0.0);
        // The sheltered pig loses exactly 1 health and is not pushed. The pig 10 blocks away,
        // beyond twice the power (2 x 4 = 8), is not touched.
        assertEquals(sheltered.getMaxHealth() - 1.0F, sheltered.getHealth());
        assertEquals(0.0, sheltered.getDeltaMovement().x);
        assertEquals(distant.getMaxHealth(), distant.getHealth());
    }
}
