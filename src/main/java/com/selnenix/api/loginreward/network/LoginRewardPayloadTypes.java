package com.selnenix.api.loginreward.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Play payload types of the login reward board.
 */
public final class LoginRewardPayloadTypes {
    /**
     * Guards against registering twice within this class.
     */
    private static boolean playRegistered;

    private LoginRewardPayloadTypes() {
    }

    /**
     * Registers the module's play payloads once; later calls do nothing, because the registry refuses
     * an id twice. Only the client entrypoint calls this.
     */
    public static void registerPlay() {
        if (playRegistered) {
            return;
        }
        // Set before the registrations. If one of them throws, later calls still return early and
        // do not retry.
        playRegistered = true;
        // Sent by the client.
        PayloadTypeRegistry.serverboundPlay().register(RequestLoginRewardPayload.TYPE, RequestLoginRewardPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ClaimLoginRewardPayload.TYPE, ClaimLoginRewardPayload.CODEC);
        // Sent by the server.
        PayloadTypeRegistry.clientboundPlay().register(OpenLoginRewardPayload.TYPE, OpenLoginRewardPayload.CODEC);
    }
}
