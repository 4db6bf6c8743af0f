/*
 * Keeps the party HUD state in step with the server: each received party payload replaces the
 * member list, and disconnecting clears it.
 */
package com.selnenix.client.party.hud;

import com.selnenix.api.party.network.PartyHudPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class PartyHudClientNetworking {
    private PartyHudClientNetworking() {
    }

    public static void register() {
        // Both handlers move to the client thread, the one that renders the HUD, before touching
        // state.
        ClientPlayNetworking.registerGlobalReceiver(PartyHudPayload.TYPE, (payload, context) ->
                context.client().execute(() -> PartyHudClientState.set(payload)));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                client.execute(PartyHudClientState::clear));
    }
}
