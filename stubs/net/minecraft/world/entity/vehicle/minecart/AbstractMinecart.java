// Stand-in for Minecraft's AbstractMinecart: only what cavegame calls.
package net.minecraft.world.entity.vehicle.minecart;

import com.mojang.datafixers.util.Pair;
import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractMinecart extends VehicleEntity {
    private static final Map<RailShape, Pair<Vec3i, Vec3i>> EXITS = new EnumMap<>(RailShape.class);
    private static final double GRAVITY = 0.04, WATER_SPEED = 4.0 / 20.0, SPEED = 8.0 / 20.0, GROUND_DRAG = 0.5, AIR_DRAG = 0.95;
    private static final int INTERPOLATION_STEPS = 3;
    private static final String TAG_FLIPPED = "FlippedRotation";
    static {
        Vec3i west = new Vec3i(-1, 0, 0), east = new Vec3i(1, 0, 0), north = new Vec3i(0, 0, -1), south = new Vec3i(0, 0, 1);
        Vec3i westDown = new Vec3i(-1, -1, 0), eastDown = new Vec3i(1, -1, 0), northDown = new Vec3i(0, -1, -1), southDown = new Vec3i(0, -1, 1);
        EXITS.put(RailShape.NORTH_SOUTH, Pair.of(north, south));
        EXITS.put(RailShape.EAST_WEST, Pair.of(west, east));
        EXITS.put(RailShape.ASCENDING_EAST, Pair.of(westDown, east));
        EXITS.put(RailShape.ASCENDING_WEST, Pair.of(west, eastDown));
        EXITS.put(RailShape.ASCENDING_NORTH, Pair.of(north, southDown));
        EXITS.put(RailShape.ASCENDING_SOUTH, Pair.of(northDown, south));
        EXITS.put(RailShape.SOUTH_EAST, Pair.of(south, east));
        EXITS.put(RailShape.SOUTH_WEST, Pair.of(south, west));
        EXITS.put(RailShape.NORTH_WEST, Pair.of(north, west));
        EXITS.put(RailShape.NORTH_EAST, Pair.of(north, east));
    }
    private final InterpolationHandler interpolation = new InterpolationHandler(this, INTERPOLATION_STEPS);
    private boolean flipped;

    protected AbstractMinecart(EntityType<?> type, Level level) { super(type, level); blocksBuilding = true; }
    public static Pair<Vec3i, Vec3i> exits(RailShape shape) { return EXITS.get(shape); }
    public void setInitialPos(double x, double y, double z) { setPos(x, y, z); xo = xOld = x; yo = yOld = y; zo = zOld = z; }
    public BlockState getDefaultDisplayBlockState() { return Blocks.AIR.defaultBlockState(); }
    protected double getDefaultGravity() { return GRAVITY; }
    protected double getMaxSpeed(ServerLevel level) { return isInWater() ? WATER_SPEED : SPEED; }
    protected void comeOffTrack(ServerLevel level) {
        double max = getMaxSpeed(level);
        Vec3 v = getDeltaMovement();
        setDeltaMovement(Mth.clamp(v.x, -max, max), v.y, Mth.clamp(v.z, -max, max));
        if (onGround()) setDeltaMovement(getDeltaMovement().scale(GROUND_DRAG));
        move(MoverType.SELF, getDeltaMovement());
        if (!onGround()) setDeltaMovement(getDeltaMovement().scale(AIR_DRAG));
    }
    public boolean isFlipped() { return flipped; }
    public void setFlipped(boolean flipped) { this.flipped = flipped; }
    public InterpolationHandler getInterpolation() { return interpolation; }
    public boolean isPushable() { return true; }
    public boolean isPickable() { return !isRemoved(); }
    /**
     * Only the flipped flag is saved here; Minecraft also stores any custom display block and its
     * offset.
     */
    protected void addAdditionalSaveData(ValueOutput output) { output.putBoolean(TAG_FLIPPED, flipped); }
    protected void readAdditionalSaveData(ValueInput input) { flipped = input.getBooleanOr(TAG_FLIPPED, false); }
}
