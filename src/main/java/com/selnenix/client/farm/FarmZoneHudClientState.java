/*
 * Keeps the zone name the server last sent, for the zone HUD, which draws nothing while it is
 * empty; updates run on the client thread and a disconnect resets it.
 */
package com.selnenix.client.farm;

import com.selnenix.api.farm.network.FarmZoneHudPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Zona atual do jogador ({@link FarmZoneHudPayload}), lida pelo {@link FarmZoneHud}.
 * Vazio = nenhuma; zerado ao desconectar.
 */
public final class FarmZoneHudClientState {
    private static volatile String zone = "";

    private FarmZoneHudClientState() {
    }

    public static void register() {
        // A null zone is stored as the empty string, so zone() never returns null and callers can
        // test isEmpty() directly.
        ClientPlayNetworking.registerGlobalReceiver(FarmZoneHudPayload.TYPE, (payload, context) ->
                context.client().execute(() -> zone = payload.zone() == null ? "" : payload.zone()));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> clear());
    }

    public static void clear() {
        zone = "";
    }

    public static String zone() {
        return zone;
    }
}
