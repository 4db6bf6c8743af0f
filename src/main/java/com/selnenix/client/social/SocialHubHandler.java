/*
 * Each client tick start, drains pending presses of the friends and social-interactions keys and
 * opens the social hub on the friends or party tab.
 */
package com.selnenix.client.social;

import com.selnenix.api.social.SocialHubTab;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.friends.FriendsListConfirmScreen;
import net.minecraft.client.gui.screens.friends.FriendsOverlayScreen;
import net.minecraft.client.gui.screens.social.SocialInteractionsScreen;

/**
 * Atalhos sociais do cliente (lista de amigos e interações de grupo).
 * Esses atalhos são lidos no início de cada tick do cliente.
 */
public final class SocialHubHandler {
	private SocialHubHandler() {
	}

	public static void register() {
		ClientTickEvents.START_CLIENT_TICK.register(SocialHubHandler::onStartTick);
	}

	private static void onStartTick(Minecraft client) {
		// Returning early leaves the key presses unconsumed, so they stay queued until a player
		// exists.
		if (client.player == null || client.options == null) {
			return;
		}

		// The loop drains every press queued this tick; if several are queued, the later
		// handleOpen call sets the tab.
		while (client.options.keyFriends.consumeClick()) {
			handleOpen(client, SocialHubTab.FRIENDS);
		}
		while (client.options.keySocialInteractions.consumeClick()) {
			handleOpen(client, SocialHubTab.PARTY);
		}
	}

	private static void handleOpen(Minecraft client, SocialHubTab tab) {
		// Skin cache is refreshed before opening or switching.
		SocialSkinCache.refresh(client);

		// An open hub only switches tab instead of being recreated.
		if (client.gui.screen() instanceof SocialHubScreen hub) {
			hub.openOnTab(tab);
			return;
		}

		// Only an empty screen or one of the listed social screens is replaced; over any other
		// screen the press is consumed and ignored.
		if (client.gui.screen() == null
			|| client.gui.screen() instanceof FriendsOverlayScreen
			|| client.gui.screen() instanceof FriendsListConfirmScreen
			|| client.gui.screen() instanceof SocialInteractionsScreen) {
			client.gui.setScreen(new SocialHubScreen(tab));
		}
	}
}
