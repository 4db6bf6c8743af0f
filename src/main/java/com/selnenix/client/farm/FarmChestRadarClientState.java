package com.selnenix.client.farm;

import com.selnenix.api.farm.network.FarmChestRadarPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Último radar de baú ({@link FarmChestRadarPayload}), lido pelo
 * {@link FarmChestRadarHud}. Distância negativa = nenhum; zerado ao desconectar.
 */
public final class FarmChestRadarClientState {
    /** Kept as the whole payload, so distance and direction always change together. */
    private static volatile FarmChestRadarPayload last;

    private FarmChestRadarClientState() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(FarmChestRadarPayload.TYPE, (payload, context) ->
                context.client().execute(() -> last = payload.distance() < 0 ? null : payload));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> clear());
    }

    public static void clear() {
        last = null;
    }

    /** The chest being tracked, or null when there is none. */
    public static FarmChestRadarPayload current() {
        return last;
    }
}
