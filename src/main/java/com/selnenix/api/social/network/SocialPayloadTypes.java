package com.selnenix.api.social.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Play payload types of the social hub.
 */
public final class SocialPayloadTypes {
    private static boolean playRegistered;

    private SocialPayloadTypes() {
    }

    /**
     * Registers the module's play payloads once; later calls do nothing, because both entrypoints call
     * this on a client and the registry refuses an id twice.
     */
    public static void registerPlay() {
        // The flag is process-wide, so a second entrypoint calling this on the same client
        // registers nothing new.
        if (playRegistered) {
            return;
        }
        // The flag is set before the first register call, so if a register call throws, later
        // calls will not retry the remaining ones.
        playRegistered = true;
        // Sent by the client.
        PayloadTypeRegistry.serverboundPlay().register(SocialHubRequestPayload.TYPE, SocialHubRequestPayload.CODEC);
        // Serverbound types need the codec on the client to encode and on the server to decode.
        PayloadTypeRegistry.serverboundPlay().register(FriendRemovePayload.TYPE, FriendRemovePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(PartyKickPayload.TYPE, PartyKickPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(PartyLeavePayload.TYPE, PartyLeavePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(PartyTpToLeaderPayload.TYPE, PartyTpToLeaderPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(PartySummonPayload.TYPE, PartySummonPayload.CODEC);
        // Sent by the server.
        PayloadTypeRegistry.clientboundPlay().register(SocialFriendsSnapshotPayload.TYPE, SocialFriendsSnapshotPayload.CODEC);
        // Clientbound types need the codec on the server to encode and on the client to decode.
        PayloadTypeRegistry.clientboundPlay().register(SocialPartySnapshotPayload.TYPE, SocialPartySnapshotPayload.CODEC);
    }
}
