// Stand-in for Minecraft's Direction: only what cavegame calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import net.minecraft.util.Mth;
import org.joml.Vector3f;
import org.joml.Vector3fc;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0, Axis.Y, -1), UP(0, 1, 0, Axis.Y, -1), NORTH(0, 0, -1, Axis.Z, 2), SOUTH(0, 0, 1, Axis.Z, 0), WEST(-1, 0, 0, Axis.X, 1), EAST(1, 0, 0, Axis.X, 3);
    private final int stepX;
    private final int stepY;
    private final int stepZ;
    private final Axis axis;
    private final int data2d;
    Direction(int stepX, int stepY, int stepZ, Axis axis, int data2d) { this.stepX = stepX; this.stepY = stepY; this.stepZ = stepZ; this.axis = axis; this.data2d = data2d; }
    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public Axis getAxis() { return axis; }
    public Vector3fc getUnitVec3f() { return new Vector3f(stepX, stepY, stepZ); }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    public Direction getClockWise() {
        if (data2d < 0) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return Plane.HORIZONTAL.directions.get((Plane.HORIZONTAL.directions.indexOf(this) + 1) % 4);
    }
    public Direction getCounterClockWise() { return getClockWise().getOpposite(); }
    public int get2DDataValue() { return data2d; }
    public static Direction from2DDataValue(int value) { return Plane.HORIZONTAL.directions.get((Math.abs(value % 4) + 2) % 4); }
    public static Direction fromYRot(double yRot) { return from2DDataValue(Mth.floor(yRot / 90.0 + 0.5) & 3); }
    public float toYRot() { return (data2d & 3) * 90; }
    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
    @Override public String getSerializedName() { return getName(); }

    public enum Axis implements StringRepresentable {
        X, Y, Z;
        public boolean isHorizontal() { return this != Y; }
        public double choose(double x, double y, double z) { return this == X ? x : this == Y ? y : z; }
        @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
    }

    /**
     * Only HORIZONTAL exists in this stub; Minecraft's Plane also has VERTICAL.
     */
    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(List.of(NORTH, EAST, SOUTH, WEST));
        private final List<Direction> directions;
        Plane(List<Direction> directions) { this.directions = directions; }
        @Override public Iterator<Direction> iterator() { return directions.iterator(); }
    }
}
