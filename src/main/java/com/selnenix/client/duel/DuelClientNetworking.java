/*
 * Client-to-server sending of duel invites and their accept or refuse answers. Each send is
 * silently dropped when canSend reports that the connected server does not accept that payload
 * type.
 */
package com.selnenix.client.duel;

import com.selnenix.api.duel.network.DuelInviteResponsePayload;
import com.selnenix.api.duel.network.DuelRequestPayload;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Envio cliente→servidor de invite / aceite / recusa de duelo.
 */
public final class DuelClientNetworking {
    private DuelClientNetworking() {
    }

    /**
     * Defaults centerIsChallenger to true.
     */
    public static void sendInvite(UUID targetUuid) {
        sendInvite(targetUuid, true);
    }

    public static void sendInvite(UUID targetUuid, boolean centerIsChallenger) {
        if (ClientPlayNetworking.canSend(DuelRequestPayload.TYPE)) {
            ClientPlayNetworking.send(new DuelRequestPayload(targetUuid, centerIsChallenger));
        }
    }

    /**
     * An accept value of false is a refusal; fromUuid names the player whose invite is being
     * answered.
     */
    public static void sendInviteResponse(boolean accept, UUID fromUuid) {
        if (ClientPlayNetworking.canSend(DuelInviteResponsePayload.TYPE)) {
            ClientPlayNetworking.send(new DuelInviteResponsePayload(accept, fromUuid));
        }
    }
}
