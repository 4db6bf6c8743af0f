package com.selnenix.api.farm.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Play payload types of the farm HUDs and hints; the client only receives.
 */
public final class FarmPayloadTypes {
    private static boolean playRegistered;

    private FarmPayloadTypes() {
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
        // Sent by the server.
        PayloadTypeRegistry.clientboundPlay().register(FarmZoneWallHintPayload.TYPE, FarmZoneWallHintPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(FarmZoneHudPayload.TYPE, FarmZoneHudPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(FarmCombatHudPayload.TYPE, FarmCombatHudPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(FarmChestRadarPayload.TYPE, FarmChestRadarPayload.CODEC);
    }
}
