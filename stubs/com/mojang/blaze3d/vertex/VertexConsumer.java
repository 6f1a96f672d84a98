// Stand-in for Minecraft's VertexConsumer: only what cavegame calls.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);
    VertexConsumer setColor(int color);
    VertexConsumer setUv(float u, float v);
    VertexConsumer setOverlay(int overlayCoords);
    VertexConsumer setLight(int lightCoords);
    VertexConsumer setNormal(float x, float y, float z);
    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f position = pose.pose().transformPosition(x, y, z, new Vector3f());
        return addVertex(position.x(), position.y(), position.z());
    }
    default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        // Uses the pose matrix, not Minecraft's normal matrix, so non-uniform scales turn normals
        // differently.
        Vector3f normal = pose.pose().transformDirection(x, y, z, new Vector3f()).normalize();
        return setNormal(normal.x(), normal.y(), normal.z());
    }
}
