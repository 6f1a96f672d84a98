// Stand-in for Minecraft's Player: only what cavegame calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.jspecify.annotations.Nullable;

public abstract class Player extends Avatar {
    private static final double BLOCK_INTERACTION_RANGE = 4.5, ENTITY_INTERACTION_RANGE = 3.0;
    private static final float DROP_SPEED = 0.3F, DROP_LIFT = 0.1F, TICKS_PER_SECOND = 20.0F;
    private static final float PENALTY = 5.0F, STRONG_ATTACK = 0.9F, CRITICAL = 1.5F, SPRINT_KNOCKBACK = 0.5F;
    private static final double SPRINT_LIFT = 0.1, SPRINT_SLOWDOWN = 0.6;
    private static final int PORTAL_COOLDOWN = 10, DROP_PICKUP_DELAY = 40, FEET_SLOT = 36, OFFHAND_SLOT = 40;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final GameProfile gameProfile;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    protected int attackStrengthTicker;

    public GameProfile getGameProfile() { return gameProfile; }
    public Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.id());
        inventoryMenu = new InventoryMenu(inventory, !level.isClientSide(), this);
        containerMenu = inventoryMenu;
    }
    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED);
    }
    public abstract boolean isSpectator();
    public abstract boolean isCreative();
    public Component getName() { return Component.literal(gameProfile.name()); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
    public SoundSource getSoundSource() { return SoundSource.PLAYERS; }
    public boolean canSimulateMovement() { return level().isClientSide(); }
    public boolean isEffectiveAi() { return level().isClientSide(); }
    public boolean canBeSeenAsEnemy() { return super.canBeSeenAsEnemy() && !abilities.invulnerable; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(inventorySlot(slot)); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setItem(inventorySlot(slot), stack); }
    private int inventorySlot(EquipmentSlot slot) {
        return switch (slot) { case MAINHAND -> inventory.getSelectedSlot(); case OFFHAND -> OFFHAND_SLOT; default -> FEET_SLOT + slot.ordinal() - EquipmentSlot.FEET.ordinal(); };
    }

    /**
     * Only the attack timer, block effects and menu check run here, while Minecraft's player tick
     * also handles food, sleep, item cooldowns and more.
     */
    public void tick() {
        attackStrengthTicker++;
        super.tick();
        applyEffectsFromBlocks();
        if (!level().isClientSide() && !containerMenu.stillValid(this)) closeContainer();
    }
    public void aiStep() {
        super.aiStep();
        if (isAlive() && !isSpectator()) for (Entity entity : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0))) if (!entity.isRemoved()) entity.playerTouch(this);
    }
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        if (isSpectator()) return InteractionResult.PASS;
        ItemStack stack = getItemInHand(hand);
        InteractionResult result = entity.interact(this, hand, entity.position());
        if (result.consumesAction() || stack.isEmpty() || !(entity instanceof LivingEntity living)) return result;
        result = stack.getItem().interactLivingEntity(stack, this, living, hand);
        if (stack.isEmpty()) setItemInHand(hand, ItemStack.EMPTY);
        return result;
    }
    public void closeContainer() { containerMenu = inventoryMenu; }
    public OptionalInt openMenu(@Nullable MenuProvider menu) { return OptionalInt.empty(); }
    public @Nullable ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        // includeThrowerName is ignored and the throw gets no random spread, while Minecraft
        // records the thrower and adds a small random offset.
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - DROP_SPEED, getZ(), stack);
        item.setPickUpDelay(DROP_PICKUP_DELAY);
        float yaw = (float) Math.toRadians(getYRot()), pitch = (float) Math.toRadians(getXRot());
        item.setDeltaMovement(-Mth.sin(yaw) * Mth.cos(pitch) * DROP_SPEED, -Mth.sin(pitch) * DROP_SPEED + DROP_LIFT, Mth.cos(yaw) * Mth.cos(pitch) * DROP_SPEED);
        if (!level().isClientSide()) level().addFreshEntity(item);
        return item;
    }
    /**
     * Reach is a fixed 4.5 blocks, or 3.0 for entities, while Minecraft reads the interaction
     * range attributes.
     */
    public boolean isWithinBlockInteractionRange(BlockPos pos, double buffer) { return isWithin(new AABB(pos), BLOCK_INTERACTION_RANGE + buffer); }
    public boolean isWithinEntityInteractionRange(AABB box, double buffer) { return isWithin(box, ENTITY_INTERACTION_RANGE + buffer); }
    private boolean isWithin(AABB box, double range) { return box.distanceToSqr(getEyePosition()) < range * range; }

    public float getCurrentItemAttackStrengthDelay() { return (float) (1.0 / getAttributeValue(Attributes.ATTACK_SPEED) * TICKS_PER_SECOND); }
    public float getAttackStrengthScale(float partialTick) { return Mth.clamp((attackStrengthTicker + partialTick) / getCurrentItemAttackStrengthDelay(), 0.0F, 1.0F); }
    public int getDimensionChangingDelay() { return PORTAL_COOLDOWN; }
    public float getDestroySpeed(BlockState state) {
        // Uses only the tool's speed with fixed fifths under water and in the air, while Minecraft
        // also applies efficiency, haste, mining fatigue and the mining-speed attributes.
        float speed = inventory.getSelectedItem().getDestroySpeed(state);
        if (isEyeInFluid(FluidTags.WATER)) speed /= PENALTY;
        return onGround() ? speed : speed / PENALTY;
    }
    public boolean hasCorrectToolForDrops(BlockState state) { return !state.requiresCorrectToolForDrops() || inventory.getSelectedItem().isCorrectToolForDrops(state); }
    public void onAttack() { attackStrengthTicker = 0; }
    public void attack(Entity target) {
        if (cannotAttack(target)) return;
        float strength = getAttackStrengthScale(0.5F);
        // No enchantment damage bonus, sweep attack or hit sounds here, unlike Minecraft.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * (0.2F + strength * strength * 0.8F);
        ItemStack weapon = getWeaponItem();
        DamageSource source = createAttackSource(weapon);
        onAttack();
        boolean strong = strength > STRONG_ATTACK, sprintHit = strong && isSprinting();
        // Blindness does not block a critical hit here, as it does in Minecraft.
        if (strong && !sprintHit && fallDistance > 0.0 && !onGround() && !onClimbable() && !isInWater() && !isPassenger() && target instanceof LivingEntity) damage *= CRITICAL;
        if (damage <= 0.0F || !target.hurtOrSimulate(source, damage)) return;
        if (sprintHit) {
            float yaw = getYRot() * Mth.DEG_TO_RAD;
            if (target instanceof LivingEntity living) living.knockback(SPRINT_KNOCKBACK, Mth.sin(yaw), -Mth.cos(yaw));
            else target.push(-Mth.sin(yaw) * SPRINT_KNOCKBACK, SPRINT_LIFT, Mth.cos(yaw) * SPRINT_KNOCKBACK);
            setDeltaMovement(getDeltaMovement().multiply(SPRINT_SLOWDOWN, 1.0, SPRINT_SLOWDOWN));
            setSprinting(false);
        }
        itemAttackInteraction(target, weapon, source, true);
    }
    private boolean cannotAttack(Entity target) { return !target.isAttackable() || target == this; }
    private DamageSource createAttackSource(ItemStack weapon) { return damageSources().playerAttack(this); }
    private void itemAttackInteraction(Entity target, ItemStack weapon, DamageSource source, boolean successfulHit) {
        setLastHurtMob(target);
        if (successfulHit && target instanceof LivingEntity living) weapon.getItem().hurtEnemy(weapon, living, this);
        if (successfulHit && target instanceof LivingEntity && weapon.isDamageableItem()) weapon.hurtAndBreak(1, this, EquipmentSlot.MAINHAND);
    }
}
