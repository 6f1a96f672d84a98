// Stand-in for Minecraft's CubeDefinition: only what cavegame calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public record CubeDefinition(int texU, int texV, float x, float y, float z, float width, float height, float depth, CubeDeformation grow, boolean mirror) {
    /**
     * Ignores the UV offsets and mirror, unlike Minecraft's bake.
     */
    public ModelPart.Cube bake() {
        return new ModelPart.Cube(x - grow.growX, y - grow.growY, z - grow.growZ, x + width + grow.growX, y + height + grow.growY, z + depth + grow.growZ);
    }
}
