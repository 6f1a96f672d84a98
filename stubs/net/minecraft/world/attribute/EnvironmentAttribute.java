// Stand-in for Minecraft's EnvironmentAttribute: only what cavegame calls.
package net.minecraft.world.attribute;

public final class EnvironmentAttribute<Value> {
    private final String name;
    EnvironmentAttribute(String name) { this.name = name; }
    public String toString() { return name; }
}
