// Stand-in for Minecraft's DefaultAttributes: only what cavegame calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.CommonHooks;

public class DefaultAttributes {
    /**
     * Unlike Minecraft, only two vanilla living types have suppliers here.
     */
    private static final Map<EntityType<?>, AttributeSupplier> VANILLA = Map.of(EntityType.PLAYER, Player.createAttributes().build(), EntityType.MANNEQUIN, LivingEntity.createLivingAttributes().build());
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        return VANILLA.containsKey(type) ? VANILLA.get(type) : CommonHooks.getAttributesView().get(type);
    }
}
