package com.cytevia.cavegame.network;

import com.cytevia.cavegame.CaveGameIds;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Carries no data and acts as a request from the client to open the alpha creative menu. The unit
 * codec writes no bytes and decodes to one shared instance.
 */
public record ServerboundOpenAlphaCreativePayload() implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<ServerboundOpenAlphaCreativePayload> TYPE =
		new CustomPacketPayload.Type<>(CaveGameIds.rl("open_alpha_creative"));

	public static final StreamCodec<Object, ServerboundOpenAlphaCreativePayload> STREAM_CODEC =
		StreamCodec.unit(new ServerboundOpenAlphaCreativePayload());

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
