package com.cytevia.cavegame.network;

import com.cytevia.cavegame.CaveGameIds;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Carries no data and acts as a request from the client to open the alpha inventory menu. The unit
 * codec writes no bytes and decodes to one shared instance.
 */
public record ServerboundOpenAlphaInventoryPayload() implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<ServerboundOpenAlphaInventoryPayload> TYPE =
		new CustomPacketPayload.Type<>(CaveGameIds.rl("open_alpha_inventory"));

	public static final StreamCodec<Object, ServerboundOpenAlphaInventoryPayload> STREAM_CODEC =
		StreamCodec.unit(new ServerboundOpenAlphaInventoryPayload());

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
