// Stand-in for Minecraft's Entity: only what cavegame calls.
package net.minecraft.world.entity;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.ProblemReporter;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Portal;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import org.jspecify.annotations.Nullable;

/**
 * Keeps position, motion, riding, fire, fluid and portal state in plain fields for cavegame's
 * entities. Several values that Minecraft reads from synched data or entity flags, such as air,
 * invisibility and crouching, are fixed here.
 */
public abstract class Entity extends AttachmentHolder implements SyncedDataHolder {
    private static final int BELOW_WORLD_MARGIN = 64;
    private static final int TICKS_PER_SECOND = 20;
    private static final double BELOW_PROBE = 0.2, EPSILON = 1.0E-7;
    private static final float STEP_SCALE = 0.6F;
    private static final int MAX_AIR = 300, PORTAL_COOLDOWN = 300, PORTAL_DECAY = 4;
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount, invulnerableTime;
    public boolean noPhysics, blocksBuilding, horizontalCollision, verticalCollision;
    protected boolean firstTick = true, wasTouchingWater;
    public double xo, yo, zo, xOld, yOld, zOld, fallDistance;
    public float yRotO, xRotO, walkDist;
    private float nextStep = 1.0F;
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private AABB bb;
    private boolean onGround, sprinting, insidePortalThisTick;
    private @Nullable Portal portal;
    private BlockPos portalEntrance = BlockPos.ZERO;
    private int portalTime, portalCooldown;
    private EntityDimensions dimensions;
    private int remainingFireTicks;
    private @Nullable RemovalReason removalReason;
    private ImmutableList<Entity> passengers = ImmutableList.of();
    private @Nullable Entity vehicle;
    private final Map<TagKey<Fluid>, Double> fluidHeight = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.bb = dimensions.makeBoundingBox(position);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(ValueInput input);
    protected abstract void addAdditionalSaveData(ValueOutput output);
    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> getType() { return type; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Component getName() { return Component.translatable(type.getDescriptionId()); }
    public String getPlainTextName() { return getName().getString(); }
    public DamageSources damageSources() { return level.damageSources(); }
    public RandomSource getRandom() { return random; }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public double getY(double scale) { return position.y + getBbHeight() * scale; }
    public float getBbWidth() { return dimensions.width(); }
    public float getBbHeight() { return dimensions.height(); }
    public float getEyeHeight() { return dimensions.eyeHeight(); }
    public double getEyeY() { return position.y + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
    public AABB getBoundingBox() { return bb; }
    public void setBoundingBox(AABB bb) { this.bb = bb; }
    protected AABB makeBoundingBox(Vec3 pos) { return dimensions.makeBoundingBox(pos); }
    protected EntityDimensions getDefaultDimensions() { return type.getDimensions(); }
    public void refreshDimensions() { dimensions = getDefaultDimensions(); reapplyPosition(); }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public void setPos(double x, double y, double z) { setPosRaw(x, y, z); setBoundingBox(makeBoundingBox(position)); }
    public void setPosRaw(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void reapplyPosition() { setPos(position); }
    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = xOld = x; yo = yOld = y; zo = zOld = z;
        setYRot(yRot); setXRot(xRot); yRotO = yRot; xRotO = xRot;
    }
    public Vec3 getLookAngle() {
        double x = Math.toRadians(getXRot()), y = Math.toRadians(-getYRot());
        return new Vec3(Math.sin(y) * Math.cos(x), -Math.sin(x), Math.cos(y) * Math.cos(x));
    }
    public Direction getDirection() { return Direction.fromYRot(getYRot()); }
    public float getYRot(float partialTick) { return yRotO + Mth.wrapDegrees(yRot - yRotO) * partialTick; }
    public float getXRot(float partialTick) { return Mth.lerp(partialTick, xRotO, xRot); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    protected void setRot(float yRot, float xRot) { setYRot(yRot % 360.0F); setXRot(xRot % 360.0F); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public boolean onGround() { return onGround; }

    public void move(MoverType moverType, Vec3 delta) {
        if (noPhysics) { setPos(position.add(delta)); return; }
        Vec3 moved = collide(delta);
        setPos(position.add(moved));
        horizontalCollision = moved.x != delta.x || moved.z != delta.z;
        verticalCollision = moved.y != delta.y;
        onGround = verticalCollision && delta.y < 0.0;
        setDeltaMovement(moved.x != delta.x ? 0.0 : deltaMovement.x, verticalCollision ? 0.0 : deltaMovement.y, moved.z != delta.z ? 0.0 : deltaMovement.z);
        BlockPos below = BlockPos.containing(getX(), getY() - BELOW_PROBE, getZ());
        BlockState on = level.getBlockState(below);
        if (onGround) {
            if (fallDistance > 0.0) on.getBlock().fallOn(level, on, below, this, fallDistance);
            resetFallDistance();
            on.getBlock().stepOn(level, below, on, this);
        } else if (moved.y < 0.0) fallDistance -= moved.y;
        walkDist += (float) moved.horizontalDistance() * STEP_SCALE;
        if (onGround && walkDist > nextStep && !on.isAir()) { nextStep = walkDist + 1.0F; walkingStepSound(below, on); }
        applyEffectsFromBlocks();
    }
    public float maxUpStep() { return 0.0F; }
    private Vec3 collide(Vec3 delta) {
        AABB box = getBoundingBox();
        Vec3 moved = collideBoxes(collisions(box.expandTowards(delta)), box, delta);
        float step = maxUpStep();
        if (step <= 0.0F || !(onGround || delta.y < 0.0 && moved.y != delta.y) || moved.x == delta.x && moved.z == delta.z) return moved;
        List<AABB> walls = collisions(box.expandTowards(delta.x, step, delta.z));
        Vec3 up = collideBoxes(walls, box, new Vec3(delta.x, step, delta.z));
        Vec3 stepped = up.add(collideBoxes(walls, box.move(up), new Vec3(0.0, delta.y - up.y, 0.0)));
        return stepped.horizontalDistanceSqr() > moved.horizontalDistanceSqr() ? stepped : moved;
    }
    private List<AABB> collisions(AABB reach) {
        List<AABB> walls = new ArrayList<>();
        for (VoxelShape shape : level.getBlockCollisions(this, reach)) walls.addAll(shape.toAabbs());
        for (VoxelShape shape : level.getEntityCollisions(this, reach)) walls.addAll(shape.toAabbs());
        return walls;
    }
    private static Vec3 collideBoxes(List<AABB> walls, AABB box, Vec3 delta) {
        double y = collideAxis(walls, box, delta.y, 1);
        box = box.move(0.0, y, 0.0);
        double x = collideAxis(walls, box, delta.x, 0);
        return new Vec3(x, y, collideAxis(walls, box.move(x, 0.0, 0.0), delta.z, 2));
    }
    private static double collideAxis(List<AABB> walls, AABB box, double d, int axis) {
        double[] b = {box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ};
        for (AABB wall : walls) {
            double[] w = {wall.minX, wall.minY, wall.minZ, wall.maxX, wall.maxY, wall.maxZ};
            boolean overlaps = true;
            for (int a = 0; a < 3; a++) if (a != axis && (w[a + 3] <= b[a] + EPSILON || w[a] >= b[a + 3] - EPSILON)) overlaps = false;
            if (!overlaps) continue;
            if (d > 0.0 && w[axis] >= b[axis + 3] - EPSILON) d = Math.min(d, Math.max(0.0, w[axis] - b[axis + 3]));
            else if (d < 0.0 && w[axis + 3] <= b[axis] + EPSILON) d = Math.max(d, Math.min(0.0, w[axis + 3] - b[axis]));
        }
        return d;
    }
    protected void applyEffectsFromBlocks() {
        Set<InsideBlockEffectType> applied = EnumSet.noneOf(InsideBlockEffectType.class);
        Map<InsideBlockEffectType, List<Consumer<Entity>>> after = new EnumMap<>(InsideBlockEffectType.class);
        InsideBlockEffectApplier applier = new InsideBlockEffectApplier() {
            public void apply(InsideBlockEffectType type) { applied.add(type); }
            public void runAfter(InsideBlockEffectType type, Consumer<Entity> effect) { after.computeIfAbsent(type, t -> new ArrayList<>()).add(effect); }
        };
        AABB box = getBoundingBox().deflate(EPSILON);
        for (int x = Mth.floor(box.minX); x <= Mth.floor(box.maxX); x++)
            for (int y = Mth.floor(box.minY); y <= Mth.floor(box.maxY); y++)
                for (int z = Mth.floor(box.minZ); z <= Mth.floor(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    level.getBlockState(pos).entityInside(level, pos, this, applier, true);
                }
        for (InsideBlockEffectType type : InsideBlockEffectType.values()) {
            if (applied.contains(type)) type.effect().accept(this);
            after.getOrDefault(type, List.of()).forEach(effect -> effect.accept(this));
        }
    }
    public void moveRelative(float amount, Vec3 input) {
        double length = input.lengthSqr();
        if (length < 1.0E-7) return;
        Vec3 v = (length > 1.0 ? input.normalize() : input).scale(amount);
        float sin = Mth.sin(Math.toRadians(getYRot())), cos = Mth.cos(Math.toRadians(getYRot()));
        setDeltaMovement(deltaMovement.add(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin));
    }
    public boolean isFree(double x, double y, double z) {
        AABB box = getBoundingBox().move(x, y, z);
        return level.noCollision(this, box) && !level.containsAnyLiquid(box);
    }
    protected double getDefaultGravity() { return 0.0; }
    /**
     * Returns the default gravity even for entities that Minecraft would mark as no-gravity, since
     * this stub has no such flag.
     */
    public final double getGravity() { return getDefaultGravity(); }
    protected void applyGravity() { if (getGravity() != 0.0) setDeltaMovement(deltaMovement.add(0.0, -getGravity(), 0.0)); }
    public void playerTouch(Player player) {}
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) { return false; }
    public void resetFallDistance() { fallDistance = 0; }
    public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); }
    public void push(Entity entity) {
        if (isPassengerOfSameVehicle(entity) || entity.noPhysics || noPhysics) return;
        double dx = entity.getX() - getX(), dz = entity.getZ() - getZ(), max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max < 0.01) return;
        max = Math.sqrt(max);
        double f = Math.min(1.0, 1.0 / max) * 0.05 / max;
        if (!isVehicle() && isPushable()) push(-dx * f, 0, -dz * f);
        if (!entity.isVehicle() && entity.isPushable()) entity.push(dx * f, 0, dz * f);
    }
    private boolean isPassengerOfSameVehicle(Entity entity) { return vehicle != null && vehicle == entity.vehicle; }

    public void tick() { baseTick(); }
    public void baseTick() {
        xOld = xo = getX(); yOld = yo = getY(); zOld = zo = getZ(); yRotO = yRot; xRotO = xRot;
        tickCount++;
        handlePortal();
        updateFluidInteraction();
        if (remainingFireTicks > 0) {
            if (!type.fireImmune() && remainingFireTicks % TICKS_PER_SECOND == 0 && !isInLava() && level instanceof ServerLevel server) hurtServer(server, damageSources().onFire(), 1.0F);
            remainingFireTicks--;
        }
        checkBelowWorld();
        firstTick = false;
    }
    public void checkBelowWorld() { if (getY() < level.getMinY() - BELOW_WORLD_MARGIN) discard(); }
    public boolean canUsePortal(boolean allowPassengers) { return (allowPassengers || !isPassenger()) && isAlive(); }
    public void setAsInsidePortal(Portal portal, BlockPos pos) {
        if (portalCooldown > 0) { portalCooldown = getDimensionChangingDelay(); return; }
        if (this.portal != portal) { this.portal = portal; portalTime = 0; }
        portalEntrance = pos.immutable();
        insidePortalThisTick = true;
    }
    public int getDimensionChangingDelay() { return PORTAL_COOLDOWN; }
    public void handlePortal() {
        if (!(level instanceof ServerLevel server)) return;
        if (portalCooldown > 0) portalCooldown--;
        if (portal == null) return;
        if (!insidePortalThisTick) { if ((portalTime -= PORTAL_DECAY) <= 0) portal = null; return; }
        insidePortalThisTick = false;
        if (!canUsePortal(false) || portalTime++ < portal.getPortalTransitionTime(server, this)) return;
        portalTime = 0;
        portalCooldown = getDimensionChangingDelay();
        TeleportTransition transition = portal.getPortalDestination(server, this, portalEntrance);
        if (transition != null) teleport(transition);
    }
    public @Nullable Entity teleport(TeleportTransition transition) {
        ServerLevel target = transition.newLevel();
        Entity moved = this;
        if (target != level) {
            moved = type.create(target, EntitySpawnReason.DIMENSION_TRAVEL);
            if (moved == null) return null;
            moved.restoreFrom(this);
            remove(RemovalReason.CHANGED_DIMENSION);
        }
        Vec3 pos = transition.position();
        moved.snapTo(pos.x, pos.y, pos.z, transition.yRot(), transition.xRot());
        moved.setDeltaMovement(transition.deltaMovement());
        if (moved != this) target.addFreshEntity(moved);
        transition.postTeleportTransition().onTransition(moved);
        return moved;
    }
    public void restoreFrom(Entity old) {
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, level.registryAccess());
        old.addAdditionalSaveData(output);
        readAdditionalSaveData(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), output.buildResult()));
        portalCooldown = old.portalCooldown;
    }

    public @Nullable AABB getFluidInteractionBox() { return getBoundingBox().deflate(0.001); }
    /**
     * Only records the highest water and lava levels under the box; unlike Minecraft, it never
     * adds a flow current to the entity's motion.
     */
    public boolean updateFluidInteraction() {
        fluidHeight.clear();
        AABB box = getFluidInteractionBox();
        if (box != null) {
            BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
            for (int x = Mth.floor(box.minX); x < Mth.ceil(box.maxX); x++)
                for (int y = Mth.floor(box.minY); y < Mth.ceil(box.maxY); y++)
                    for (int z = Mth.floor(box.minZ); z < Mth.ceil(box.maxZ); z++) {
                        FluidState fluid = level.getFluidState(p.set(x, y, z));
                        double top = y + fluid.getHeight(level, p);
                        if (fluid.isEmpty() || top < box.minY) continue;
                        for (TagKey<Fluid> tag : List.of(FluidTags.WATER, FluidTags.LAVA))
                            if (fluid.is(tag)) fluidHeight.merge(tag, top - box.minY, Math::max);
                    }
        }
        boolean water = fluidHeight.containsKey(FluidTags.WATER);
        if (water) {
            if (!wasTouchingWater && !firstTick) doWaterSplashEffect();
            resetFallDistance();
            remainingFireTicks = 0;
        }
        wasTouchingWater = water;
        return water || isInLava();
    }
    protected void doWaterSplashEffect() {}
    public boolean isInWater() { return wasTouchingWater; }
    public boolean isInLava() { return !firstTick && getFluidHeight(FluidTags.LAVA) > 0.0; }
    public double getFluidHeight(TagKey<Fluid> fluid) { return fluidHeight.getOrDefault(fluid, 0.0); }
    public boolean isEyeInFluid(TagKey<Fluid> fluid) {
        BlockPos pos = BlockPos.containing(getX(), getEyeY(), getZ());
        FluidState state = level.getFluidState(pos);
        return state.is(fluid) && getEyeY() < pos.getY() + state.getHeight(level, pos);
    }
    /**
     * Always the full 300 here, where Minecraft keeps a synched air value that drops under water.
     */
    public int getAirSupply() { return MAX_AIR; }
    protected void walkingStepSound(BlockPos pos, BlockState state) {
        SoundType sound = state.getSoundType();
        playSound(sound.getStepSound(), sound.getVolume() * 0.15F, sound.getPitch());
    }

    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, Mth.floor(seconds * TICKS_PER_SECOND)); }
    public float getLightLevelDependentMagicValue() { return level.getLightLevelDependentMagicValue(BlockPos.containing(getX(), getEyeY(), getZ())); }

    public final boolean hurtOrSimulate(DamageSource source, float amount) { return level instanceof ServerLevel server && hurtServer(server, source, amount); }
    public final boolean hurt(DamageSource source, float amount) { return hurtOrSimulate(source, amount); }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void kill(ServerLevel level) { remove(RemovalReason.KILLED); }
    public void remove(RemovalReason reason) { setRemoved(reason); }
    public void setRemoved(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        if (reason.shouldDestroy()) stopRiding();
        getPassengers().forEach(Entity::stopRiding);
    }
    public boolean isRemoved() { return removalReason != null; }
    public void unsetRemoved() { removalReason = null; }
    public boolean isAlive() { return !isRemoved(); }
    public boolean isSpectator() { return false; }
    public boolean isAttackable() { return true; }
    /**
     * Always false in this stub; Minecraft reads the invisible flag from synched data.
     */
    public boolean isInvisible() { return false; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    /**
     * Always false here, while Minecraft reports the shared crouching flag.
     */
    public boolean isShiftKeyDown() { return false; }
    public boolean isPickable() { return false; }
    public boolean isPushable() { return false; }
    public boolean isPushedByFluid() { return true; }
    public boolean canBeCollidedWith(@Nullable Entity entity) { return false; }

    public List<Entity> getPassengers() { return passengers; }
    public @Nullable Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean hasPassenger(Entity entity) { return passengers.contains(entity); }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    public boolean isPassenger() { return vehicle != null; }
    public @Nullable Entity getVehicle() { return vehicle; }
    public @Nullable LivingEntity getControllingPassenger() { return null; }
    public boolean startRiding(Entity entity) {
        if (entity == vehicle || entity == this || !entity.canAddPassenger(this)) return false;
        stopRiding();
        vehicle = entity;
        entity.passengers = ImmutableList.<Entity>builder().addAll(entity.passengers).add(this).build();
        entity.positionRider(this);
        return true;
    }
    public void stopRiding() {
        if (vehicle == null) return;
        Entity old = vehicle;
        vehicle = null;
        old.passengers = old.passengers.stream().filter(e -> e != this).collect(ImmutableList.toImmutableList());
    }
    protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }
    public void rideTick() {
        setDeltaMovement(Vec3.ZERO);
        tick();
        if (vehicle != null) vehicle.positionRider(this);
    }
    protected void positionRider(Entity passenger) {
        Vec3 at = getPassengerAttachmentPoint(passenger, dimensions, 1.0F);
        passenger.setPos(getX() + at.x, getY() + at.y, getZ() + at.z);
    }
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float scale) { return dimensions.passengerAttachment(); }

    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) { return InteractionResult.PASS; }
    public @Nullable ItemStack getPickResult() { return null; }
    protected <T> boolean applyImplicitComponent(DataComponentType<T> type, T value) { return false; }
    public @Nullable ItemEntity spawnAtLocation(ServerLevel level, ItemLike item) { return spawnAtLocation(level, new ItemStack(item), 0.0F); }
    public @Nullable ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) { return spawnAtLocation(level, stack, 0.0F); }
    public @Nullable ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack, float yOffset) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
        return item;
    }
    /**
     * Plays even for silent entities; Minecraft skips the sound when isSilent is set.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch); }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    public float distanceTo(Entity entity) { return (float) Math.sqrt(distanceToSqr(entity)); }
    public double distanceToSqr(Entity entity) { return distanceToSqr(entity.position()); }
    public double distanceToSqr(Vec3 pos) { return position.distanceToSqr(pos); }
    public double distanceToSqr(double x, double y, double z) { return distanceToSqr(new Vec3(x, y, z)); }
    public @Nullable InterpolationHandler getInterpolation() { return null; }

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);
        private final boolean destroy;
        RemovalReason(boolean destroy) { this.destroy = destroy; }
        public boolean shouldDestroy() { return destroy; }
    }
}
