/*
 * Sends the lines a player typed into a sign, along with that sign's position. The codec writes
 * the position, then a list of UTF-8 strings. Each string is capped at MAX_LINE_LENGTH and the
 * list at LINE_COUNT entries, and values beyond those bounds fail to encode or decode. Fewer lines
 * than LINE_COUNT pass the codec.
 */
package com.cytevia.cavegame.network;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.blockentity.AlphaSignBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ServerboundUpdateAlphaSignPayload(BlockPos pos, List<String> lines) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<ServerboundUpdateAlphaSignPayload> TYPE = new CustomPacketPayload.Type<>(
		CaveGameIds.rl("update_alpha_sign")
	);

	public static final StreamCodec<RegistryFriendlyByteBuf, ServerboundUpdateAlphaSignPayload> STREAM_CODEC =
		StreamCodec.composite(
			BlockPos.STREAM_CODEC,
			ServerboundUpdateAlphaSignPayload::pos,
			ByteBufCodecs.stringUtf8(AlphaSignBlockEntity.MAX_LINE_LENGTH).apply(ByteBufCodecs.list(AlphaSignBlockEntity.LINE_COUNT)),
			ServerboundUpdateAlphaSignPayload::lines,
			ServerboundUpdateAlphaSignPayload::new
		);

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
