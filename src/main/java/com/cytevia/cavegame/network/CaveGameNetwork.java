/*
 * Registers four custom payloads under version "1": three sent from client to server and one from
 * server to client. Each server handler defers its work to the main thread with enqueueWork. It
 * then checks the sender before opening a menu or changing a sign. A sign update is accepted only
 * from the player recorded as the sign's editor, and that record is cleared afterwards, so each
 * editing session takes one submission.
 */
package com.cytevia.cavegame.network;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.client.CaveGameSignEditor;
import com.cytevia.cavegame.content.blockentity.AlphaSignBlockEntity;
import com.cytevia.cavegame.content.menu.AlphaCreativeMenu;
import com.cytevia.cavegame.content.menu.AlphaInventoryMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "cavegame")
public final class CaveGameNetwork {
	private static final String VERSION = "1";
	private static final double SIGN_EDIT_RANGE = 4.0D;

	private CaveGameNetwork() {
	}

	@SubscribeEvent
	public static void onRegisterPayloadHandlers(final RegisterPayloadHandlersEvent event) {
		// Both sides register under this version string, so changing it makes clients and servers
		// with different values incompatible.
		final PayloadRegistrar registrar = event.registrar(VERSION);
		registrar.playToServer(
			ServerboundOpenAlphaCreativePayload.TYPE,
			ServerboundOpenAlphaCreativePayload.STREAM_CODEC,
			CaveGameNetwork::handleOpenAlphaCreative
		);
		registrar.playToServer(
			ServerboundOpenAlphaInventoryPayload.TYPE,
			ServerboundOpenAlphaInventoryPayload.STREAM_CODEC,
			CaveGameNetwork::handleOpenAlphaInventory
		);
		registrar.playToServer(
			ServerboundUpdateAlphaSignPayload.TYPE,
			ServerboundUpdateAlphaSignPayload.STREAM_CODEC,
			CaveGameNetwork::handleUpdateAlphaSign
		);
		// The client-bound handler lives in the client package and opens the sign editor for the
		// position it receives.
		registrar.playToClient(
			ClientboundOpenAlphaSignEditorPayload.TYPE,
			ClientboundOpenAlphaSignEditorPayload.STREAM_CODEC,
			CaveGameSignEditor::open
		);
	}

	private static void handleUpdateAlphaSign(final ServerboundUpdateAlphaSignPayload payload, final IPayloadContext context) {
		// Work is queued onto the main thread because it reads block entities and opens menus,
		// which the network thread must not touch.
		context.enqueueWork(() -> {
			if (!(context.player() instanceof ServerPlayer player)) {
				return;
			}
			// The checks run in order: distance, block entity type, then editing player. Any
			// failure drops the packet silently.
			if (!player.isWithinBlockInteractionRange(payload.pos(), SIGN_EDIT_RANGE)) {
				return;
			}
			BlockEntity blockEntity = player.level().getBlockEntity(payload.pos());
			if (!(blockEntity instanceof AlphaSignBlockEntity sign)) {
				return;
			}
			// A sign with no recorded editor gives null here, so equals is false and the update is
			// rejected.
			if (!player.getUUID().equals(sign.getEditingPlayer())) {
				return;
			}
			sign.setLines(payload.lines());
			// Clearing the editor makes a repeated or late packet for the same sign fail the check
			// above.
			sign.setEditingPlayer(null);
		});
	}

	private static void handleOpenAlphaInventory(final ServerboundOpenAlphaInventoryPayload payload, final IPayloadContext context) {
		context.enqueueWork(() -> {
			if (!(context.player() instanceof ServerPlayer player)) {
				return;
			}
			if (player.level().dimension() != CaveGameIds.ALPHA_LEVEL) {
				return;
			}
			player.openMenu(new SimpleMenuProvider(
				(containerId, inventory, ignoredPlayer) -> new AlphaInventoryMenu(containerId, inventory),
				Component.translatable("container.cavegame.inventory")
			));
		});
	}

	private static void handleOpenAlphaCreative(final ServerboundOpenAlphaCreativePayload payload, final IPayloadContext context) {
		context.enqueueWork(() -> {
			if (!(context.player() instanceof ServerPlayer player)) {
				return;
			}
			// Both creative mode and the alpha dimension are required, and failing either one
			// opens nothing.
			if (!player.isCreative() || player.level().dimension() != CaveGameIds.ALPHA_LEVEL) {
				return;
			}
			player.openMenu(new SimpleMenuProvider(
				(containerId, inventory, ignoredPlayer) -> new AlphaCreativeMenu(containerId, inventory),
				Component.translatable("gui.cavegame.creative.title")
			));
		});
	}
}
