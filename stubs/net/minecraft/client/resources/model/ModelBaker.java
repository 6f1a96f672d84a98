// Stand-in for Minecraft's ModelBaker: only what cavegame calls.
package net.minecraft.client.resources.model;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.MaterialBaker;
import org.joml.Vector3fc;

public interface ModelBaker {
    MaterialBaker materials();
    Interner interner();
    interface Interner {
        Vector3fc vector(Vector3fc vector);
        BakedQuad.MaterialInfo materialInfo(BakedQuad.MaterialInfo materialInfo);
    }
}
