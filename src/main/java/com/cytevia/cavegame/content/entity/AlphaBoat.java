/*
 * A single-rider boat entity whose physics run only on the server, while the client just smooths
 * its position with an interpolation handler. On the server, each tick adds buoyancy from water
 * sampled under the hull and a share of the rider's own motion. It then clamps and damps the
 * speed, moves the boat and spawns splash particles. A fast sideways crash breaks the boat into
 * planks and sticks; otherwise it applies drag, turns the yaw toward the travel axis and nudges
 * neighbouring boats. Damage and hurt time count down every tick on both sides, and no extra data
 * is saved.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * The Alpha mode boat.
 * <p>
 * A single-rider boat with simple buoyancy physics, splash particles and steering driven by
 * the rider's own movement.
 */
public class AlphaBoat extends VehicleEntity {

    public static final float WIDTH = 1.5F;
    public static final float HEIGHT = 0.6F;

    /** Vertical offset of the hull, used for the splash height and the rider seat. */
    public static final float Y_OFFSET = 0.3F;

    /** Shadow radius used by the entity renderer. */
    public static final float SHADOW_RADIUS = 0.5F;

    /**
     * Converts yaw between degrees and radians for the seat offset, the wake and the rotation
     * target.
     */
    private static final double HALF_CIRCLE = 180.0D;
    /** Number of steps the client interpolates the boat's position over. */
    private static final int INTERPOLATION_STEPS = 3;
    /**
     * The hull is cut into five slices, each moved down by 0.125, so a hull resting on a water
     * surface still samples the block beneath it.
     */
    private static final int BUOYANCY_SAMPLES = 5;
    private static final double BUOYANCY_SAMPLE_DROP = 0.125D;
    /**
     * Scaled by buoyancy in -1..1, so the vertical change per tick ranges from -0.04 (dry) to
     * +0.04 (submerged).
     */
    private static final float BUOYANCY_ACCELERATION = 0.04F;
    /**
     * A rider moving at 0.1 along x adds 0.02 to the boat's x motion per tick.
     */
    private static final double RIDER_PUSH_FACTOR = 0.2D;
    /**
     * Applied to x and z separately, so a diagonal speed can reach about 0.566.
     */
    private static final double MAX_HORIZONTAL_SPEED = 0.4D;
    /**
     * Halves all three components, including vertical, while the boat is on the ground.
     */
    private static final double GROUND_DAMPING = 0.5D;
    /**
     * Both the wake and the crash break require horizontal speed above this.
     */
    private static final double SPLASH_SPEED = 0.15D;
    private static final double SPLASH_COUNT_BASE = 1.0D;
    /**
     * The particle count is 1 + speed * 60; at 0.2 the loop runs 13 times, and at an axis-clamped
     * 0.4 it runs 25 times.
     */
    private static final double SPLASH_COUNT_FACTOR = 60.0D;
    private static final double SPLASH_SIDE_SPREAD = 0.7D;
    private static final double SPLASH_TRAIL_SPREAD = 0.8D;
    private static final double SPLASH_DEPTH = 0.125D;
    /**
     * Drag is applied to the delta movement after the move, so vertical motion fades faster than
     * horizontal.
     */
    private static final double HORIZONTAL_DRAG = 0.99F;
    private static final double VERTICAL_DRAG = 0.95F;
    /**
     * Squared distance, so the boat must have moved roughly 0.032 blocks before its yaw target
     * changes.
     */
    private static final double MIN_ROTATION_DISTANCE_SQR = 0.001D;
    private static final float MAX_TURN_PER_TICK = 20.0F;
    /**
     * Widens the search box horizontally only, so boats stacked above or below are not pushed.
     */
    private static final double PUSH_SEARCH_INFLATION = 0.2D;
    /**
     * The seat sits 0.4 along the yaw direction, and its height works out to -0.3 + 0.3 = 0
     * relative to the boat.
     */
    private static final double RIDER_FORWARD_OFFSET = 0.4D;
    private static final double RIDER_MOUNT_OFFSET = -0.3D;
    private static final int PLANK_DROPS = 3;
    private static final int STICK_DROPS = 2;

    // Glaettet die Clientposition zwischen den Updates vom Server.
    private final InterpolationHandler interpolation = new InterpolationHandler(this, INTERPOLATION_STEPS);

