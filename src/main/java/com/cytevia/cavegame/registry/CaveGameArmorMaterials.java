/*
 * Builds the five armor materials that the alpha armor items use. All five share one defense
 * table. They differ only in durability multiplier, in repair tag and in the equipment asset key
 * made from their name.
 */
package com.cytevia.cavegame.registry;

import com.cytevia.cavegame.CaveGameIds;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

public final class CaveGameArmorMaterials {
    /**
     * Defense points per armor slot, shared by all five materials, so a leather helmet and a
     * diamond helmet both give 3.
     */
    private static final Map<ArmorType, Integer> ALPHA_DEFENSE = Map.of(
            ArmorType.HELMET, 3,
            ArmorType.CHESTPLATE, 8,
            ArmorType.LEGGINGS, 6,
            ArmorType.BOOTS, 3
    );

    /**
     * Static fields initialise in declaration order, so ALPHA_DEFENSE must stay above these lines
     * or material() would pass a null defense map.
     */
    public static final ArmorMaterial LEATHER = material("leather", 3, ItemTags.REPAIRS_LEATHER_ARMOR);
    public static final ArmorMaterial CHAINMAIL = material("chainmail", 6, ItemTags.REPAIRS_CHAIN_ARMOR);
    public static final ArmorMaterial IRON = material("iron", 12, ItemTags.REPAIRS_IRON_ARMOR);
    public static final ArmorMaterial DIAMOND = material("diamond", 24, ItemTags.REPAIRS_DIAMOND_ARMOR);
    public static final ArmorMaterial GOLD = material("golden", 6, ItemTags.REPAIRS_GOLD_ARMOR);

    private CaveGameArmorMaterials() {}

    /**
     * Fixes enchantability at 1, uses the generic equip sound and sets toughness and knockback
     * resistance to zero; the multiplier scales each slot's base durability, and name is resolved
     * through CaveGameIds.rl into the asset key, for example "golden" for GOLD.
     */
    private static ArmorMaterial material(String name, int durabilityMultiplier, TagKey<Item> repairTag) {
        return new ArmorMaterial(
                durabilityMultiplier,
                ALPHA_DEFENSE,
                1,
                SoundEvents.ARMOR_EQUIP_GENERIC,
                0.0f,
                0.0f,
                repairTag,
                ResourceKey.create(EquipmentAssets.ROOT_ID, CaveGameIds.rl(name))
        );
    }
}
