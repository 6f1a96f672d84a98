/*
 * Registers the single cavegame creative tab, titled from a translation key and shown with the
 * grass item as its icon. The displayItems callback runs when the tab's contents are built, not at
 * registration, so each CaveGameItems holder is read only after items exist. Entries appear in
 * exactly the order they are accepted. That order is 60 entries under the block heading, then 25
 * tools with no heading of their own, then 20 armor pieces and 43 items, 148 in all.
 */
package com.cytevia.cavegame.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CaveGameCreativeTabs {
    /**
     * Tab register for the "cavegame" namespace; the tab is created only after this register has
     * been attached to the mod event bus.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "cavegame");

    /**
     * Both the icon and the contents are given as suppliers, because CaveGameItems holders cannot
     * be read while registries are still being filled.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ALPHA =
            TABS.register("alpha", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.cavegame.alpha"))
                    .icon(() -> CaveGameItems.GRASS.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Blocks
                        output.accept(CaveGameItems.STONE.get());
                        // Grass is also the tab icon, so removing it from CaveGameItems means the
                        // icon supplier needs a new item too.
                        output.accept(CaveGameItems.GRASS.get());
                        output.accept(CaveGameItems.DIRT.get());
                        output.accept(CaveGameItems.COBBLESTONE.get());
                        output.accept(CaveGameItems.SAPLING.get());
                        output.accept(CaveGameItems.BEDROCK.get());
                        output.accept(CaveGameItems.SAND.get());
                        output.accept(CaveGameItems.GRAVEL.get());
                        // Accept order is slot order, so moving a line moves that item's slot in
                        // the tab; ores are split, with diamond and redstone ore coming later,
                        // after mossy cobblestone.
                        output.accept(CaveGameItems.GOLD_ORE.get());
                        output.accept(CaveGameItems.IRON_ORE.get());
                        output.accept(CaveGameItems.COAL_ORE.get());
                        output.accept(CaveGameItems.LOG.get());
                        output.accept(CaveGameItems.LEAVES.get());
                        output.accept(CaveGameItems.YELLOW_FLOWER.get());
                        output.accept(CaveGameItems.ROSE.get());
                        output.accept(CaveGameItems.BROWN_MUSHROOM.get());
                        output.accept(CaveGameItems.RED_MUSHROOM.get());
                        output.accept(CaveGameItems.MOSSY_COBBLESTONE.get());
                        output.accept(CaveGameItems.DIAMOND_ORE.get());
                        output.accept(CaveGameItems.REDSTONE_ORE.get());
                        output.accept(CaveGameItems.SNOW_LAYER.get());
                        output.accept(CaveGameItems.ICE.get());
                        output.accept(CaveGameItems.CACTUS.get());
                        output.accept(CaveGameItems.CLAY.get());
                        output.accept(CaveGameItems.REED.get());
                        // The chest sits in the block run between reed and planks; its position
                        // here sets only its place in the tab.
                        output.accept(CaveGameItems.CHEST.get());
                        output.accept(CaveGameItems.PLANKS.get());
                        output.accept(CaveGameItems.SPONGE.get());
                        output.accept(CaveGameItems.GLASS.get());
                        output.accept(CaveGameItems.WOOL.get());
                        output.accept(CaveGameItems.GOLD_BLOCK.get());
                        output.accept(CaveGameItems.IRON_BLOCK.get());
                        output.accept(CaveGameItems.DIAMOND_BLOCK.get());
                        output.accept(CaveGameItems.SLAB.get());
                        // The double slab is offered as its own entry, separate from SLAB one line
                        // above.
                        output.accept(CaveGameItems.DOUBLE_SLAB.get());
                        // BRICK is the block entry; the brick ingredient is BRICK_ITEM in the
                        // items section, two separate holders.
                        output.accept(CaveGameItems.BRICK.get());
                        output.accept(CaveGameItems.TNT.get());
                        // Fire is given a tab slot like any placeable block.
                        output.accept(CaveGameItems.FIRE.get());
                        output.accept(CaveGameItems.BOOKSHELF.get());
                        output.accept(CaveGameItems.OBSIDIAN.get());
                        output.accept(CaveGameItems.WORKBENCH.get());
                        output.accept(CaveGameItems.FURNACE.get());
                        output.accept(CaveGameItems.JUKEBOX.get());
                        // Only one sign entry is listed, although CaveGameBlockEntities binds the
                        // sign type to both the standing and the wall sign block.
                        output.accept(CaveGameItems.SIGN.get());
                        // The two records sit in the block run between jukebox and snow block, not
                        // in the items section.
                        output.accept(CaveGameItems.RECORD_13.get());
                        output.accept(CaveGameItems.RECORD_CAT.get());
                        output.accept(CaveGameItems.SNOW_BLOCK.get());
                        output.accept(CaveGameItems.TORCH.get());
                        output.accept(CaveGameItems.REDSTONE_TORCH.get());
                        // Redstone controls run from the redstone torch through the two pressure
                        // plates, just before the doors.
                        output.accept(CaveGameItems.LEVER.get());
                        output.accept(CaveGameItems.BUTTON.get());
                        output.accept(CaveGameItems.STONE_PRESSURE_PLATE.get());
                        output.accept(CaveGameItems.WOODEN_PRESSURE_PLATE.get());
                        output.accept(CaveGameItems.WOODEN_DOOR.get());
                        output.accept(CaveGameItems.IRON_DOOR.get());
                        output.accept(CaveGameItems.LADDER.get());
                        // Rail, fence and both stairs close the block run; the tools that follow
                        // have no heading of their own.
                        output.accept(CaveGameItems.RAIL.get());
                        output.accept(CaveGameItems.FENCE.get());
                        output.accept(CaveGameItems.WOOD_STAIRS.get());
                        output.accept(CaveGameItems.COBBLESTONE_STAIRS.get());
                        // Tools come five per material in sword, pickaxe, shovel, axe, hoe order
                        // for wooden, stone, iron, diamond and golden, 25 entries in all.
                        output.accept(CaveGameItems.WOODEN_SWORD.get());
                        output.accept(CaveGameItems.WOODEN_PICKAXE.get());
                        output.accept(CaveGameItems.WOODEN_SHOVEL.get());
                        output.accept(CaveGameItems.WOODEN_AXE.get());
                        output.accept(CaveGameItems.WOODEN_HOE.get());
                        output.accept(CaveGameItems.STONE_SWORD.get());
                        output.accept(CaveGameItems.STONE_PICKAXE.get());
                        output.accept(CaveGameItems.STONE_SHOVEL.get());
                        output.accept(CaveGameItems.STONE_AXE.get());
                        output.accept(CaveGameItems.STONE_HOE.get());
                        output.accept(CaveGameItems.IRON_SWORD.get());
                        output.accept(CaveGameItems.IRON_PICKAXE.get());
                        output.accept(CaveGameItems.IRON_SHOVEL.get());
                        output.accept(CaveGameItems.IRON_AXE.get());
                        output.accept(CaveGameItems.IRON_HOE.get());
                        // Diamond comes before golden here, which matches the tier order used for
                        // the armor below.
                        output.accept(CaveGameItems.DIAMOND_SWORD.get());
                        output.accept(CaveGameItems.DIAMOND_PICKAXE.get());
                        output.accept(CaveGameItems.DIAMOND_SHOVEL.get());
                        output.accept(CaveGameItems.DIAMOND_AXE.get());
                        output.accept(CaveGameItems.DIAMOND_HOE.get());
                        output.accept(CaveGameItems.GOLDEN_SWORD.get());
                        output.accept(CaveGameItems.GOLDEN_PICKAXE.get());
                        output.accept(CaveGameItems.GOLDEN_SHOVEL.get());
                        output.accept(CaveGameItems.GOLDEN_AXE.get());
                        // The builder throws if the same item is accepted twice while the tab is
                        // filled, so any new line must name an item not already in this list.
                        output.accept(CaveGameItems.GOLDEN_HOE.get());
                        // Armor
                        output.accept(CaveGameItems.LEATHER_HELMET.get());
                        output.accept(CaveGameItems.LEATHER_CHESTPLATE.get());
                        output.accept(CaveGameItems.LEATHER_LEGGINGS.get());
                        output.accept(CaveGameItems.LEATHER_BOOTS.get());
                        output.accept(CaveGameItems.CHAINMAIL_HELMET.get());
                        output.accept(CaveGameItems.CHAINMAIL_CHESTPLATE.get());
                        output.accept(CaveGameItems.CHAINMAIL_LEGGINGS.get());
                        output.accept(CaveGameItems.CHAINMAIL_BOOTS.get());
                        output.accept(CaveGameItems.IRON_HELMET.get());
                        output.accept(CaveGameItems.IRON_CHESTPLATE.get());
                        output.accept(CaveGameItems.IRON_LEGGINGS.get());
                        output.accept(CaveGameItems.IRON_BOOTS.get());
                        output.accept(CaveGameItems.DIAMOND_HELMET.get());
                        output.accept(CaveGameItems.DIAMOND_CHESTPLATE.get());
                        output.accept(CaveGameItems.DIAMOND_LEGGINGS.get());
                        output.accept(CaveGameItems.DIAMOND_BOOTS.get());
                        output.accept(CaveGameItems.GOLDEN_HELMET.get());
                        output.accept(CaveGameItems.GOLDEN_CHESTPLATE.get());
                        output.accept(CaveGameItems.GOLDEN_LEGGINGS.get());
                        // Golden boots end the armor run of 20; the items section starts right
                        // after.
                        output.accept(CaveGameItems.GOLDEN_BOOTS.get());
                        // Items
                        output.accept(CaveGameItems.APPLE.get());
                        output.accept(CaveGameItems.BREAD.get());
                        output.accept(CaveGameItems.PORKCHOP.get());
                        output.accept(CaveGameItems.COOKED_PORKCHOP.get());
                        // The golden apple is grouped with food rather than with the gold
                        // ingredients further down.
                        output.accept(CaveGameItems.GOLDEN_APPLE.get());
                        output.accept(CaveGameItems.MUSHROOM_STEW.get());
                        output.accept(CaveGameItems.BOWL.get());
                        output.accept(CaveGameItems.BOW.get());
                        output.accept(CaveGameItems.ARROW.get());
                        output.accept(CaveGameItems.FEATHER.get());
                        output.accept(CaveGameItems.WHEAT.get());
                        output.accept(CaveGameItems.SADDLE.get());
                        // The three minecart variants are listed together, with the saddle before
                        // them.
                        output.accept(CaveGameItems.MINECART.get());
                        output.accept(CaveGameItems.CHEST_MINECART.get());
                        output.accept(CaveGameItems.FURNACE_MINECART.get());
                        output.accept(CaveGameItems.LEATHER.get());
                        output.accept(CaveGameItems.SLIME_BALL.get());
                        output.accept(CaveGameItems.EGG.get());
                        output.accept(CaveGameItems.SEEDS.get());
                        // Farmland is listed among the items here, not in the block run above.
                        output.accept(CaveGameItems.FARMLAND.get());
                        output.accept(CaveGameItems.STICK.get());
                        // The iron and gold ingots follow the stick, while the diamond comes later
                        // beside coal.
                        output.accept(CaveGameItems.IRON_INGOT.get());
                        output.accept(CaveGameItems.GOLD_INGOT.get());
                        output.accept(CaveGameItems.STRING.get());
                        output.accept(CaveGameItems.GUNPOWDER.get());
                        output.accept(CaveGameItems.PAPER.get());
                        output.accept(CaveGameItems.BOOK.get());
                        // The brick ingredient, kept apart from the BRICK block listed in the
                        // block run.
                        output.accept(CaveGameItems.BRICK_ITEM.get());
                        output.accept(CaveGameItems.COAL.get());
                        output.accept(CaveGameItems.DIAMOND.get());
                        output.accept(CaveGameItems.REDSTONE.get());
                        output.accept(CaveGameItems.FLINT.get());
                        output.accept(CaveGameItems.FLINT_AND_STEEL.get());
                        // The empty bucket comes first, then the three filled buckets as separate
                        // entries.
                        output.accept(CaveGameItems.BUCKET.get());
                        output.accept(CaveGameItems.WATER_BUCKET.get());
                        output.accept(CaveGameItems.LAVA_BUCKET.get());
                        output.accept(CaveGameItems.MILK_BUCKET.get());
                        output.accept(CaveGameItems.SNOWBALL.get());
                        output.accept(CaveGameItems.CLAY_BALL.get());
                        // The boat comes near the end of the list, after the snowball and clay
                        // ball, not with the minecarts.
                        output.accept(CaveGameItems.BOAT.get());
                        output.accept(CaveGameItems.PAINTING.get());
                        output.accept(CaveGameItems.COMPASS.get());
                        // The fishing rod is the last entry, so it fills the final slot of the
                        // tab.
                        output.accept(CaveGameItems.FISHING_ROD.get());
                    })
                    .build());

    /**
     * The class holds only static registrations and is never instantiated.
     */
    private CaveGameCreativeTabs() {}
}
