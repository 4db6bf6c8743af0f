/*
 * Sends the four friend-system requests and replies from the client to the server, one static
 * method per payload type. Each method first asks Fabric networking whether the server accepts
 * that payload type. If it does not, the call is dropped silently, so callers never get an error
 * or a result back either way.
 */
package com.selnenix.client.friends;

import com.selnenix.api.friends.network.FriendInviteResponsePayload;
import com.selnenix.api.friends.network.FriendRequestPayload;
import com.selnenix.api.friends.network.FriendTpRequestPayload;
import com.selnenix.api.friends.network.FriendTpResponsePayload;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class FriendClientNetworking {
    private FriendClientNetworking() {}

    public static void sendRequest(UUID targetUuid) {
        if (ClientPlayNetworking.canSend(FriendRequestPayload.TYPE)) {
            ClientPlayNetworking.send(new FriendRequestPayload(targetUuid));
        }
    }

    /**
     * Pairs the yes/no answer with the UUID of the player whose invite is being answered, the same
     * shape that sendTpResponse uses for teleport replies.
     */
    public static void sendInviteResponse(boolean accept, UUID fromUuid) {
        if (ClientPlayNetworking.canSend(FriendInviteResponsePayload.TYPE)) {
            ClientPlayNetworking.send(new FriendInviteResponsePayload(accept, fromUuid));
        }
    }

    public static void sendTpRequest(UUID targetUuid) {
        if (ClientPlayNetworking.canSend(FriendTpRequestPayload.TYPE)) {
            ClientPlayNetworking.send(new FriendTpRequestPayload(targetUuid));
        }
    }

    public static void sendTpResponse(boolean accept, UUID fromUuid) {
        if (ClientPlayNetworking.canSend(FriendTpResponsePayload.TYPE)) {
            ClientPlayNetworking.send(new FriendTpResponsePayload(accept, fromUuid));
        }
    }
}
