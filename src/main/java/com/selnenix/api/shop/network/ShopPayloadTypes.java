package com.selnenix.api.shop.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Play payload types of the shop.
 */
public final class ShopPayloadTypes {
    private static boolean playRegistered;

    private ShopPayloadTypes() {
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
        PayloadTypeRegistry.serverboundPlay().register(ShopSearchPayload.TYPE, ShopSearchPayload.CODEC);
        // Serverbound types need the codec on the client to encode and on the server to decode;
        // clientbound types need the reverse.
        PayloadTypeRegistry.serverboundPlay().register(ShopSaveEditPayload.TYPE, ShopSaveEditPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ShopCheckoutPayload.TYPE, ShopCheckoutPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ShopDeleteListingPayload.TYPE, ShopDeleteListingPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ShopUpdatePricePayload.TYPE, ShopUpdatePricePayload.CODEC);
        // Sent by the server.
        PayloadTypeRegistry.clientboundPlay().register(ShopCategoriesPayload.TYPE, ShopCategoriesPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ShopSellTotalPayload.TYPE, ShopSellTotalPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ShopPricesPayload.TYPE, ShopPricesPayload.CODEC);
    }
}
