/*
 * Sends party invite requests and invite answers to the server. Each is sent only when the
 * connected server can receive that payload type; otherwise the call silently does nothing.
 */
package com.selnenix.client.party;

import com.selnenix.api.party.network.PartyInviteRequestPayload;
import com.selnenix.api.party.network.PartyInviteResponsePayload;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class PartyClientNetworking {

    private PartyClientNetworking() {
    }

    public static void sendInvite(UUID targetUuid) {
        // canSend is false when the server has not registered this channel, so the send is skipped
        // rather than attempted.
        if (ClientPlayNetworking.canSend(PartyInviteRequestPayload.TYPE)) {
            ClientPlayNetworking.send(new PartyInviteRequestPayload(targetUuid));
        }
    }

    public static void sendInviteResponse(boolean accept, UUID partyId) {
        if (ClientPlayNetworking.canSend(PartyInviteResponsePayload.TYPE)) {
            ClientPlayNetworking.send(new PartyInviteResponsePayload(accept, partyId));
        }
    }
}
