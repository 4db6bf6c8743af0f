package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound send: this side is ready to complete the trade.
 */
public record TradeSendPayload() implements CustomPacketPayload {
    /** The one value: the payload carries no fields. */
    public static final TradeSendPayload INSTANCE = new TradeSendPayload();

    /**
     * Serverbound only. Like TradeConfirmPayload it has no fields and decodes to INSTANCE; the two
     * differ only by id.
     */
    public static final CustomPacketPayload.Type<TradeSendPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "trade_send"));

    /** Nothing goes on the wire: the channel alone is the message. */
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeSendPayload> CODEC = StreamCodec.of(
            (buf, payload) -> {
            },
            buf -> INSTANCE
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
