/*
 * A minecart entity that covers the rideable, chest and furnace variants in one class. The variant
 * lives in synced entity data, and every variant holds a 27-slot inventory directly. On each
 * server tick the cart applies gravity and looks for a rail at or one block below its reference
 * height. It then either follows the rail through moveAlongRail or calls comeOffTrack, and
 * afterwards turns its body, pushes nearby carts and burns furnace fuel; clients only interpolate.
 * The furnace fields pushX, pushZ and fuel are shared by interact, moveAlongRail, tick and the
 * save/load pair, and collisions pass through push and pushOtherCart.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.content.block.AlphaRailBlock;
import com.cytevia.cavegame.content.menu.AlphaChestMenu;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;
import com.cytevia.cavegame.registry.CaveGameMenus;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * An Alpha-style minecart covering the rideable, chest and furnace variants. A single entity type
 * ({@link CaveGameEntities#MINECART}) is used for every cart; the variant is stored in a synced int.
 */
public class AlphaMinecart extends AbstractMinecart implements Container {
    public static final float WIDTH = 0.98F;
    public static final float HEIGHT = 0.7F;
    /** Offset from the entity's feet to the Alpha-style reference height used for rail lookups. */
    public static final float Y_OFFSET = 0.35F;
    public static final float RIDER_ATTACHMENT_HEIGHT = 0.05F;
    public static final float SHADOW_RADIUS = 0.5F;

    /**
     * Number of inventory slots: the items list is allocated with this many EMPTY stacks here and
     * again on load, and getContainerSize reports it.
     */
    private static final int SLOT_COUNT = 27;
    private static final int MAX_STACK_SIZE = 64;

    /** Downward acceleration applied every server tick. */
    private static final float ALPHA_GRAVITY = 0.04f;

    /** Per-tick movement cap along the rail. */
    private static final double MAX_SPEED = 0.4;

    private static final double RAIL_CENTRE_HEIGHT = 0.5;

    /**
     * Distance passed to isWithinEntityInteractionRange in stillValid, which decides whether an
     * open chest menu stays usable.
     */
    private static final double INTERACT_RANGE = 4.0;

    /** Acceleration added per tick on ascending rails, pointing downhill. */
    private static final double SLOPE_ACCELERATION = 0.0078125;

    /** Step scale while the cart carries a passenger. */
    private static final float RIDDEN_MOVE_SCALE = 0.75f;

    /** Horizontal drag while ridden. */
    private static final float RIDDEN_DRAG = 0.997f;

    /** Horizontal drag while unridden. */
    private static final float ROLLING_DRAG = 0.96f;

    /** Furnace drag while pushed. */
    private static final float FURNACE_PUSH_DRAG = 0.8f;
    /** Furnace drag while not pushed. */
    private static final float FURNACE_IDLE_DRAG = 0.9f;
    /** Acceleration along the push direction of a pushed furnace cart. */
    private static final double FURNACE_PUSH_ACCELERATION = 0.04;
    /** Minimum push vector length that still drives a furnace cart. */
    private static final double MIN_PUSH_LENGTH = 0.01;
    /** Minimum squared horizontal speed for the push vector to follow the motion. */
    private static final double MIN_PUSH_SPEED_SQR = 0.001;
    /** Speed gained or lost per block of height change. */
    private static final double SLOPE_SPEED_FACTOR = 0.05;
    /** Minimum squared travel distance to update the yaw. */
    private static final double MIN_ROTATION_DISTANCE_SQR = 0.001;
    /** Yaw change at or beyond which the cart flips instead of turning. */
    private static final double FLIP_ANGLE = 170.0;
    /** Horizontal inflation of the box searched for carts to push. */
    private static final double PUSH_SEARCH_INFLATION = 0.2;
    /** One in this many ticks a pushed furnace burns fuel and emits smoke. */
    private static final int FURNACE_SMOKE_CHANCE = 4;
    /** Smoke spawn height above the reference height. */
    private static final double FURNACE_SMOKE_HEIGHT = 0.8;
    /** Fuel added per coal item. */
    private static final int COAL_FUEL = 1200;
    /** Minimum squared horizontal speed for an empty cart to pick up a mob. */
    private static final double MOUNT_MIN_SPEED_SQR = 0.01;
    /**
     * Squared horizontal distance below which push does nothing, so the offset is never normalised
     * by a near-zero length.
     */
    private static final double MIN_PUSH_DISTANCE_SQR = 0.0001f;
    /**
     * PUSH_STRENGTH times PUSH_HALVING scales the unit offset in push: at distance 1 or less the
     * impulse is 0.1 × 0.5 = 0.05, and at 2 blocks the falloff halves it to 0.025.
     */
    private static final float PUSH_STRENGTH = 0.1f;
    private static final double PUSH_HALVING = 0.5;
    /**
     * Share of the impulse that a non-cart entity receives, for example 0.05 × 0.25 = 0.0125.
     */
    private static final double CART_PUSH_TRANSFER = 0.25;
    /**
     * Velocity multipliers in pushOtherCart: a plain cart keeps 20% of its speed on contact and a
     * furnace cart keeps 70%.
     */
    private static final float CART_SLOWDOWN = 0.2F;
    private static final float FURNACE_CONTACT_SLOWDOWN = 0.7F;

