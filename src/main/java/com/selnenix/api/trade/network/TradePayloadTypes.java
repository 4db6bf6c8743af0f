package com.selnenix.api.trade.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * Play payload types of trades; the cancel goes both ways.
 */
public final class TradePayloadTypes {
    private static boolean playRegistered;

    private TradePayloadTypes() {
    }

    /**
     * Registers the module's play payloads once; later calls do nothing, because both entrypoints call
     * this on a client and the registry refuses an id twice.
     */
    public static void registerPlay() {
        if (playRegistered) {
            return;
        }
        // Set before registering, so a repeated call returns before any register call.
        playRegistered = true;
        // Sent by the client.
        PayloadTypeRegistry.serverboundPlay().register(TradeCoinOfferPayload.TYPE, TradeCoinOfferPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(TradeConfirmPayload.TYPE, TradeConfirmPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(TradeSendPayload.TYPE, TradeSendPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(TradeRequestPayload.TYPE, TradeRequestPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(TradeInviteResponsePayload.TYPE, TradeInviteResponsePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(TradeCancelPayload.TYPE, TradeCancelPayload.CODEC);
        // Sent by the server.
        PayloadTypeRegistry.clientboundPlay().register(TradeOpenPayload.TYPE, TradeOpenPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(TradeCoinUpdatePayload.TYPE, TradeCoinUpdatePayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(TradeStatusPayload.TYPE, TradeStatusPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(TradeCompletePayload.TYPE, TradeCompletePayload.CODEC);
        // This is the cancel id again, but clientbound. Each direction has its own registry, so it
        // is not a duplicate.
        PayloadTypeRegistry.clientboundPlay().register(TradeCancelPayload.TYPE, TradeCancelPayload.CODEC);
    }
}
