package com.selnenix.client.duel;

import com.selnenix.api.duel.network.DuelHudPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Recebe o estado do HUD do duelo ({@link DuelHudPayload}) na thread do client.
 */
public final class DuelHudClientNetworking {
    private DuelHudClientNetworking() {
    }

    public static void register() {
        // State is applied on the client thread so that it is never written while the HUD render
        // is reading it.
        ClientPlayNetworking.registerGlobalReceiver(DuelHudPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> DuelHudClientState.apply(payload));
        });
        // A duel does not outlive the connection: the next server starts with no duel HUD.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                client.execute(DuelHudClientState::clear));
    }
}