    /**
     * Each stack spawns at an offset of 0.1 plus a random value in [0, 0.8) per axis, so 0.1 to
     * 0.9 from the cart's position. Chunks hold 10 + nextInt(21) items, which is 10 to 30, capped
     * at what remains in the stack.
     */
    private static final float DROP_INSET = 0.1F;
    private static final float DROP_SPREAD = 0.8F;
    private static final int DROP_CHUNK_MIN = 10;
    private static final int DROP_CHUNK_SPREAD = 21;
    private static final double DROP_MOTION_SCALE = 0.05;
    private static final double DROP_MOTION_RISE = 0.2;

    /**
     * Save keys; the push and fuel keys are written and read only for furnace carts.
     */
    private static final String TYPE_TAG = "Type";
    private static final String PUSH_X_TAG = "PushX";
    private static final String PUSH_Z_TAG = "PushZ";
    private static final String FUEL_TAG = "Fuel";

    /**
     * Synced variant id, so clients see the carried block of the right variant; it is defined with
     * EMPTY's id.
     */
    private static final EntityDataAccessor<Integer> DATA_TYPE =
        SynchedEntityData.defineId(AlphaMinecart.class, EntityDataSerializers.INT);


    /**
     * Chest storage, present for every variant, but only a chest cart opens a menu on it in
     * interact. It is replaced with a fresh list on load.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    /**
     * Furnace fuel: each coal adds 1200, and a pushing tick burns one unit with a 1 in 4 chance,
     * so one coal lasts about 4800 pushing ticks on average. It can drop to -1, which clears the
     * push.
     */
    private int fuel;
    /**
     * Furnace push direction: interact sets it from the player's offset, moveAlongRail normalises
     * it and then replaces it with the cart's own motion, and it is cleared when fuel falls below
     * zero or the motion opposes it.
     */
    private double pushX;
    private double pushZ;

    public AlphaMinecart(EntityType<? extends AlphaMinecart> type, Level level) {
        super(type, level);
    }

