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
        PayloadTypeRegistry.clientboundPlay().register(OpenHelpScreenPayload.TYPE, OpenHelpScreenPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ServerRolePayload.TYPE, ServerRolePayload.CODEC);
    }
}
