package com.selnenix.client;

import com.selnenix.api.help.network.ServerRolePayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Guarda o papel do backend informado pelo servidor ({@link ServerRolePayload});
 * é zerado ao desconectar.
 */
public final class ClientBackendRole {
    /**
     * Volatile because the HUD and other readers may run off the network thread; the receiver
     * writes it on the client thread.
     */
    private static volatile boolean farm = false;

    private ClientBackendRole() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(ServerRolePayload.TYPE, (payload, context) -> {
            // The write is deferred to the client thread so that the flag changes in order with
            // other client-thread work.
            context.client().execute(() -> farm = payload.isFarm());
        });

        // This resets on disconnect so that a later server that never sends the role is treated as
        // not a farm backend.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> farm = false);
    }

    /**
     * o servidor atual se anunciou como backend de farm?
     */
    public static boolean isFarm() {
        return farm;
    }
}