    /**
     * With blocksBuilding set, blocks cannot be placed into the boat's bounding box.
     */
    public AlphaBoat(EntityType<? extends AlphaBoat> type, Level level) {
        super(type, level);
        this.blocksBuilding = true;
    }

    /**
     * Setting the old position equal to the spawn point means any code comparing old and current
     * position sees no jump before the first tick.
     */
    public static AlphaBoat create(Level level, double x, double y, double z) {
        AlphaBoat boat = new AlphaBoat(CaveGameEntities.BOAT.get(), level);
        boat.setPos(x, y, z);
        boat.xOld = x;
        boat.yOld = y;
        boat.zOld = z;
        return boat;
    }

    public InterpolationHandler getInterpolation() {
        return interpolation;
    }

    // --- Eigenschaften ---

    @Override
    public boolean isPickable() {
        // Removed boats can no longer be targeted by the crosshair.
        return !isRemoved();
    }

    @Override
    public boolean isPushable() {
        return true;
    }

    @Override
    public boolean canBeCollidedWith(@Nullable Entity entity) {
        // Other entities collide with the boat as a solid body, and any entity may do so.
        return true;
    }

    @Override
    public boolean isPushedByFluid() {
        // Water currents don't move the boat; its vertical motion in water comes from buoyancy()
        // in serverTick.
        return false;
    }

    @Override
    protected Item getDropItem() {
        return CaveGameItems.BOAT.get();
    }

    @Override
    public ItemStack getPickResult() {
        return new ItemStack(CaveGameItems.BOAT.get());
    }

    /** The first passenger steers the boat, if it is a living entity. */
    @Nullable
    public LivingEntity getControllingPassenger() {
        // Returns null when the boat is empty or the first passenger is not a living entity.
        return getFirstPassenger() instanceof LivingEntity living ? living : null;
    }

    /** Only one rider per boat. */
    @Override
    protected boolean canAddPassenger(Entity entity) {
        // Accepts a passenger only while the list is empty, which caps the boat at one rider.
        return getPassengers().isEmpty();
    }

