package com.selnenix.api.client.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Play payload types of the client gate (the join hello).
 */
public final class ClientGatePayloadTypes {
    private static boolean playRegistered;

    private ClientGatePayloadTypes() {
    }

    /**
     * Registers the module's play payloads once; later calls do nothing, because both entrypoints call
     * this on a client and the registry refuses an id twice.
     */
    public static void registerPlay() {
        if (playRegistered) {
            return;
        }
        // The flag is set before registering, so a register call that throws is not retried by
        // later calls either.
        playRegistered = true;
        // Sent by the client.
        PayloadTypeRegistry.serverboundPlay().register(ClientHelloPayload.TYPE, ClientHelloPayload.CODEC);
    }
}
