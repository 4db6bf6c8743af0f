/*
 * Carries four flags from server to client, each as one byte: the receiving player's confirm, the
 * partner's confirm, the receiver's send and the partner's send.
 */
package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound confirm and send state of both sides.
 */
public record TradeStatusPayload(
        boolean iConfirmed,
        boolean theyConfirmed,
        boolean iSent,
        boolean theySent
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<TradeStatusPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "trade_status"));
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeStatusPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, TradeStatusPayload payload) {
        // The order here sets the byte positions: confirm flags at bytes 0 and 1, send flags at
        // bytes 2 and 3.
        buf.writeBoolean(payload.iConfirmed());
        buf.writeBoolean(payload.theyConfirmed());
        buf.writeBoolean(payload.iSent());
        buf.writeBoolean(payload.theySent());
    }

    private static TradeStatusPayload read(RegistryFriendlyByteBuf buf) {
        // Example: when only this player has confirmed the bytes are 1 0 0 0; since readBoolean
        // treats any non-zero byte as true, only a zero byte reads as false.
        boolean iConfirmed = buf.readBoolean();
        boolean theyConfirmed = buf.readBoolean();
        boolean iSent = buf.readBoolean();
        boolean theySent = buf.readBoolean();
        return new TradeStatusPayload(iConfirmed, theyConfirmed, iSent, theySent);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
