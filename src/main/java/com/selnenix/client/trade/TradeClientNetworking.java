/*
 * Registers the client receivers for the trade payloads and offers static helpers that send the
 * player's actions. Each receiver hands its work to the client thread with execute before it
 * touches TradeClientState or closes the open container. The open payload clears the old state and
 * then fills the screen's view. Coin and status payloads overwrite the stored values. Cancel and
 * complete both clear the state and close the container. register must run before any of these
 * payloads arrive, or they go unhandled.
 */
package com.selnenix.client.trade;

import com.selnenix.api.trade.menu.TradeScreenHandler;
import com.selnenix.api.trade.network.TradeCancelPayload;
import com.selnenix.api.trade.network.TradeCoinOfferPayload;
import com.selnenix.api.trade.network.TradeCoinUpdatePayload;
import com.selnenix.api.trade.network.TradeCompletePayload;
import com.selnenix.api.trade.network.TradeConfirmPayload;
import com.selnenix.api.trade.network.TradeOpenPayload;
import com.selnenix.api.trade.network.TradeRequestPayload;
import com.selnenix.api.trade.network.TradeSendPayload;
import com.selnenix.api.trade.network.TradeStatusPayload;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

public final class TradeClientNetworking {

    private TradeClientNetworking() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(TradeOpenPayload.TYPE, (payload, context) ->
                context.client().execute(() -> {
                    // Resetting first keeps the coin amounts and flags from an earlier trade off
                    // the new screen.
                    TradeClientState.reset();
                    TradeScreenHandler.TradeClientView.apply(
                            payload.myName(),
                            payload.theirName(),
                            payload.isPlayerA(),
                            payload.theirUuid(),
                            payload.feePercent()
                    );
                })
        );

        ClientPlayNetworking.registerGlobalReceiver(TradeCoinUpdatePayload.TYPE, (payload, context) ->
                context.client().execute(() ->
                        TradeClientState.updateCoins(payload.myCoins(), payload.theirCoins())
                )
        );

        ClientPlayNetworking.registerGlobalReceiver(TradeStatusPayload.TYPE, (payload, context) ->
                context.client().execute(() ->
                        TradeClientState.updateStatus(payload.iConfirmed(), payload.theyConfirmed(),
                                payload.iSent(), payload.theySent())
                )
        );

        ClientPlayNetworking.registerGlobalReceiver(TradeCancelPayload.TYPE, (payload, context) ->
                context.client().execute(() -> {
                    TradeClientState.reset();
                    Minecraft client = context.client();
                    // The player can be null, for example while the client is leaving the world,
                    // so the close is skipped then.
                    if (client.player != null) {
                        client.player.closeContainer();
                    }
                })
        );

        ClientPlayNetworking.registerGlobalReceiver(TradeCompletePayload.TYPE, (payload, context) ->
                context.client().execute(() -> {
                    TradeClientState.reset();
                    Minecraft client = context.client();
                    if (client.player != null) {
                        client.player.closeContainer();
                    }
                })
        );
    }

    public static void sendCoinOffer(long amount) {
        // If the server has not registered this channel, canSend is false and the offer is dropped
        // without any error.
        if (ClientPlayNetworking.canSend(TradeCoinOfferPayload.TYPE)) {
            ClientPlayNetworking.send(new TradeCoinOfferPayload(amount));
        }
    }

    public static void sendConfirm() {
        if (ClientPlayNetworking.canSend(TradeConfirmPayload.TYPE)) {
            ClientPlayNetworking.send(TradeConfirmPayload.INSTANCE);
        }
    }

    public static void sendCancel() {
        if (ClientPlayNetworking.canSend(TradeCancelPayload.TYPE)) {
            // Cancel and undo use the same payload type and differ only in the reason string: an
            // empty string here, "undo_ok" below.
            ClientPlayNetworking.send(new TradeCancelPayload(""));
        }
    }

    public static void sendUndoOk() {
        if (ClientPlayNetworking.canSend(TradeCancelPayload.TYPE)) {
            ClientPlayNetworking.send(new TradeCancelPayload("undo_ok"));
        }
    }

    public static void sendTrade() {
        if (ClientPlayNetworking.canSend(TradeSendPayload.TYPE)) {
            ClientPlayNetworking.send(TradeSendPayload.INSTANCE);
        }
    }

    public static void sendTradeRequest(UUID targetUuid) {
        if (ClientPlayNetworking.canSend(TradeRequestPayload.TYPE)) {
            ClientPlayNetworking.send(new TradeRequestPayload(targetUuid));
        }
    }
}
