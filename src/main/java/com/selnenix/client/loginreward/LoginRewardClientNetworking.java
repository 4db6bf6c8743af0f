/*
 * Connects the login reward screen to the server. register installs a receiver that, on the client
 * thread, either refreshes an already open LoginRewardScreen with the new snapshot or opens one.
 * request and claim each send an empty payload, but only when the server accepts that payload
 * type.
 */
package com.selnenix.client.loginreward;

import com.selnenix.api.loginreward.network.ClaimLoginRewardPayload;
import com.selnenix.api.loginreward.network.OpenLoginRewardPayload;
import com.selnenix.api.loginreward.network.RequestLoginRewardPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.screens.Screen;

/** Cliente do Login Reward: recebe o quadro de recompensas e pode solicitar/resgatar. */
public final class LoginRewardClientNetworking {
	private LoginRewardClientNetworking() {
	}

	public static void register() {
		ClientPlayNetworking.registerGlobalReceiver(OpenLoginRewardPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				Screen current = context.client().gui.screen();
				// Refreshing the open screen through apply clears its pending-claim flag, so the
				// reply to a claim updates the board in place.
				if (current instanceof LoginRewardScreen screen) {
					screen.apply(payload);
					return;
				}
				context.client().gui.setScreen(new LoginRewardScreen(payload));
			});
		});
	}

	public static void request() {
		// When the server cannot receive this type, nothing is sent and no error is raised.
		if (ClientPlayNetworking.canSend(RequestLoginRewardPayload.TYPE)) {
			ClientPlayNetworking.send(new RequestLoginRewardPayload());
		}
	}

	public static void claim() {
		if (ClientPlayNetworking.canSend(ClaimLoginRewardPayload.TYPE)) {
			ClientPlayNetworking.send(new ClaimLoginRewardPayload());
		}
	}

	public static boolean canOpen() {
		// This is the same check request makes, so callers can hide the entry point when a request
		// would be dropped.
		return ClientPlayNetworking.canSend(RequestLoginRewardPayload.TYPE);
	}
}
