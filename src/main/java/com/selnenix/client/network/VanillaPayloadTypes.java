/*
 * Registers the permission page request codec for client-to-server play packets, guarded so
 * repeated calls register it at most once.
 */
package com.selnenix.client.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class VanillaPayloadTypes {
    private static boolean playRegistered;

    private VanillaPayloadTypes() {
    }

    public static void registerPlay() {
        if (playRegistered) {
            return;
        }
        // The flag is set before registering, so any later call returns early.
        playRegistered = true;
        PayloadTypeRegistry.serverboundPlay().register(
                RequestPermissionListPagePayload.TYPE,
                RequestPermissionListPagePayload.CODEC
        );
    }
}
