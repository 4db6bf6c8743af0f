package com.selnenix.api.friends.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Play payload types of friends; the client only sends.
 */
public final class FriendPayloadTypes {
    private static boolean playRegistered;

    private FriendPayloadTypes() {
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
        PayloadTypeRegistry.serverboundPlay().register(FriendRequestPayload.TYPE, FriendRequestPayload.CODEC);
        // Each type is keyed by its id, so an invite answer and a teleport answer need distinct
        // ids even though both carry the same fields.
        PayloadTypeRegistry.serverboundPlay().register(FriendInviteResponsePayload.TYPE, FriendInviteResponsePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(FriendTpRequestPayload.TYPE, FriendTpRequestPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(FriendTpResponsePayload.TYPE, FriendTpResponsePayload.CODEC);
    }
}
