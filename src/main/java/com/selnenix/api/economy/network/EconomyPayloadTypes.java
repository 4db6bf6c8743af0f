package com.selnenix.api.economy.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Play payload types of the economy (the balance HUD).
 */
public final class EconomyPayloadTypes {
    private static boolean playRegistered;

    private EconomyPayloadTypes() {
    }

    /**
     * Registers the module's play payloads once; later calls do nothing, because both entrypoints call
     * this on a client and the registry refuses an id twice.
     */
    public static void registerPlay() {
        if (playRegistered) {
            return;
        }
        playRegistered = true;
        // Sent by the server.
        PayloadTypeRegistry.clientboundPlay().register(BalanceUpdatePayload.TYPE, BalanceUpdatePayload.CODEC);
    }
}
