/*
 * Carries a single long coin amount from client to server; write and read handle it as one fixed
 * eight-byte field.
 */
package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound coins this side offers.
 */
public record TradeCoinOfferPayload(long amount) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<TradeCoinOfferPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "trade_coin_offer"));
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeCoinOfferPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, TradeCoinOfferPayload payload) {
        // The value goes out as is, with no range check here, so zero and negative amounts reach
        // the receiver unchanged.
        buf.writeLong(payload.amount());
    }

    private static TradeCoinOfferPayload read(RegistryFriendlyByteBuf buf) {
        // readLong takes back exactly the eight big-endian bytes writeLong put, so a value such as
        // 1500 arrives as 1500.
        long amount = buf.readLong();
        return new TradeCoinOfferPayload(amount);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
