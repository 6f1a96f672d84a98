// Stand-in for Minecraft's Item: only what cavegame calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public class Item implements ItemLike {
    public static final int ABSOLUTE_MAX_STACK_SIZE = 99, DEFAULT_MAX_STACK_SIZE = 64;
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private static final double REACH = 4.5;
    private final int maxStackSize, maxDamage;
    private final @Nullable EquipmentSlot equipmentSlot;
    private final @Nullable ResourceKey<EquipmentAsset> equipmentAsset;
    private final @Nullable ToolMaterial tier;
    private final @Nullable TagKey<Block> mineable;
    private final String descriptionId;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
        equipmentSlot = properties.equipmentSlot;
        equipmentAsset = properties.equipmentAsset;
        tier = properties.tier;
        mineable = properties.mineable;
        // A missing id falls back to a fixed key here, whereas Minecraft's Item constructor throws
        // when the id is not set.
        descriptionId = properties.id == null ? "item.unregistered" : properties.id.identifier().toLanguageKey(properties.blockDescriptionPrefix ? "block" : "item");
    }
    public Item asItem() { return this; }
    public String getDescriptionId() { return descriptionId; }
    public int getDefaultMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }
    public @Nullable EquipmentSlot getEquipmentSlot() { return equipmentSlot; }
    public @Nullable ResourceKey<EquipmentAsset> getEquipmentAsset() { return equipmentAsset; }
    public float getDestroySpeed(ItemStack stack, BlockState state) { return mineable != null && state.is(mineable) ? tier.speed() : 1.0F; }
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return mineable != null && state.is(mineable) && !state.is(tier.incorrectBlocksForDrops()); }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {}
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        if (tier == null) return false;
        if (!level.isClientSide() && state.getDestroySpeed(level, pos) != 0.0F) stack.hurtAndBreak(mineable == null ? 2 : 1, miner, EquipmentSlot.MAINHAND);
        return true;
    }
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluid) {
        Vec3 eye = player.getEyePosition();
        // The reach is fixed at 4.5 blocks; Minecraft uses the player's block interaction range
        // attribute.
        return level.clip(new ClipContext(eye, eye.add(player.getLookAngle().scale(REACH)), ClipContext.Block.OUTLINE, fluid, player));
    }
    public String toString() { return descriptionId; }

    public static class Properties {
        private int maxStackSize = DEFAULT_MAX_STACK_SIZE, maxDamage;
        private @Nullable EquipmentSlot equipmentSlot;
        private @Nullable ResourceKey<EquipmentAsset> equipmentAsset;
        private @Nullable ToolMaterial tier;
        private @Nullable TagKey<Block> mineable;
        private @Nullable ResourceKey<Item> id;
        private boolean blockDescriptionPrefix;
        public Properties stacksTo(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }
        public Properties durability(int maxDamage) { this.maxDamage = maxDamage; maxStackSize = 1; return this; }
        public Properties useBlockDescriptionPrefix() { blockDescriptionPrefix = true; return this; }
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        private Properties tool(ToolMaterial material, @Nullable TagKey<Block> mineable) { tier = material; this.mineable = mineable; return durability(material.durability()); }
        /**
         * The damage and speed arguments are ignored by all tool setters, and a sword mines
         * everything at speed 1.0, unlike Minecraft's faster cobwebs and sword-efficient blocks.
         */
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, null); }
        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, BlockTags.MINEABLE_WITH_PICKAXE); }
        public Properties shovel(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, BlockTags.MINEABLE_WITH_SHOVEL); }
        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, BlockTags.MINEABLE_WITH_AXE); }
        public Properties hoe(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, BlockTags.MINEABLE_WITH_HOE); }
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            durability(type.getDurability(material.durability()));
            equipmentSlot = type.getSlot();
            equipmentAsset = material.assetId();
            return this;
        }
    }
}
