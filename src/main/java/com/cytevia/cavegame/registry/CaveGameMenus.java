/*
 * Registers six menu types whose factories build a menu from a container id and the player's
 * inventory; none of them reads the extra network data passed in. The two chest types give the
 * menu a new empty SimpleContainer sized 9 columns times their row count, 27 or 54 slots, together
 * with that row count.
 */
package com.cytevia.cavegame.registry;

import com.cytevia.cavegame.content.menu.AlphaChestMenu;
import com.cytevia.cavegame.content.menu.AlphaCreativeMenu;
import com.cytevia.cavegame.content.menu.AlphaFurnaceMenu;
import com.cytevia.cavegame.content.menu.AlphaInventoryMenu;
import com.cytevia.cavegame.content.menu.AlphaWorkbenchMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CaveGameMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "cavegame");

    /**
     * Each slot count is spelled as 9 columns times rows, so changing a row count means changing
     * the matching slot count as well.
     */
    private static final int SINGLE_SLOTS = 9 * 3;
    private static final int DOUBLE_SLOTS = 9 * 6;
    private static final int SINGLE_ROWS = 3;
    private static final int DOUBLE_ROWS = 6;

    /**
     * The factory refers to CHEST itself. This works because the factory runs only after
     * registration, when the holder already resolves to this very type.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AlphaChestMenu>> CHEST = MENUS.register("chest",
            () -> IMenuTypeExtension.create((containerId, inventory, data) ->
                    new AlphaChestMenu(CaveGameMenus.CHEST.get(), containerId, inventory, new SimpleContainer(SINGLE_SLOTS), SINGLE_ROWS)));

    public static final DeferredHolder<MenuType<?>, MenuType<AlphaChestMenu>> LARGE_CHEST = MENUS.register("large_chest",
            () -> IMenuTypeExtension.create((containerId, inventory, data) ->
                    new AlphaChestMenu(CaveGameMenus.LARGE_CHEST.get(), containerId, inventory, new SimpleContainer(DOUBLE_SLOTS), DOUBLE_ROWS)));

    /**
     * The workbench, inventory, creative and furnace menus receive only the id and inventory,
     * although they go through the same data-carrying IMenuTypeExtension.create factory.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AlphaWorkbenchMenu>> WORKBENCH = MENUS.register("workbench",
            () -> IMenuTypeExtension.create((containerId, inventory, data) ->
                    new AlphaWorkbenchMenu(containerId, inventory)));

    public static final DeferredHolder<MenuType<?>, MenuType<AlphaInventoryMenu>> INVENTORY = MENUS.register("inventory",
            () -> IMenuTypeExtension.create((containerId, inventory, data) ->
                    new AlphaInventoryMenu(containerId, inventory)));

    public static final DeferredHolder<MenuType<?>, MenuType<AlphaCreativeMenu>> CREATIVE = MENUS.register("creative",
            () -> IMenuTypeExtension.create((containerId, inventory, data) ->
                    new AlphaCreativeMenu(containerId, inventory)));

    public static final DeferredHolder<MenuType<?>, MenuType<AlphaFurnaceMenu>> FURNACE = MENUS.register("furnace",
            () -> IMenuTypeExtension.create((containerId, inventory, data) ->
                    new AlphaFurnaceMenu(containerId, inventory)));

    private CaveGameMenus() {
    }
}
