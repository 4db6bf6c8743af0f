/*
 * Feeds server balance updates into BalanceClientState on the client thread, and clears that state
 * when the connection drops.
 */
package com.selnenix.client.economy;

import com.selnenix.api.economy.network.BalanceUpdatePayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class BalanceClientNetworking {
	private BalanceClientNetworking() {
	}

	public static void register() {
		ClientPlayNetworking.registerGlobalReceiver(BalanceUpdatePayload.TYPE, (payload, context) ->
			context.client().execute(() -> BalanceClientState.set(payload.balance()))
		);
		// Clearing here makes isKnown false again, so the coin HUD stays hidden until the next
		// server sends a balance.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
			client.execute(BalanceClientState::clear)
		);
	}
}
