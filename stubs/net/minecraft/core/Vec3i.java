// Stand-in for Minecraft's Vec3i: only what cavegame calls.
package net.minecraft.core;

public class Vec3i {
    private int x;
    private int y;
    private int z;
    public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    protected Vec3i setX(int x) { this.x = x; return this; }
    protected Vec3i setY(int y) { this.y = y; return this; }
    protected Vec3i setZ(int z) { this.z = z; return this; }
    public double distSqr(Vec3i other) { double dx = x - other.x, dy = y - other.y, dz = z - other.z; return dx * dx + dy * dy + dz * dz; }
    @Override public boolean equals(Object o) { return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    /**
     * Gives "[1, 2, 3]" here, whereas Minecraft's text names the class and labels each field x, y
     * and z.
     */
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
