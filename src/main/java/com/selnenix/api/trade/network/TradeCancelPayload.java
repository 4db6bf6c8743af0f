/*
 * Carries a single reason string on one channel id that is registered for both directions; the
 * codec hands encoding to write and decoding to read.
 */
package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Trade cancel, both ways: reason "" cancels the trade; from the client, "undo_ok" withdraws this
 * side's confirm.
 */
public record TradeCancelPayload(String reason) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<TradeCancelPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "trade_cancel"));
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeCancelPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, TradeCancelPayload payload) {
        // writeUtf puts a varint byte length before the UTF-8 bytes, so an empty reason costs a
        // single zero byte.
        buf.writeUtf(payload.reason());
    }

    private static TradeCancelPayload read(RegistryFriendlyByteBuf buf) {
        // With no limit argument, readUtf applies the buffer's default maximum string length.
        String reason = buf.readUtf();
        return new TradeCancelPayload(reason);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
