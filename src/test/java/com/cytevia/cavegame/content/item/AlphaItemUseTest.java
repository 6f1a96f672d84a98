/*
 * Drives item use the way a player would, through the server game mode, and checks what each item
 * does in the overworld: food, bow and arrows, buckets, flint and steel, saddle, pickaxe tiers,
 * silent placement, snowballs, dungeon loot, boats, minecarts and paintings. Helpers log in a
 * cleared player at given coordinates, put a stack in the main hand, fire useItem or useItemOn
 * with a built hit result, spawn entities, and count items or entities near a block. Every test
 * uses its own x and z area of the shared level and advances the game with GAME.tick where
 * movement or hits must happen.
 */
package com.cytevia.cavegame.content.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.content.entity.AlphaArrow;
import com.cytevia.cavegame.content.entity.AlphaBoat;
import com.cytevia.cavegame.content.entity.AlphaMinecart;
import com.cytevia.cavegame.content.entity.AlphaMinecartType;
import com.cytevia.cavegame.content.entity.AlphaPainting;
import com.cytevia.cavegame.content.entity.AlphaPig;
import com.cytevia.cavegame.content.entity.AlphaSnowball;
import com.cytevia.cavegame.content.lore.AlphaBook;
import com.cytevia.cavegame.content.menu.AlphaChestMenu;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameFluids;
import com.cytevia.cavegame.registry.CaveGameItems;
import com.cytevia.cavegame.world.gen.AlphaLevelAdapter;
import com.cytevia.cavegame.world.gen.feature.AlphaDungeonFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaItemUseTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();
    /**
     * Players and spawned entities stand at GROUND + 1, so blocks placed at GROUND are the surface
     * under them or the pools they look down at.
     */
    private static final int GROUND = 63;
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    /** A player of this class on the ground at (x, z) with nothing on it, facing south and looking down by {@code pitch}. */
    private static ServerPlayer player(String name, int x, int z, float pitch) {
        // Clearing the inventory makes count and hand checks start from nothing.
        ServerPlayer player = GAME.login("Items" + name);
        player.getInventory().clearContent();
        player.snapTo(x + 0.5, GROUND + 1, z + 0.5, 0.0F, pitch);
        return player;
    }

    private static ItemStack hold(ServerPlayer player, ItemLike item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(HAND, stack);
        return stack;
    }

    private static InteractionResult use(ServerPlayer player) {
        // Uses the main-hand stack with no block target, as a right-click into the air or at what
        // the player faces.
        return player.gameMode.useItem(player, player.level(), player.getMainHandItem(), HAND);
    }

    private static InteractionResult useOn(ServerPlayer player, BlockPos pos, Direction face) {
        // The hit point is the centre of the clicked face: for pos (340, 63, 2) and UP it is
        // (340.5, 64.0, 2.5).
        return player.gameMode.useItemOn(player, player.level(), player.getMainHandItem(), HAND,
                new BlockHitResult(Vec3.atCenterOf(pos).relative(face, 0.5), face, pos, false));
    }

    private static <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.create(LEVEL, EntitySpawnReason.TRIGGERED);
        entity.snapTo(x, GROUND + 1, z, 0.0F, 0.0F);
        LEVEL.addFreshEntity(entity);
        return entity;
    }

    private static <T extends Entity> List<T> near(Class<T> type, BlockPos pos, double range) {
        // The search box is the block's unit box grown by range on every side; matches are
        // filtered and cast to the requested class.
        return LEVEL.getEntities((Entity) null, new AABB(pos).inflate(range), type::isInstance).stream().map(type::cast).toList();
    }

    private static int count(ServerPlayer player, Item item) {
        int count = 0;
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            count += stack.is(item) ? stack.getCount() : 0;
        }
        return count;
    }

    /**
     * Fills a 5 by 5 square of water sources centred on (x, z): i % 5 and i / 5 give offsets from
     * -2 to 2, so i = 0 is (x - 2, z - 2) and i = 24 is (x + 2, z + 2). The callers' players look
     * straight down, so the boat goes onto the pool under them.
     */
    private static AlphaBoat boatOnPool(ServerPlayer player, int x, int z) {
        BlockState water = CaveGameFluids.WATER.get().defaultFluidState().createLegacyBlock();
        for (int i = 0; i < 25; i++) {
            LEVEL.setBlockAndUpdate(new BlockPos(x - 2 + i % 5, GROUND, z - 2 + i / 5), water);
        }
        hold(player, CaveGameItems.BOAT.get(), 1);
        assertTrue(use(player).consumesAction());
        assertTrue(player.getMainHandItem().isEmpty());
        return near(AlphaBoat.class, new BlockPos(x, GROUND + 1, z), 1.0).get(0);
    }

    private static int dropped(BlockPos pos, Item item) {
        // Sums stack counts rather than entities, since one dropped entity can carry several
        // items.
        return near(ItemEntity.class, pos, 2.0).stream().filter(drop -> drop.getItem().is(item)).mapToInt(drop -> drop.getItem().getCount()).sum();
    }

    /**
     * The cart is placed on the rail's top face, and the single held item must be used up.
     */
    private static AlphaMinecart cartOnRail(ServerPlayer player, Item item, BlockPos rail) {
        hold(player, item, 1);
        assertTrue(useOn(player, rail, Direction.UP).consumesAction());
        assertTrue(player.getMainHandItem().isEmpty());
        return near(AlphaMinecart.class, rail, 0.5).get(0);
    }

    /**
     * Health is reset to 1 before each food, so Map.of's unordered iteration cannot matter; bread
     * at 5 must give min(6, max health). In creative mode the bread must stay in hand, and finally
     * restores survival even when an assertion fails.
     */
    @Test
    void eachFoodHealsAtOnceAndStewLeavesItsBowl() {
        ServerPlayer player = player("Eater", 300, 0, 0.0F);
        Map<Item, Integer> heals = Map.of(CaveGameItems.BREAD.get(), 5, CaveGameItems.MUSHROOM_STEW.get(), 10);
        heals.forEach((food, heal) -> {
            player.setHealth(1.0F);
            hold(player, food, 1);
            assertTrue(use(player).consumesAction());
            assertEquals(Math.min(1.0F + heal, player.getMaxHealth()), player.getHealth(), food.toString());
            assertTrue(food == CaveGameItems.MUSHROOM_STEW.get() ? player.getMainHandItem().is(CaveGameItems.BOWL.get())
                    : player.getMainHandItem().isEmpty(), food.toString());
        });
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        try {
            hold(player, CaveGameItems.BREAD.get(), 1);
            use(player);
            assertTrue(player.getMainHandItem().is(CaveGameItems.BREAD.get()));
        } finally {
            player.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
        }
    }

    /**
     * Pitch 20 aims slightly down at the cow three blocks south; after 3 ticks it must be 4 health
     * down and the arrow removed. The last use, with no arrow left, must fail without spawning
     * one.
     */
    @Test
    void theBowSpendsAnArrowWhoseHitHurts() {
        ServerPlayer player = player("Archer", 310, 0, 20.0F);
        LivingEntity cow = spawn(CaveGameEntities.COW.get(), 310.5, 3.5);
        hold(player, CaveGameItems.BOW.get(), 1);
        player.getInventory().add(new ItemStack(CaveGameItems.ARROW.get()));
        assertTrue(use(player).consumesAction());
        assertEquals(0, count(player, CaveGameItems.ARROW.get()));
        AlphaArrow arrow = near(AlphaArrow.class, player.blockPosition(), 2.0).get(0);
        assertSame(player, arrow.getOwner());
        GAME.tick(3);
        assertEquals(cow.getMaxHealth() - 4.0F, cow.getHealth());
        assertTrue(arrow.isRemoved());
        assertEquals(InteractionResult.FAIL, use(player));
        assertTrue(near(AlphaArrow.class, player.blockPosition(), 2.0).isEmpty());
    }

    /**
     * Pitch 90 shoots the arrow into the ground at the archer's feet; the archer then moves 9
     * blocks away so only the stranger stands on it for 20 ticks, and the arrow must stay on the
     * ground until the archer comes back.
     */
    @Test
    void onlyTheShooterPicksTheArrowUp() {
        ServerPlayer archer = player("Picker", 320, 0, 90.0F);
        hold(archer, CaveGameItems.BOW.get(), 1);
        archer.getInventory().add(new ItemStack(CaveGameItems.ARROW.get()));
        use(archer);
        archer.snapTo(320.5, GROUND + 1, 9.5, 0.0F, 0.0F);
        GAME.tick(3);
        ServerPlayer stranger = player("Stranger", 320, 0, 0.0F);
        GAME.tick(20);
        assertEquals(0, count(stranger, CaveGameItems.ARROW.get()));
        assertEquals(1, near(AlphaArrow.class, stranger.blockPosition(), 1.0).size());
        archer.snapTo(320.5, GROUND + 1, 0.5, 0.0F, 0.0F);
        GAME.tick(2);
        assertEquals(1, count(archer, CaveGameItems.ARROW.get()));
        assertTrue(near(AlphaArrow.class, archer.blockPosition(), 1.0).isEmpty());
    }

    /**
     * The pool is the block under the player, who looks straight down. Each fluid is scooped and
     * poured back as a source, after which the empty bucket on dirt must PASS; the cow two blocks
     * south is then milked and the milk drunk back to an empty bucket.
     */
    @Test
    void bucketsScoopAndPourAlphaWaterAndLavaAndMilkACow() {
        ServerPlayer player = player("Bucketeer", 330, 0, 90.0F);
        BlockPos pool = new BlockPos(330, GROUND, 0);
        List.of(CaveGameFluids.WATER.get(), CaveGameFluids.LAVA.get()).forEach(fluid -> {
            LEVEL.setBlockAndUpdate(pool, fluid.defaultFluidState().createLegacyBlock());
            hold(player, CaveGameItems.BUCKET.get(), 1);
            assertTrue(use(player).consumesAction());
            assertTrue(LEVEL.getBlockState(pool).isAir());
            assertTrue(player.getMainHandItem().is(fluid == CaveGameFluids.WATER.get() ? CaveGameItems.WATER_BUCKET.get() : CaveGameItems.LAVA_BUCKET.get()));
            assertTrue(use(player).consumesAction());
            assertTrue(LEVEL.getFluidState(pool).is(fluid) && LEVEL.getFluidState(pool).isSource());
            assertTrue(player.getMainHandItem().is(CaveGameItems.BUCKET.get()));
        });
        LEVEL.setBlockAndUpdate(pool, Blocks.DIRT.defaultBlockState());
        assertEquals(InteractionResult.PASS, use(player));

        LivingEntity cow = spawn(CaveGameEntities.COW.get(), 330.5, 2.5);
        assertTrue(player.interactOn(cow, HAND).consumesAction());
        assertTrue(player.getMainHandItem().is(CaveGameItems.MILK_BUCKET.get()));
        assertTrue(use(player).consumesAction());
        assertTrue(player.getMainHandItem().is(CaveGameItems.BUCKET.get()));
    }

    /**
     * The first use lights fire on the ground's top face and counts as use 1; the loop then makes
     * uses 2 to N - 1 on a downward face, where N is the max damage, so the item must still be
     * there and use N must break it.
     */
    @Test
    void flintAndSteelLightsFireAndWearsOnEveryUse() {
        ServerPlayer player = player("Lighter", 340, 0, 45.0F);
        BlockPos ground = new BlockPos(340, GROUND, 2);
        ItemStack flint = hold(player, CaveGameItems.FLINT_AND_STEEL.get(), 1);
        assertTrue(useOn(player, ground, Direction.UP).consumesAction());
        assertTrue(LEVEL.getBlockState(ground.above()).is(CaveGameBlocks.FIRE.get()));
        for (int use = 2; use < flint.getMaxDamage(); use++) {
            useOn(player, ground.below(), Direction.DOWN);
        }
        assertFalse(player.getMainHandItem().isEmpty());
        useOn(player, ground.below(), Direction.DOWN);
        assertTrue(player.getMainHandItem().isEmpty());
    }

    /**
     * attack is the left-click path, so the saddle is applied by hitting the pig, not by using the
     * item on it.
     */
    @Test
    void aSaddleHitOnAPigSaddlesIt() {
        ServerPlayer player = player("Rider", 350, 0, 0.0F);
        AlphaPig pig = spawn(CaveGameEntities.PIG.get(), 350.5, 2.5);
        hold(player, CaveGameItems.SADDLE.get(), 1);
        player.attack(pig);
        assertTrue(pig.isSaddled());
    }

    /**
     * Both pickaxes break ore at the same position, so their drops pile up in one place; a total
     * of exactly one ore item means just one of the two dropped it.
     */
    @Test
    void aPickaxeBelowTheOresTierBreaksItWithoutADrop() {
        ServerPlayer player = player("Miner", 390, 30, 45.0F);
        BlockPos ore = new BlockPos(390, GROUND + 1, 32);
        for (Item pickaxe : List.of(CaveGameItems.WOODEN_PICKAXE.get(), CaveGameItems.STONE_PICKAXE.get())) {
            LEVEL.setBlockAndUpdate(ore, CaveGameBlocks.IRON_ORE.get().defaultBlockState());
            hold(player, pickaxe, 1);
            player.gameMode.destroyBlock(ore);
        }
        assertEquals(1, dropped(ore, CaveGameItems.IRON_ORE.get()));
    }

    /**
     * The listener's connection is swapped for one that keeps only sound packets. Seeds, redstone
     * and the door must yield no sound other than SoundEvents.EMPTY, checked by the door's upper
     * half two blocks above the farmland row.
     */
    @Test
    void seedsRedstoneAndDoorsArePlacedWithoutSound() {
        ServerPlayer player = player("Planter", 370, 0, 45.0F);
        ServerPlayer listener = player("Listener", 372, 0, 0.0F);
        List<SoundEvent> heard = new ArrayList<>();
        listener.connection = new ServerGamePacketListenerImpl() {
            @Override
            public void send(Packet<?> packet) {
                if (packet instanceof ClientboundSoundPacket sound) {
                    heard.add(sound.getSound().value());
                }
            }
        };
        BlockPos farmland = new BlockPos(370, GROUND, 2);
        LEVEL.setBlockAndUpdate(farmland, CaveGameBlocks.FARMLAND.get().defaultBlockState());
        hold(player, CaveGameItems.SEEDS.get(), 1);
        useOn(player, farmland, Direction.UP);
        hold(player, CaveGameItems.REDSTONE.get(), 1);
        useOn(player, farmland.east(), Direction.UP);
        hold(player, CaveGameItems.WOODEN_DOOR.get(), 1);
        useOn(player, farmland.offset(2, 0, 0), Direction.UP);
        assertTrue(LEVEL.getBlockState(farmland.above()).is(CaveGameBlocks.CROPS.get()));
        assertTrue(LEVEL.getBlockState(farmland.east().above()).is(CaveGameBlocks.REDSTONE_WIRE.get()));
        assertEquals(DoubleBlockHalf.UPPER, LEVEL.getBlockState(farmland.offset(2, 0, 0).above(2)).getValue(DoorBlock.HALF));
        assertTrue(heard.stream().allMatch(sound -> sound == SoundEvents.EMPTY), heard.toString());
        // Placing cobblestone must be heard, which proves the listener gets sounds at all, so the
        // silent check above is not passing on an empty list.
        hold(player, CaveGameBlocks.COBBLESTONE.get(), 1);
        useOn(player, farmland.offset(3, 0, 0), Direction.UP);
        assertFalse(heard.stream().allMatch(sound -> sound == SoundEvents.EMPTY));
    }

    /**
     * One snowball from the stack of 16 is thrown at the cow three blocks south; after 3 ticks it
     * must be gone and the cow at full health.
     */
    @Test
    void aThrownSnowballHitsWithoutHurting() {
        ServerPlayer player = player("Thrower", 380, 0, 20.0F);
        LivingEntity cow = spawn(CaveGameEntities.COW.get(), 380.5, 3.5);
        hold(player, CaveGameItems.SNOWBALL.get(), 16);
        assertTrue(use(player).consumesAction());
        assertEquals(15, player.getMainHandItem().getCount());
        AlphaSnowball snowball = near(AlphaSnowball.class, player.blockPosition(), 2.0).get(0);
        assertSame(player, snowball.getOwner());
        GAME.tick(3);
        assertTrue(snowball.isRemoved());
        assertEquals(cow.getMaxHealth(), cow.getHealth());
    }

    /**
     * Tries seeds x = 305, 315 and up to 395, stopping at the first that yields a written book.
     * Random(x) makes every attempt repeatable. Before each, a two-high strip of five air blocks
     * is cleared west of x - 3; afterwards the 7 by 7 area from (x - 3, 47) to (x + 3, 53) at y 30
     * is scanned for containers.
     */
    @Test
    void dungeonChestsSometimesHoldTheTornPage() {
        AlphaLevelAdapter world = new AlphaLevelAdapter(LEVEL);
        List<ItemStack> pages = new ArrayList<>();
        for (int x = 305; x < 400 && pages.isEmpty(); x += 10) {
            for (int step = 0; step < 5; step++) {
                LEVEL.setBlockAndUpdate(new BlockPos(x - 3 - step, 30, 50), Blocks.AIR.defaultBlockState());
                LEVEL.setBlockAndUpdate(new BlockPos(x - 3 - step, 31, 50), Blocks.AIR.defaultBlockState());
            }
            new AlphaDungeonFeature().place(world, new Random(x), x, 30, 50);
            for (int i = 0; i < 49; i++) {
                if (LEVEL.getBlockEntity(new BlockPos(x - 3 + i % 7, 30, 47 + i / 7)) instanceof Container chest) {
                    for (int slot = 0; slot < chest.getContainerSize(); slot++) {
                        if (chest.getItem(slot).is(Items.WRITTEN_BOOK)) {
                            pages.add(chest.getItem(slot));
                        }
                    }
                }
            }
        }
        // If no seed gave a book, pages.get(0) throws and the test fails here.
        WrittenBookContent book = pages.get(0).get(DataComponents.WRITTEN_BOOK_CONTENT);
        assertEquals(3, book.pages().size());
        assertEquals(Component.translatable(AlphaBook.TORN_PAGE.pageKey(1)).getString(), book.pages().get(0).raw().getString());
    }

    /**
     * Riding is checked before the hits, and stopRiding comes first so the attacks land on a boat
     * with no rider; up to 50 hits may be needed to break it.
     */
    @Test
    void aBoatIsPutOnWaterRiddenAndBrokenIntoPlanksAndSticks() {
        ServerPlayer player = player("Sailor", 302, 32, 90.0F);
        AlphaBoat boat = boatOnPool(player, 302, 32);
        assertTrue(player.interactOn(boat, HAND).consumesAction());
        assertSame(boat, player.getVehicle());
        player.stopRiding();
        for (int hit = 0; hit < 50 && !boat.isRemoved(); hit++) {
            player.attack(boat);
        }
        assertTrue(boat.isRemoved());
        assertEquals(3, dropped(boat.blockPosition(), CaveGameItems.PLANKS.get()));
        assertEquals(2, dropped(boat.blockPosition(), CaveGameItems.STICK.get()));
    }

    /**
     * The stone sits two blocks south at the boat's height, and a speed of 0.4 along z reaches it
     * within the 3 ticks.
     */
    @Test
    void aBoatBreaksOnAFastSideCollision() {
        ServerPlayer player = player("Crasher", 312, 32, 90.0F);
        AlphaBoat boat = boatOnPool(player, 312, 32);
        LEVEL.setBlockAndUpdate(new BlockPos(312, GROUND + 1, 34), CaveGameBlocks.STONE.get().defaultBlockState());
        boat.setDeltaMovement(new Vec3(0.0, 0.0, 0.4));
        GAME.tick(3);
        assertTrue(boat.isRemoved());
        assertEquals(3, dropped(boat.blockPosition(), CaveGameItems.PLANKS.get()));
    }

    /**
     * The block east of and below the rail holds no rail, so the first use must PASS and leave the
     * cart in hand. The second interaction must dismount the player.
     */
    @Test
    void minecartsGoOnRailsOnlyAndTheEmptyOneIsRidden() {
        ServerPlayer player = player("Conductor", 330, 30, 45.0F);
        BlockPos rail = new BlockPos(330, GROUND + 1, 32);
        LEVEL.setBlockAndUpdate(rail, CaveGameBlocks.RAIL.get().defaultBlockState());
        hold(player, CaveGameItems.MINECART.get(), 1);
        assertEquals(InteractionResult.PASS, useOn(player, rail.east().below(), Direction.UP));
        AlphaMinecart cart = cartOnRail(player, CaveGameItems.MINECART.get(), rail);
        assertEquals(AlphaMinecartType.EMPTY, cart.getMinecartType());
        player.interactOn(cart, HAND);
        assertSame(cart, player.getVehicle());
        player.interactOn(cart, HAND);
        assertNull(player.getVehicle());
    }

    @Test
    void theChestCartOpensItsTwentySevenSlots() {
        ServerPlayer player = player("Freighter", 340, 30, 45.0F);
        BlockPos rail = new BlockPos(340, GROUND + 1, 32);
        LEVEL.setBlockAndUpdate(rail, CaveGameBlocks.RAIL.get().defaultBlockState());
        AlphaMinecart cart = cartOnRail(player, CaveGameItems.CHEST_MINECART.get(), rail);
        player.interactOn(cart, HAND);
        AlphaChestMenu menu = assertInstanceOf(AlphaChestMenu.class, player.containerMenu);
        // The menu holds the 36 player slots after the cart's, so 27 container slots remain.
        assertEquals(27, menu.slots.size() - 36);
        player.getInventory().setItem(0, new ItemStack(CaveGameItems.COAL.get(), 5));
        // Menu slot 54 follows the 27 cart slots and the 27 main-inventory slots, so it is hotbar
        // slot 0, where the coal was put.
        menu.clicked(27 + 27, 0, ClickType.QUICK_MOVE, player);
        assertEquals(5, cart.getItem(0).getCount());
        player.closeContainer();
    }

    /**
     * Rails run along x = 350 from z 31 to 59. One coal is fed from the stack of 2, and the cart
     * must be past z 36 after 40 ticks.
     */
    @Test
    void coalDrivesTheFurnaceCartAwayFromThePlayer() {
        ServerPlayer player = player("Stoker", 350, 30, 45.0F);
        for (int z = 31; z < 60; z++) {
            LEVEL.setBlockAndUpdate(new BlockPos(350, GROUND + 1, z), CaveGameBlocks.RAIL.get().defaultBlockState());
        }
        AlphaMinecart cart = cartOnRail(player, CaveGameItems.FURNACE_MINECART.get(), new BlockPos(350, GROUND + 1, 31));
        hold(player, CaveGameItems.COAL.get(), 2);
        player.interactOn(cart, HAND);
        assertEquals(1, count(player, CaveGameItems.COAL.get()));
        GAME.tick(40);
        assertTrue(cart.getZ() > 36.0, String.valueOf(cart.getZ()));

        // After 28 more coal and 3 cobblestone, a fresh cart is created, restoreFrom copies the
        // old one's state, and the old one is discarded; the copy must still move over 5 blocks in
        // 40 ticks and keep its 3 items.
        hold(player, CaveGameItems.COAL.get(), 28);
        for (int coal = 0; coal < 28; coal++) {
            player.interactOn(cart, HAND);
        }
        cart.setItem(0, new ItemStack(CaveGameItems.COBBLESTONE.get(), 3));
        AlphaMinecart reloaded = CaveGameEntities.MINECART.get().create(LEVEL, EntitySpawnReason.LOAD);
        reloaded.restoreFrom(cart);
        reloaded.snapTo(cart.getX(), cart.getY(), cart.getZ(), 0.0F, 0.0F);
        cart.discard();
        LEVEL.addFreshEntity(reloaded);
        double z = reloaded.getZ();
        GAME.tick(40);
        assertTrue(reloaded.getZ() > z + 5.0, reloaded.getZ() + " from " + z);
        assertEquals(3, reloaded.getItem(0).getCount());
    }

    /**
     * The stone block hangs alone 8 blocks up. Its top face must PASS without using a painting,
     * and its north face takes one. The painting must be 1 by 1, the only size a single block can
     * carry.
     */
    @Test
    void aPaintingHangsOnlyWhereItFits() {
        ServerPlayer player = player("Painter", 370, 28, 0.0F);
        BlockPos wall = new BlockPos(370, GROUND + 8, 30);
        LEVEL.setBlockAndUpdate(wall, CaveGameBlocks.STONE.get().defaultBlockState());
        hold(player, CaveGameItems.PAINTING.get(), 2);
        assertEquals(InteractionResult.PASS, useOn(player, wall, Direction.UP));
        assertTrue(useOn(player, wall, Direction.NORTH).consumesAction());
        assertEquals(1, player.getMainHandItem().getCount());
        AlphaPainting painting = near(AlphaPainting.class, wall.north(), 0.5).get(0);
        PaintingVariant art = painting.getVariant().value();
        assertEquals(List.of(1, 1), List.of(art.width(), art.height()));
        assertEquals(Direction.NORTH, painting.getDirection());
    }
}
