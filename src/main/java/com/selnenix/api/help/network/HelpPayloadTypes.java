package com.selnenix.api.help.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Play payload types of help screens and the server role.
 */
public final class HelpPayloadTypes {
    private static boolean playRegistered;

    private HelpPayloadTypes() {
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
        PayloadTypeRegistry.clientboundPlay().register(OpenHelpScreenPayload.TYPE, OpenHelpScreenPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ServerRolePayload.TYPE, ServerRolePayload.CODEC);
    }
}
