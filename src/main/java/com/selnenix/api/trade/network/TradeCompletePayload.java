package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound end of a trade that went through.
 */
public record TradeCompletePayload() implements CustomPacketPayload {
    /**
     * Clientbound only. A new instance per read is harmless, since records with no fields are all
     * equal.
     */
    public static final CustomPacketPayload.Type<TradeCompletePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "trade_complete"));

    /** Nothing goes on the wire: the channel alone is the message. */
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeCompletePayload> CODEC = StreamCodec.of(
            (buf, payload) -> {
            },
            buf -> new TradeCompletePayload()
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
