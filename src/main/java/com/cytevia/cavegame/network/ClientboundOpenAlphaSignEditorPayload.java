/*
 * Tells the client which sign to open in the editor, carrying only its block position. The type id
 * links it to the client handler registered in CaveGameNetwork, and the codec writes and reads
 * just the position.
 */
package com.cytevia.cavegame.network;

import com.cytevia.cavegame.CaveGameIds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ClientboundOpenAlphaSignEditorPayload(BlockPos pos) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<ClientboundOpenAlphaSignEditorPayload> TYPE = new CustomPacketPayload.Type<>(
		CaveGameIds.rl("open_alpha_sign_editor")
	);

	public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundOpenAlphaSignEditorPayload> STREAM_CODEC =
		StreamCodec.composite(BlockPos.STREAM_CODEC, ClientboundOpenAlphaSignEditorPayload::pos, ClientboundOpenAlphaSignEditorPayload::new);

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
