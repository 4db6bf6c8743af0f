/*
 * Registers the housing play payloads with the Fabric payload registry, split by direction: eleven
 * sent by the client and eight sent by the server. The registry pairs each TYPE id with the codec
 * that encodes and decodes it. Registration has to happen before any of these payloads is sent or
 * received.
 */
package com.selnenix.api.housing.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Play payload types of housing.
 */
public final class HousingPayloadTypes {
    /**
     * Plain static flag with no locking; once set, every later registerPlay call returns at once.
     */
    private static boolean playRegistered;

    private HousingPayloadTypes() {
    }

    /**
     * Registers the module's play payloads once; later calls do nothing, because both entrypoints call
     * this on a client and the registry refuses an id twice.
     */
    public static void registerPlay() {
        if (playRegistered) {
            return;
        }
        // The flag is set before any register call, so no later call reaches the registry again,
        // even if a register call below throws.
        playRegistered = true;
        // Sent by the client.
        PayloadTypeRegistry.serverboundPlay().register(InspectMarkerPayload.TYPE, InspectMarkerPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(BuySpotPayload.TYPE, BuySpotPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(RequestManageMenuPayload.TYPE, RequestManageMenuPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(RequestManageHerePayload.TYPE, RequestManageHerePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(RequestPermissionsPayload.TYPE, RequestPermissionsPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SetHouseTpPayload.TYPE, SetHouseTpPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ListResalePayload.TYPE, ListResalePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(UnlistResalePayload.TYPE, UnlistResalePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(PublishSpotPayload.TYPE, PublishSpotPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(UpdateSpotPayload.TYPE, UpdateSpotPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SavePermissionsPayload.TYPE, SavePermissionsPayload.CODEC);
        // Sent by the server.
        PayloadTypeRegistry.clientboundPlay().register(OpenPublishScreenPayload.TYPE, OpenPublishScreenPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(OpenEditSpotPayload.TYPE, OpenEditSpotPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(OpenBuyScreenPayload.TYPE, OpenBuyScreenPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(OpenManageScreenPayload.TYPE, OpenManageScreenPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(OpenPermissionsPayload.TYPE, OpenPermissionsPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(SpotMarkersPayload.TYPE, SpotMarkersPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(OwnedPlotsPayload.TYPE, OwnedPlotsPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(SelectionPreviewPayload.TYPE, SelectionPreviewPayload.CODEC);
    }
}
