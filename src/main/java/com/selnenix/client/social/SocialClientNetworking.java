/*
 * Wires the social hub's client networking. Friend and party snapshot receivers store each payload
 * in SocialClientState on the client thread, then notify an open SocialHubScreen. The state is
 * cleared on disconnect. Each send helper sends its payload only when the server has registered
 * that channel and otherwise does nothing.
 */
package com.selnenix.client.social;

import com.selnenix.api.social.SocialHubTab;
import com.selnenix.api.social.network.FriendRemovePayload;
import com.selnenix.api.social.network.PartyKickPayload;
import com.selnenix.api.social.network.PartyLeavePayload;
import com.selnenix.api.social.network.PartySummonPayload;
import com.selnenix.api.social.network.PartyTpToLeaderPayload;
import com.selnenix.api.social.network.SocialFriendsSnapshotPayload;
import com.selnenix.api.social.network.SocialHubRequestPayload;
import com.selnenix.api.social.network.SocialPartySnapshotPayload;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

public final class SocialClientNetworking {
	private SocialClientNetworking() {
	}

	public static void register() {
		ClientPlayNetworking.registerGlobalReceiver(SocialFriendsSnapshotPayload.TYPE, (payload, context) ->
			context.client().execute(() -> {
				// Work is queued through execute so that shared state and screen access happen on
				// the client's main thread, not on the network thread.
				SocialClientState.setFriends(payload);
				// If no hub screen is open, the snapshot is only stored; the screen reads it when
				// it opens.
				if (context.client().gui.screen() instanceof SocialHubScreen screen) {
					screen.onSnapshotUpdated();
				}
			})
		);

		ClientPlayNetworking.registerGlobalReceiver(SocialPartySnapshotPayload.TYPE, (payload, context) ->
			context.client().execute(() -> {
				SocialClientState.setParty(payload);
				if (context.client().gui.screen() instanceof SocialHubScreen screen) {
					screen.onSnapshotUpdated();
				}
			})
		);

		// Clearing on disconnect keeps one server's friends, party and cooldowns out of the next
		// session.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> client.execute(SocialClientState::clear));
	}

	public static void request(SocialHubTab tab) {
		// canSend is false when the server has not registered this payload type, so the request is
		// dropped silently.
		if (ClientPlayNetworking.canSend(SocialHubRequestPayload.TYPE)) {
			ClientPlayNetworking.send(new SocialHubRequestPayload(tab));
		}
	}

	public static void removeFriend(UUID targetUuid) {
		if (ClientPlayNetworking.canSend(FriendRemovePayload.TYPE)) {
			ClientPlayNetworking.send(new FriendRemovePayload(targetUuid));
		}
	}

	public static void leaveParty() {
		if (ClientPlayNetworking.canSend(PartyLeavePayload.TYPE)) {
			ClientPlayNetworking.send(new PartyLeavePayload());
		}
	}

	public static void kickParty(UUID targetUuid) {
		if (ClientPlayNetworking.canSend(PartyKickPayload.TYPE)) {
			ClientPlayNetworking.send(new PartyKickPayload(targetUuid));
		}
	}

	public static void tpToLeader() {
		if (ClientPlayNetworking.canSend(PartyTpToLeaderPayload.TYPE)) {
			ClientPlayNetworking.send(new PartyTpToLeaderPayload());
		}
	}

	public static void summonParty() {
		if (ClientPlayNetworking.canSend(PartySummonPayload.TYPE)) {
			ClientPlayNetworking.send(new PartySummonPayload());
		}
	}

	/**
	 * Re-requests data for whichever tab SocialClientState records as active, and only while the
	 * hub is the current screen.
	 */
	public static void refreshIfHubOpen(Minecraft client) {
		if (client.gui.screen() instanceof SocialHubScreen) {
			request(SocialClientState.activeTab());
		}
	}
}
