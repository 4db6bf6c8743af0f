package com.selnenix.api.party.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Play payload types of parties.
 */
public final class PartyPayloadTypes {
    /**
     * Stays true for the rest of the class's life, so only the first call reaches the registry.
     */
    private static boolean playRegistered;

    private PartyPayloadTypes() {
    }

    /**
     * Registers the module's play payloads once; later calls do nothing, because both entrypoints call
     * this on a client and the registry refuses an id twice.
     */
    public static void registerPlay() {
        if (playRegistered) {
            return;
        }
        // Set before the register calls, so a call that throws partway is not repeated by a later
        // call.
        playRegistered = true;
        // Sent by the client.
        PayloadTypeRegistry.serverboundPlay().register(PartyInviteRequestPayload.TYPE, PartyInviteRequestPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(PartyInviteResponsePayload.TYPE, PartyInviteResponsePayload.CODEC);
        // Sent by the server.
        PayloadTypeRegistry.clientboundPlay().register(PartyHudPayload.TYPE, PartyHudPayload.CODEC);
    }
}
