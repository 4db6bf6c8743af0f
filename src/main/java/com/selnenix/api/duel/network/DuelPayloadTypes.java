package com.selnenix.api.duel.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Play payload types of duels.
 */
public final class DuelPayloadTypes {
    private static boolean playRegistered;

    private DuelPayloadTypes() {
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
        PayloadTypeRegistry.serverboundPlay().register(DuelRequestPayload.TYPE, DuelRequestPayload.CODEC);
        // Each type is keyed by its id, so one id may appear in only one registration per
        // direction.
        PayloadTypeRegistry.serverboundPlay().register(DuelInviteResponsePayload.TYPE, DuelInviteResponsePayload.CODEC);
        // Sent by the server.
        PayloadTypeRegistry.clientboundPlay().register(DuelHudPayload.TYPE, DuelHudPayload.CODEC);
    }
}
