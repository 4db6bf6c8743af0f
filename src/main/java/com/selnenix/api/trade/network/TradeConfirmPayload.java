package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound confirm of the current offers.
 */
public record TradeConfirmPayload() implements CustomPacketPayload {
    /** The one value: the payload carries no fields. */
    public static final TradeConfirmPayload INSTANCE = new TradeConfirmPayload();

    /**
     * Serverbound only. Every decoded confirm is INSTANCE; only the id tells it apart from a send.
     */
    public static final CustomPacketPayload.Type<TradeConfirmPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "trade_confirm"));

    /** Nothing goes on the wire: the channel alone is the message. */
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeConfirmPayload> CODEC = StreamCodec.of(
            (buf, payload) -> {
            },
            buf -> INSTANCE
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
