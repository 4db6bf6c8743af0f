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
     * Registers the module's play payloads once; later calls do nothing, because the registry refuses
     * an id twice. Only the client entrypoint calls this.
     */
    public static void registerPlay() {
        if (playRegistered) {
            return;
        }
        // The flag is set before registering, so a register call that throws is not retried by
        // later calls either.
        playRegistered = true;
        // Sent by the server.
        PayloadTypeRegistry.clientboundPlay().register(BalanceUpdatePayload.TYPE, BalanceUpdatePayload.CODEC);
    }
}