    @Override
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float scale) {
        // At yaw 0 the seat offset is (0.4, 0, 0), and at yaw 90 it is about (0, 0, 0.4).
        double yawRadians = getYRot() * Math.PI / HALF_CIRCLE;
        return new Vec3(Math.cos(yawRadians) * RIDER_FORWARD_OFFSET, RIDER_MOUNT_OFFSET + Y_OFFSET, Math.sin(yawRadians) * RIDER_FORWARD_OFFSET);
    }

    // --- Interaktion ---

    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        // Sneak-use passes, so the click is left to other handling and does not mount.
        if (player.isSecondaryUseActive()) {
            return InteractionResult.PASS;
        }

        // Only the server actually mounts; a refused mount, such as when a rider is already
        // aboard, passes. The client reports success and leaves the decision to the server.
        if (!level().isClientSide() && !player.startRiding(this)) {
            return InteractionResult.PASS;
        }

        return InteractionResult.SUCCESS;
    }

    // --- Speichern ---
    // Ein Alpha-Boot haelt keinen gespeicherten Zustand.

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    // --- Tick: Schaden abbauen, Auftrieb, Treiben, Drehen ---

    @Override
    public void tick() {
        super.tick();

        // Hurt time and accumulated damage each drop by one per tick, so damage from hits fades
        // unless they come in quick succession.
        if (getHurtTime() > 0) {
            setHurtTime(getHurtTime() - 1);
        }
        if (getDamage() > 0.0F) {
            setDamage(getDamage() - 1.0F);
        }

        // Physics are simulated only on the server; clients only interpolate toward the positions
        // they receive.
        if (level() instanceof ServerLevel serverLevel) {
            serverTick(serverLevel);
        } else {
            interpolation.interpolate();
        }
    }

    /**
     * The order matters: motion is built and clamped, the move is made, and the crash check must
     * run before drag and rotation, because a broken boat returns early.
     */
    private void serverTick(ServerLevel level) {
        // Auftrieb: im Wasser steigt das Boot, an Land sinkt es.
        Vec3 motion = getDeltaMovement().add(0.0D, BUOYANCY_ACCELERATION * buoyancy(), 0.0D);

        // Die Bewegung des Fahrers treibt das Boot an.
        LivingEntity controller = getControllingPassenger();
        if (controller != null) {
            Vec3 riderMotion = controller.getDeltaMovement();
            motion = motion.add(riderMotion.x * RIDER_PUSH_FACTOR, 0.0D, riderMotion.z * RIDER_PUSH_FACTOR);
        }
        // Each horizontal axis is clamped to ±0.4 after the rider push; vertical motion is left
        // unclamped.
        motion = new Vec3(
                Mth.clamp(motion.x, -MAX_HORIZONTAL_SPEED, MAX_HORIZONTAL_SPEED),
                motion.y,
                Mth.clamp(motion.z, -MAX_HORIZONTAL_SPEED, MAX_HORIZONTAL_SPEED));

        if (onGround()) {
            motion = motion.scale(GROUND_DAMPING);
        }

        // move can alter the stored delta movement, for example zeroing an axis on collision, so
        // the value is read back afterwards for drag.
        setDeltaMovement(motion);
        move(MoverType.SELF, motion);

        Vec3 moved = getDeltaMovement();
        // Speed comes from the requested pre-move motion, so a boat stopped by a wall still counts
        // as fast. For example, x 0.3 and z 0.4 give 0.5.
        double horizontalSpeed = Math.sqrt(motion.x * motion.x + motion.z * motion.z);

        if (horizontalSpeed > SPLASH_SPEED) {
            spawnWake(level, horizontalSpeed);
        }

        // Ein Boot, das bei hoher Geschwindigkeit seitlich anstoesst, zerbricht in seine Teile.
        if (horizontalCollision && horizontalSpeed > SPLASH_SPEED) {
            // Breaking bypasses destroy, so only the plank and stick drops happen, subject to the
            // entity-drops game rule.
            dropParts(level);
            discard();
            return;
        }

        setDeltaMovement(moved.multiply(HORIZONTAL_DRAG, VERTICAL_DRAG, HORIZONTAL_DRAG));
        updateRotation();
        pushNeighbouringBoats(level);

        // Dismounts a rider that has already been removed, so the passenger link does not outlive
        // it.
        if (controller != null && controller.isRemoved()) {
            controller.stopRiding();
        }
    }

    /**
     * Anteil des Rumpfes im Wasser, von -1.0 (ganz auf dem Trockenen) bis 1.0 (vollkommen
     * untergetaucht), mit dem der Auftriebsschub skaliert wird. Der Rumpf wird in
     * {@link #BUOYANCY_SAMPLES} horizontale Scheiben zerschnitten; jede, die Wasser enthaelt,
     * zaehlt ein Fuenftel.
     */
    private double buoyancy() {
        // Example: with water in block y 63, air above and minY 63.9, the slices cover
        // 63.775–63.895, 63.895–64.015, and so on. Only the first two reach block 63, giving 2 *
        // 0.4 - 1 = -0.2, so the boat sinks slightly; at minY 63.8 three slices are wet (+0.2) and
        // it rises.
        AABB bounds = getBoundingBox();
        double height = bounds.maxY - bounds.minY;
        double buoyancy = 0.0D;

        for (int i = 0; i < BUOYANCY_SAMPLES; i++) {
            double sliceMin = bounds.minY + height * i / BUOYANCY_SAMPLES - BUOYANCY_SAMPLE_DROP;
            double sliceMax = bounds.minY + height * (i + 1) / BUOYANCY_SAMPLES - BUOYANCY_SAMPLE_DROP;
            AABB slice = new AABB(bounds.minX, sliceMin, bounds.minZ, bounds.maxX, sliceMax, bounds.maxZ);

            if (containsWater(slice)) {
                buoyancy += 1.0D / BUOYANCY_SAMPLES;
            }
        }

        // Umsetzen in einen Wert im Bereich von -1..1, damit das Boot sowohl sinken als auch steigen kann.
        return buoyancy * 2.0D - 1.0D;
    }

    /**
     * Tests whole block cells overlapping the box, not fluid height. Using floor(max + 1) as the
     * exclusive bound includes the block that contains max, and the scan stops at the first water
     * found.
     */
    private boolean containsWater(AABB bounds) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int maxX = Mth.floor(bounds.maxX + 1.0D);
        int maxY = Mth.floor(bounds.maxY + 1.0D);
        int maxZ = Mth.floor(bounds.maxZ + 1.0D);

        for (int x = Mth.floor(bounds.minX); x < maxX; x++) {
            for (int y = Mth.floor(bounds.minY); y < maxY; y++) {
                for (int z = Mth.floor(bounds.minZ); z < maxZ; z++) {
                    if (level().getFluidState(cursor.set(x, y, z)).is(FluidTags.WATER)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Wasserspritzer rund um das fahrende Boot; ihre Anzahl waechst mit der Geschwindigkeit.
     */
    private void spawnWake(ServerLevel level, double horizontalSpeed) {
        // Each particle goes to one of two spots at random. The first is a trail spread ±0.8 along
        // the yaw axis and shifted ±0.7 sideways; the second is one block along the yaw direction,
        // spread up to ±0.7 across it.
        double yawRadians = getYRot() * Math.PI / HALF_CIRCLE;
        double cos = Math.cos(yawRadians);
        double sin = Math.sin(yawRadians);
        // Splash height is getY() + 0.3 - 0.125, which is 0.175 above the entity position.
        double splashY = getY() + Y_OFFSET - SPLASH_DEPTH;

        for (int i = 0; i < SPLASH_COUNT_BASE + horizontalSpeed * SPLASH_COUNT_FACTOR; i++) {
            double forward = random.nextFloat() * 2.0F - 1.0F;
            double side = (random.nextInt(2) * 2 - 1) * SPLASH_SIDE_SPREAD;
            double splashX;
            double splashZ;

            if (random.nextBoolean()) {
                splashX = getX() - cos * forward * SPLASH_TRAIL_SPREAD + sin * side;
                splashZ = getZ() - sin * forward * SPLASH_TRAIL_SPREAD - cos * side;
            } else {
                splashX = getX() + cos + sin * forward * SPLASH_SIDE_SPREAD;
                splashZ = getZ() + sin - cos * forward * SPLASH_SIDE_SPREAD;
            }

            // Each server call sends a single splash particle with no spread, visible to nearby
            // clients.
            level.sendParticles(ParticleTypes.SPLASH, splashX, splashY, splashZ, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Dreht das Boot schrittweise, hoechstens {@link #MAX_TURN_PER_TICK} Grad pro Tick, nach
     * der Richtung seiner letzten Bewegung.
     */
    private void updateRotation() {
        // Pitch is forced to zero, so the boat never tilts.
        setXRot(0.0F);

        double targetYaw = getYRot();
        // The target is the angle of the vector from the current position back to the old one. For
        // example, moving +0.1 on x gives dx = -0.1 and a target of 180 degrees.
        double dx = xOld - getX();
        double dz = zOld - getZ();

        if (dx * dx + dz * dz > MIN_ROTATION_DISTANCE_SQR) {
            targetYaw = Mth.atan2(dz, dx) * HALF_CIRCLE / Math.PI;
        }

        // The turn is wrapped to the shortest direction and capped at 20 degrees; a 50-degree
        // target from 0 is reached in steps of 20, 20 and 10.
        float delta = Mth.clamp(Mth.wrapDegrees((float) (targetYaw - getYRot())), -MAX_TURN_PER_TICK, MAX_TURN_PER_TICK);
        setYRot(getYRot() + delta);
        setRot(getYRot(), getXRot());
    }

    /** Pushes nearby pushable boats that are not this boat's passengers. */
    private void pushNeighbouringBoats(ServerLevel level) {
        // getEntities with this as the first argument leaves the boat itself out of the results.
        List<Entity> neighbours = level.getEntities(this, getBoundingBox().inflate(PUSH_SEARCH_INFLATION, 0.0D, PUSH_SEARCH_INFLATION));

        for (Entity entity : neighbours) {
            // Only other boats that are not this boat's passengers are pushed, so the two hulls
            // get separated.
            if (!hasPassenger(entity) && entity.isPushable() && entity instanceof AlphaBoat other) {
                other.push(this);
            }
        }
    }

    @Override
    protected void destroy(ServerLevel level, DamageSource source) {
        // Replaces the default vehicle drop with the fixed planks and sticks set.
        kill(level);
        dropParts(level);
    }

    /** Laesst Bretter und Staebe fallen, sofern Entity-Drops per Spielregel erlaubt sind. */
    private void dropParts(ServerLevel level) {
        // When the entity-drops rule is off nothing is dropped, but the boat is still removed by
        // its callers.
        if (!level.getGameRules().get(GameRules.ENTITY_DROPS)) {
            return;
        }
        for (int i = 0; i < PLANK_DROPS; i++) {
            spawnAtLocation(level, CaveGameItems.PLANKS.get());
        }
        for (int i = 0; i < STICK_DROPS; i++) {
            spawnAtLocation(level, CaveGameItems.STICK.get());
        }
    }
}
