// Stand-in for Minecraft's HumanoidArmorLayer: only what cavegame calls.
package net.minecraft.client.renderer.entity.layers;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.EquipmentAsset;

public class HumanoidArmorLayer<S extends HumanoidRenderState, M extends HumanoidModel<S>> extends RenderLayer<S, M> {
    public HumanoidArmorLayer(RenderLayerParent<S, M> parent) { super(parent); }
    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, S state, float yRot, float xRot) {
        // Each piece reuses the parent model with every part shown, while Minecraft draws armor on
        // its own armor models and shows only the parts for that slot.
        renderArmorPiece(poseStack, collector, state.chestEquipment, "humanoid", lightCoords, state);
        renderArmorPiece(poseStack, collector, state.legsEquipment, "humanoid_leggings", lightCoords, state);
        renderArmorPiece(poseStack, collector, state.feetEquipment, "humanoid", lightCoords, state);
        renderArmorPiece(poseStack, collector, state.headEquipment, "humanoid", lightCoords, state);
    }
    private void renderArmorPiece(PoseStack poseStack, SubmitNodeCollector collector, ItemStack stack, String layerType, int lightCoords, S state) {
        ResourceKey<EquipmentAsset> asset = stack.getItem().getEquipmentAsset();
        // The equipment JSON is read and parsed on each call, whereas Minecraft loads equipment
        // assets once on resource reload.
        Optional<Resource> json = asset == null ? Optional.empty() : Minecraft.getInstance().getResourceManager().getResource(asset.identifier().withPath(p -> "equipment/" + p + ".json"));
        if (json.isEmpty()) return;
        try (Reader reader = new InputStreamReader(json.get().open(), StandardCharsets.UTF_8)) {
            Iterable<JsonElement> layers = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("layers").getAsJsonArray(layerType);
            if (layers != null) for (JsonElement layer : layers) {
                Identifier texture = Identifier.tryParse(layer.getAsJsonObject().get("texture").getAsString()).withPath(p -> "textures/entity/equipment/" + layerType + "/" + p + ".png");
                collector.submitModel(getParentModel(), state, poseStack, RenderTypes.armorCutoutNoCull(texture), lightCoords, OverlayTexture.NO_OVERLAY, -1, null, state.outlineColor, null);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