    /**
     * Builds a cart of the shared entity type, sets its variant, and places it at the block's
     * horizontal centre, half a block above the block's base.
     */
    public static AlphaMinecart create(Level level, BlockPos pos, AlphaMinecartType type) {
        AlphaMinecart minecart = new AlphaMinecart(CaveGameEntities.MINECART.get(), level);
        minecart.setMinecartType(type);
        minecart.setInitialPos(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
        return minecart;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder entityData) {
        super.defineSynchedData(entityData);
        // A cart whose type is never set therefore reads as EMPTY and is rideable.
        entityData.define(DATA_TYPE, AlphaMinecartType.EMPTY.id());
    }

    public AlphaMinecartType getMinecartType() {
        // Maps the synced int back through AlphaMinecartType.byId on every call; nothing is
        // cached.
        return AlphaMinecartType.byId(entityData.get(DATA_TYPE));
    }

    public void setMinecartType(AlphaMinecartType type) {
        entityData.set(DATA_TYPE, type.id());
    }

    public boolean isRideable() {
        return getMinecartType() == AlphaMinecartType.EMPTY;
    }

    public boolean isFurnace() {
        return getMinecartType() == AlphaMinecartType.FURNACE;
    }

    @Override
    public BlockState getDefaultDisplayBlockState() {
        return getMinecartType().carriedBlockState();
    }

    @Override
    protected Item getDropItem() {
        return getMinecartType().item();
    }

    @Override
    public ItemStack getPickResult() {
        return new ItemStack(getMinecartType().item());
    }

    /**
     * Tick reads this value for its per-tick downward step in place of the vanilla gravity.
     */
    @Override
    protected double getDefaultGravity() {
        return ALPHA_GRAVITY;
    }

    @Override
    protected double getMaxSpeed(ServerLevel level) {
        return MAX_SPEED;
    }

    /** The Alpha-style reference height, {@link #Y_OFFSET} above the entity's feet. */
    public double alphaY() {
        return getY() + Y_OFFSET;
    }

    /**
     * Only this mod's rail block counts, so other rail blocks are neither found nor followed.
     */
    private boolean isRail(int x, int y, int z) {
        return level().getBlockState(new BlockPos(x, y, z)).is(CaveGameBlocks.RAIL.get());
    }

    @Override
    public void tick() {
        // Hurt time and damage both decay by one per tick, and this happens on client and server
        // before the split below.
        if (getHurtTime() > 0) {
            setHurtTime(getHurtTime() - 1);
        }
        if (getDamage() > 0f) {
            setDamage(getDamage() - 1f);
        }
        checkBelowWorld();
        handlePortal();

        Level level = level();
        // Clients run no physics: they interpolate and return early, so everything below runs only
        // on the server. firstTick is cleared on both paths.
        if (!(level instanceof ServerLevel serverLevel)) {
            clientTick();
            firstTick = false;
            return;
        }

        double gravity = getDefaultGravity();
        // Gravity is added to vertical velocity every server tick; on a rail, the drag step in
        // moveAlongRail sets y back to 0.
        setDeltaMovement(getDeltaMovement().add(0.0, -gravity, 0.0));

        // Looks for the rail from the floored reference height, preferring the block one lower
        // when that block is a rail. For example, feet at y 64.0 give alphaY 64.35 and blockY 64;
        // if block 63 holds a rail, blockY becomes 63.
        int blockX = Mth.floor(getX());
        int blockY = Mth.floor(alphaY());
        int blockZ = Mth.floor(getZ());
        if (isRail(blockX, blockY - 1, blockZ)) {
            blockY--;
        }

        // This is true only when a furnace cart on a rail drives itself this tick; the off-track
        // path never sets it.
        boolean pushing = false;
        BlockState railState = level.getBlockState(new BlockPos(blockX, blockY, blockZ));
        if (railState.is(CaveGameBlocks.RAIL.get())) {
            pushing = moveAlongRail(serverLevel, railState, blockX, blockY, blockZ);
        } else {
            comeOffTrack(serverLevel);
        }

        updateRotation();
        pushNeighbouringCarts();

        // Fuel burns on a random quarter of pushing ticks. Once fuel drops below zero the push
        // vector is cleared, so the next tick finds length 0 and applies idle drag. Smoke is still
        // emitted on the tick that clears the push.
        if (pushing && random.nextInt(FURNACE_SMOKE_CHANCE) == 0) {
            fuel--;
            if (fuel < 0) {
                pushX = 0.0;
                pushZ = 0.0;
            }
            serverLevel.sendParticles(ParticleTypes.LARGE_SMOKE, getX(), alphaY() + FURNACE_SMOKE_HEIGHT, getZ(), 1, 0.0, 0.0, 0.0, 0.0);
        }
        firstTick = false;
    }

    /** Clients only interpolate toward the positions sent by the server. */
    private void clientTick() {
        // Without a pending server position, the current position and rotation are reapplied so
        // the bounding box and rotation stay consistent.
        InterpolationHandler interpolation = getInterpolation();
        if (interpolation.hasActiveInterpolation()) {
            interpolation.interpolate();
        } else {
            reapplyPosition();
            setRot(getYRot(), getXRot());
        }
    }

    /**
     * Moves the cart along the rail at the given block: slope acceleration, snapping onto the rail
     * line, the capped move, drag and slope speed change. Returns whether a furnace cart is being pushed.
     */
    private boolean moveAlongRail(ServerLevel level, BlockState railState, int blockX, int blockY, int blockZ) {
        // Rail height before moving, kept so the height change over this tick can adjust speed
        // later; it is null if railPos finds no rail.
        Vec3 startPos = railPos(getX(), alphaY(), getZ());
        RailShape shape = railState.getValue(AlphaRailBlock.SHAPE);
        // Provisional feet height used when snapping before the move: one block above the rail
        // block for slopes and at its base for flat rails. The snapped rail height replaces it
        // after the move.
        double targetY = shape.isSlope() ? blockY + 1 : blockY;

        Vec3 movement = getDeltaMovement();
        // Applies a constant downhill pull on slopes. ASCENDING_EAST rises toward +x, so the cart
        // gains 0.0078125 per tick toward -x; the other three cases mirror this.
        movement = switch (shape) {
            case ASCENDING_EAST -> movement.add(-SLOPE_ACCELERATION, 0.0, 0.0);
            case ASCENDING_WEST -> movement.add(SLOPE_ACCELERATION, 0.0, 0.0);
            case ASCENDING_NORTH -> movement.add(0.0, 0.0, SLOPE_ACCELERATION);
            case ASCENDING_SOUTH -> movement.add(0.0, 0.0, -SLOPE_ACCELERATION);
            default -> movement;
        };

        // The two exits are offsets from the block centre, and their difference is the track axis.
        // For a north-south rail, exits (0,0,-1) and (0,0,1) give the axis (0,2).
        Pair<Vec3i, Vec3i> exits = AbstractMinecart.exits(shape);
        Vec3i first = exits.getFirst();
        Vec3i second = exits.getSecond();
        double axisX = second.getX() - first.getX();
        double axisZ = second.getZ() - first.getZ();
        double axisLength = Math.sqrt(axisX * axisX + axisZ * axisZ);
        // The axis is flipped to agree with the current motion, and horizontal speed is kept. For
        // example, motion (0.1, y, -0.3) against axis (0,2) has dot product -0.6, so the axis
        // becomes (0,-2) and movement becomes (0, y, -0.316). A dot product of exactly 0 keeps the
        // axis as it is.
        if (movement.x * axisX + movement.z * axisZ < 0.0) {
            axisX = -axisX;
            axisZ = -axisZ;
        }
        double speed = Math.sqrt(movement.x * movement.x + movement.z * movement.z);
        movement = new Vec3(speed * axisX / axisLength, movement.y, speed * axisZ / axisLength);
        setDeltaMovement(movement);

        // The rail line runs between the block-edge points of the two exits. For example, a rail
        // at x 10 whose first exit has x -1 gives startX 10.0.
        double startX = blockX + 0.5 + first.getX() * 0.5;
        double startZ = blockZ + 0.5 + first.getZ() * 0.5;
        double endX = blockX + 0.5 + second.getX() * 0.5;
        double endZ = blockZ + 0.5 + second.getZ() * 0.5;
        double railX = endX - startX;
        double railZ = endZ - startZ;
        // progress is the fraction along the line from start to end. Straight rails use the
        // coordinate within the block directly. Curves project onto the line, whose components are
        // ±0.5 with a squared length of 0.5, so multiplying by 2.0 divides by that length.
        double progress;
        if (railX == 0.0) {
            progress = getZ() - blockZ;
        } else if (railZ == 0.0) {
            progress = getX() - blockX;
        } else {
            progress = ((getX() - startX) * railX + (getZ() - startZ) * railZ) * 2.0;
        }
        // Snaps the cart onto the rail line before moving.
        setPos(startX + railX * progress, targetY, startZ + railZ * progress);

        // Only the step is scaled for a rider; the stored velocity is not, so a ridden cart covers
        // 75% of the distance at the same speed. Each axis is then clamped to ±MAX_SPEED, and move
        // handles collisions.
        double stepX = movement.x;
        double stepZ = movement.z;
        if (isVehicle()) {
            stepX *= RIDDEN_MOVE_SCALE;
            stepZ *= RIDDEN_MOVE_SCALE;
        }
        double maxSpeed = getMaxSpeed(level);
        Vec3 clamped = new Vec3(Mth.clamp(stepX, -maxSpeed, maxSpeed), 0.0, Mth.clamp(stepZ, -maxSpeed, maxSpeed));
        move(MoverType.SELF, clamped);

        // step up when the cart has moved into the block at a raised rail end
        if (first.getY() != 0 && Mth.floor(getX()) - blockX == first.getX() && Mth.floor(getZ()) - blockZ == first.getZ()) {
            setPos(getX(), getY() + first.getY(), getZ());
        } else if (second.getY() != 0 && Mth.floor(getX()) - blockX == second.getX() && Mth.floor(getZ()) - blockZ == second.getZ()) {
            setPos(getX(), getY() + second.getY(), getZ());
        }

        // Drag is applied after the move, so it shapes next tick's velocity. A ridden cart keeps
        // 99.7% and an unridden cart 96%. Vertical velocity is zeroed on both paths, which cancels
        // the gravity added in tick.
        boolean pushing = false;
        movement = getDeltaMovement();
        if (isVehicle()) {
            setDeltaMovement(movement.x * RIDDEN_DRAG, 0.0, movement.z * RIDDEN_DRAG);
        } else {
            // Furnace drag stacks with rolling drag. While pushed, v' = (0.8v + 0.04) × 0.96 along
            // the push direction, so speed settles where v = 0.768v + 0.0384, about 0.166 per
            // tick. While idle the cart keeps 0.9 × 0.96 = 86.4%.
            if (getMinecartType() == AlphaMinecartType.FURNACE) {
                double pushLength = Math.sqrt(pushX * pushX + pushZ * pushZ);
                if (pushLength > MIN_PUSH_LENGTH) {
                    pushing = true;
                    // The push vector is normalised in place, so the field holds a unit direction
                    // from here on.
                    pushX /= pushLength;
                    pushZ /= pushLength;
                    movement = new Vec3(
                        movement.x * FURNACE_PUSH_DRAG + pushX * FURNACE_PUSH_ACCELERATION,
                        0.0,
                        movement.z * FURNACE_PUSH_DRAG + pushZ * FURNACE_PUSH_ACCELERATION);
                } else {
                    movement = new Vec3(movement.x * FURNACE_IDLE_DRAG, 0.0, movement.z * FURNACE_IDLE_DRAG);
                }
            }
            setDeltaMovement(movement.x * ROLLING_DRAG, 0.0, movement.z * ROLLING_DRAG);
        }

        // Compares rail heights before and after the move: dropping raises speed by 0.05 per block
        // and climbing lowers it. For example, a 0.2-block drop at speed 0.1 gives 0.11. A climb
        // larger than the speed reverses the direction. The feet are then set Y_OFFSET below the
        // snapped end height. Both steps are skipped if either point is off a rail.
        Vec3 endPos = railPos(getX(), alphaY(), getZ());
        if (endPos != null && startPos != null) {
            double climb = (startPos.y - endPos.y) * SLOPE_SPEED_FACTOR;
            movement = getDeltaMovement();
            double flatSpeed = Math.sqrt(movement.x * movement.x + movement.z * movement.z);
            if (flatSpeed > 0.0) {
                setDeltaMovement(
                    movement.x / flatSpeed * (flatSpeed + climb),
                    movement.y,
                    movement.z / flatSpeed * (flatSpeed + climb));
            }
            setPos(getX(), endPos.y - Y_OFFSET, getZ());
        }

        // On entering another block, velocity is pointed along the step between the two blocks and
        // keeps its horizontal speed. For example, going from block x 10 to x 11 gives (speed, y,
        // 0).
        int nextX = Mth.floor(getX());
        int nextZ = Mth.floor(getZ());
        if (nextX != blockX || nextZ != blockZ) {
            movement = getDeltaMovement();
            double flatSpeed = Math.sqrt(movement.x * movement.x + movement.z * movement.z);
            setDeltaMovement(flatSpeed * (nextX - blockX), movement.y, flatSpeed * (nextZ - blockZ));
        }

        // When a furnace cart is moving faster than about 0.032 per tick (sqrt of 0.001), the push
        // vector follows the cart's actual velocity, or is cleared if that velocity opposes it. A
        // cart turned around by a collision therefore stops driving. The stored values are raw
        // velocity and are normalised again next tick.
        if (getMinecartType() == AlphaMinecartType.FURNACE) {
            double pushLength = Math.sqrt(pushX * pushX + pushZ * pushZ);
            movement = getDeltaMovement();
            double speedSqr = movement.x * movement.x + movement.z * movement.z;
            if (pushLength > MIN_PUSH_LENGTH && speedSqr > MIN_PUSH_SPEED_SQR) {
                pushX /= pushLength;
                pushZ /= pushLength;
                if (pushX * movement.x + pushZ * movement.z < 0.0) {
                    pushX = 0.0;
                    pushZ = 0.0;
                } else {
                    pushX = movement.x;
                    pushZ = movement.z;
                }
            }
        }

        return pushing;
    }

    /**
     * Turns the body toward the travel direction; a yaw change of {@link #FLIP_ANGLE} or more
     * flips the cart by 180° instead.
     */
    private void updateRotation() {
        // Pitch is always 0. Yaw comes from atan2 of the vector from the current position back to
        // the previous one, in degrees. It changes only after more than about 0.032 of travel, and
        // a flipped cart adds 180°.
        setXRot(0f);
        double travelledX = xo - getX();
        double travelledZ = zo - getZ();
        if (travelledX * travelledX + travelledZ * travelledZ > MIN_ROTATION_DISTANCE_SQR) {
            setYRot((float) (Mth.atan2(travelledZ, travelledX) * 180.0 / Math.PI));
            if (isFlipped()) {
                setYRot(getYRot() + 180f);
            }
        }
        // If yaw has changed by 170° or more since the last tick, the cart is turned around and
        // the flipped flag toggles. A reversal of travel therefore keeps the body's orientation.
        double turned = Mth.wrapDegrees(getYRot() - yRotO);
        if (turned < -FLIP_ANGLE || turned >= FLIP_ANGLE) {
            setYRot(getYRot() + 180f);
            setFlipped(!isFlipped());
        }
        setRot(getYRot(), getXRot());
    }

    /** Pushes every nearby pushable cart that is not one of this cart's passengers. */
    private void pushNeighbouringCarts() {
        // The search box is widened by 0.2 horizontally only. Every AlphaMinecart found calls push
        // with this cart as the argument, so a touching pair can be handled from both carts'
        // ticks.
        List<Entity> nearby = level().getEntities(this, getBoundingBox().inflate(PUSH_SEARCH_INFLATION, 0.0, PUSH_SEARCH_INFLATION));
        for (Entity entity : nearby) {
            if (!hasPassenger(entity) && entity.isPushable() && entity instanceof AlphaMinecart other) {
                other.push(this);
            }
        }
    }

    /**
     * Snaps the given position onto the rail line of the block there and returns it, or
     * {@code null} when there is no rail. {@code alphaY} is a reference height as in {@link #alphaY()}.
     */
    public @Nullable Vec3 railPos(double x, double alphaY, double z) {
        int blockX = Mth.floor(x);
        int blockY = Mth.floor(alphaY);
        int blockZ = Mth.floor(z);
        // Uses the same rail lookup as tick, preferring a rail one block below the reference
        // height.
        if (isRail(blockX, blockY - 1, blockZ)) {
            blockY--;
        }

        BlockState state = level().getBlockState(new BlockPos(blockX, blockY, blockZ));
        if (!state.is(CaveGameBlocks.RAIL.get())) {
            return null;
        }

        Pair<Vec3i, Vec3i> exits = AbstractMinecart.exits(state.getValue(AlphaRailBlock.SHAPE));
        Vec3i first = exits.getFirst();
        Vec3i second = exits.getSecond();
        // Unlike moveAlongRail, this also interpolates height. Exit y offsets of 0 and 1 put the
        // start and end heights 0.5 apart, which is doubled so railY is ±1 per unit of progress.
        double startX = blockX + 0.5 + first.getX() * 0.5;
        double startY = blockY + 0.5 + first.getY() * 0.5;
        double startZ = blockZ + 0.5 + first.getZ() * 0.5;
        double endX = blockX + 0.5 + second.getX() * 0.5;
        double endY = blockY + 0.5 + second.getY() * 0.5;
        double endZ = blockZ + 0.5 + second.getZ() * 0.5;
        double railX = endX - startX;
        double railY = (endY - startY) * 2.0;
        double railZ = endZ - startZ;
        double progress;
        if (railX == 0.0) {
            progress = z - blockZ;
        } else if (railZ == 0.0) {
            progress = x - blockX;
        } else {
            progress = ((x - startX) * railX + (z - startZ) * railZ) * 2.0;
        }

        // Adds a lift on slopes: +1 when the line descends from start to end, +0.5 when it rises.
        // For example, with first.y 0, second.y 1, blockY 63 and progress 0.5, the result is 63.5
        // + 0.5 + 0.5 = 64.5. A flat rail at 63 gives 63.5, and moveAlongRail then puts the feet
        // at 63.15.
        double resultY = startY + railY * progress;
        if (railY < 0.0) {
            resultY += 1.0;
        } else if (railY > 0.0) {
            resultY += 0.5;
        }
        return new Vec3(startX + railX * progress, resultY, startZ + railZ * progress);
    }

    /**
     * The rail position {@code offset} blocks along the track direction from {@code (x, z)}, with
     * the slope height applied, or {@code null} when there is no rail.
     */
    public @Nullable Vec3 railPosOffset(double x, double alphaY, double z, double offset) {
        int blockX = Mth.floor(x);
        int blockY = Mth.floor(alphaY);
        int blockZ = Mth.floor(z);
        if (isRail(blockX, blockY - 1, blockZ)) {
            blockY--;
        }

        BlockState state = level().getBlockState(new BlockPos(blockX, blockY, blockZ));
        if (!state.is(CaveGameBlocks.RAIL.get())) {
            return null;
        }

        RailShape shape = state.getValue(AlphaRailBlock.SHAPE);
        // Start height as in moveAlongRail: one block above a slope's rail block, otherwise its
        // base.
        double resultY = shape.isSlope() ? blockY + 1 : blockY;
        Pair<Vec3i, Vec3i> exits = AbstractMinecart.exits(shape);
        Vec3i first = exits.getFirst();
        Vec3i second = exits.getSecond();
        // Unit track axis, always in the first-to-second exit direction whatever the motion; a
        // negative offset looks the other way.
        double axisX = second.getX() - first.getX();
        double axisZ = second.getZ() - first.getZ();
        double axisLength = Math.sqrt(axisX * axisX + axisZ * axisZ);
        axisX /= axisLength;
        axisZ /= axisLength;

        double offsetX = x + axisX * offset;
        double offsetZ = z + axisZ * offset;
        // If the offset point lies in the block next to a raised exit, the height is lifted so
        // that the lookup in railPos starts one level higher. The lookup is redone at the offset
        // point, which can be a different block.
        if (first.getY() != 0 && Mth.floor(offsetX) - blockX == first.getX() && Mth.floor(offsetZ) - blockZ == first.getZ()) {
            resultY += first.getY();
        } else if (second.getY() != 0 && Mth.floor(offsetX) - blockX == second.getX() && Mth.floor(offsetZ) - blockZ == second.getZ()) {
            resultY += second.getY();
        }
        return railPos(offsetX, resultY, offsetZ);
    }

    /**
     * Pushes this cart and the entity apart. A moving empty cart picks up a non-player living
     * entity that is not already riding something.
     */
    @Override
    public void push(Entity entity) {
        // Runs only on the server, and skips no-physics entities and this cart's own passengers.
        if (level().isClientSide() || entity.noPhysics || noPhysics || hasPassenger(entity)) {
            return;
        }

        // A pickup needs horizontal speed above 0.1 per tick (0.01 squared). The push below still
        // runs in the same call.
        if (entity instanceof LivingEntity
                && !(entity instanceof Player)
                && getMinecartType() == AlphaMinecartType.EMPTY
                && getDeltaMovement().horizontalDistanceSqr() > MOUNT_MIN_SPEED_SQR
                && !isVehicle()
                && !entity.isPassenger()) {
            entity.startRiding(this);
        }

        // Horizontal offset from this cart to the entity.
        double offsetX = entity.getX() - getX();
        double offsetZ = entity.getZ() - getZ();
        double distanceSqr = offsetX * offsetX + offsetZ * offsetZ;
        if (distanceSqr < MIN_PUSH_DISTANCE_SQR) {
            return;
        }

        double distance = Math.sqrt(distanceSqr);
        offsetX /= distance;
        offsetZ /= distance;
        // The falloff is 1/distance capped at 1, so the impulse weakens beyond one block: 0.05 at
        // half a block, 0.025 at two blocks.
        double falloff = 1.0 / distance;
        if (falloff > 1.0) {
            falloff = 1.0;
        }
        offsetX *= falloff * PUSH_STRENGTH * PUSH_HALVING;
        offsetZ *= falloff * PUSH_STRENGTH * PUSH_HALVING;

        if (entity instanceof AlphaMinecart other) {
            pushOtherCart(other, offsetX, offsetZ);
        } else {
            // This cart is pushed away from the entity with the full impulse, and the entity away
            // from the cart with a quarter of it.
            push(-offsetX, 0.0, -offsetZ);
            entity.push(offsetX * CART_PUSH_TRANSFER, 0.0, offsetZ * CART_PUSH_TRANSFER);
        }
    }

    /**
     * Exchanges momentum between two carts. A furnace cart meeting a plain cart keeps most of its
     * speed and hands its motion to the other; two alike carts share their averaged motion.
     */
    private void pushOtherCart(AlphaMinecart other, double offsetX, double offsetZ) {
        // The offset points from this cart toward the other cart; the summed velocity is used only
        // by the last branch, halved into an average.
        Vec3 own = getDeltaMovement();
        Vec3 theirs = other.getDeltaMovement();
        double sumX = theirs.x + own.x;
        double sumZ = theirs.z + own.z;
        // A plain cart hit by a furnace cart takes the furnace's velocity minus the offset, and
        // the furnace keeps 70% of its own; the next branch mirrors this with the roles swapped.
        if (other.isFurnace() && !isFurnace()) {
            setDeltaMovement(own.x * CART_SLOWDOWN, own.y, own.z * CART_SLOWDOWN);
            push(theirs.x - offsetX, 0.0, theirs.z - offsetZ);
            other.setDeltaMovement(theirs.x * FURNACE_CONTACT_SLOWDOWN, theirs.y, theirs.z * FURNACE_CONTACT_SLOWDOWN);
        } else if (!other.isFurnace() && isFurnace()) {
            other.setDeltaMovement(theirs.x * CART_SLOWDOWN, theirs.y, theirs.z * CART_SLOWDOWN);
            other.push(own.x + offsetX, 0.0, own.z + offsetZ);
            setDeltaMovement(own.x * FURNACE_CONTACT_SLOWDOWN, own.y, own.z * FURNACE_CONTACT_SLOWDOWN);
        } else {
            // Both carts drop to 20% and then share the averaged motion, spread apart by the
            // offset. For example, x velocities 0.2 and 0 with offset 0.05 end at 0.04 + 0.05 =
            // 0.09 and 0 + 0.15 = 0.15.
            sumX /= 2.0;
            sumZ /= 2.0;
            setDeltaMovement(own.x * CART_SLOWDOWN, own.y, own.z * CART_SLOWDOWN);
            push(sumX - offsetX, 0.0, sumZ - offsetZ);
            other.setDeltaMovement(theirs.x * CART_SLOWDOWN, theirs.y, theirs.z * CART_SLOWDOWN);
            other.push(sumX + offsetX, 0.0, sumZ + offsetZ);
        }
    }

    /**
     * An empty cart mounts or dismounts the player, a chest cart opens its inventory, and a furnace
     * cart takes one held coal as fuel and is pushed away from the player, with or without coal.
     */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        // The client reports success without acting; the server performs the interaction.
        if (level().isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        switch (getMinecartType()) {
            case EMPTY:
                // Toggles riding: the same player clicking again dismounts.
                if (hasPassenger(player)) {
                    player.stopRiding();
                } else {
                    player.startRiding(this);
                }
                break;
            case CHEST:
                // The menu is built with this cart passed as its container.
                player.openMenu(new SimpleMenuProvider(
                    (containerId, inventory, opener) -> new AlphaChestMenu(
                        CaveGameMenus.CHEST.get(), containerId, inventory, this, 3),
                    Component.translatable("container.cavegame.minecart")));
                break;
            case FURNACE:
                ItemStack held = player.getItemInHand(hand);
                // One coal is taken per interaction, with no cap on fuel. The push direction is
                // set from player to cart even without coal, so an unfuelled cart is pushed until
                // a fuel burn takes it below zero.
                if (held.is(CaveGameItems.COAL.get())) {
                    held.shrink(1);
                    fuel += COAL_FUEL;
                }
                pushX = getX() - player.getX();
                pushZ = getZ() - player.getZ();
                break;
            default:
                break;
        }
        return InteractionResult.SUCCESS;
    }

    /** Drops the minecart item and the carried block's item when entity drops are enabled. */
    @Override
    protected void destroy(ServerLevel level, DamageSource source) {
        // The cart is killed before the game-rule check. Drops are the plain minecart item plus
        // the carried block's item, not the variant item from getDropItem.
        kill(level);
        if (!level.getGameRules().get(GameRules.ENTITY_DROPS)) {
            return;
        }
        spawnAtLocation(level, CaveGameItems.MINECART.get());
        Item carried = getMinecartType().carriedBlockItem();
        if (carried != null) {
            spawnAtLocation(level, carried);
        }
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        // Stored stacks spill only on the server and only for removal reasons that destroy the
        // entity, so unloading keeps them.
        if (level() instanceof ServerLevel level && reason.shouldDestroy()) {
            scatterContents(level);
        }
        super.remove(reason);
    }

    /** Spills the stored stacks around the cart in randomly sized chunks. */
    private void scatterContents(ServerLevel level) {
        RandomSource random = level.getRandom();
        // Each slot's stack is split into chunks until empty; split removes items from the stored
        // stack itself, and the slot is then set to EMPTY. For example, a stack of 64 might spill
        // as 25, 30 and 9.
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (stack.isEmpty()) {
                continue;
            }
            float offsetX = random.nextFloat() * DROP_SPREAD + DROP_INSET;
            float offsetY = random.nextFloat() * DROP_SPREAD + DROP_INSET;
            float offsetZ = random.nextFloat() * DROP_SPREAD + DROP_INSET;

            while (!stack.isEmpty()) {
                // The chunk size is capped at the remaining count, which guarantees the loop ends.
                int chunk = Math.min(random.nextInt(DROP_CHUNK_SPREAD) + DROP_CHUNK_MIN, stack.getCount());
                ItemEntity item = new ItemEntity(
                    level, getX() + offsetX, getY() + offsetY, getZ() + offsetZ, stack.split(chunk));
                item.setDeltaMovement(
                    random.nextGaussian() * DROP_MOTION_SCALE,
                    random.nextGaussian() * DROP_MOTION_SCALE + DROP_MOTION_RISE,
                    random.nextGaussian() * DROP_MOTION_SCALE);
                level.addFreshEntity(item);
            }
            items.set(slot, ItemStack.EMPTY);
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // The type is written as an int in addition to its synced value; items are saved for every
        // variant.
        AlphaMinecartType type = getMinecartType();
        output.putInt(TYPE_TAG, type.id());
        if (type == AlphaMinecartType.FURNACE) {
            output.putDouble(PUSH_X_TAG, pushX);
            output.putDouble(PUSH_Z_TAG, pushZ);
            output.putInt(FUEL_TAG, fuel);
        }
        ContainerHelper.saveAllItems(output, items);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing type falls back to EMPTY.
        AlphaMinecartType type = AlphaMinecartType.byId(input.getIntOr(TYPE_TAG, AlphaMinecartType.EMPTY.id()));
        setMinecartType(type);
        if (type == AlphaMinecartType.FURNACE) {
            pushX = input.getDoubleOr(PUSH_X_TAG, 0.0);
            pushZ = input.getDoubleOr(PUSH_Z_TAG, 0.0);
            fuel = input.getIntOr(FUEL_TAG, 0);
        }
        // The list is rebuilt before loading, so slots absent from the save end up empty rather
        // than keeping old stacks.
        items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
    }

    @Override
    public int getContainerSize() {
        return SLOT_COUNT;
    }

    @Override
    public int getMaxStackSize() {
        return MAX_STACK_SIZE;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        // Returns the stored stack object from the list.
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        // Splits up to count items off the slot through ContainerHelper.
        return ContainerHelper.removeItem(items, slot, count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Empties the slot and returns its whole stack.
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Stores the given stack itself, then caps its count in place at the limit returned by
        // getMaxStackSize(stack).
        items.set(slot, stack);
        stack.limitSize(getMaxStackSize(stack));
    }

    @Override
    public void setChanged() {
        // nothing to mark dirty
    }

    @Override
    public boolean stillValid(Player player) {
        // A removed cart invalidates any open menu, as does a player beyond INTERACT_RANGE of its
        // box.
        return !isRemoved() && player.isWithinEntityInteractionRange(getBoundingBox(), INTERACT_RANGE);
    }

    @Override
    public void clearContent() {
        // Resets each slot to EMPTY; the list keeps its 27 entries.
        items.clear();
    }
}
