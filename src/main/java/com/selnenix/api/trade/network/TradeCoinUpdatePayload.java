/*
 * Carries two longs from server to client, the receiving player's own coin offer and the
 * partner's, as sixteen bytes in a fixed order.
 */
package com.selnenix.api.trade.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound coins each side offers.
 */
public record TradeCoinUpdatePayload(long myCoins, long theirCoins) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<TradeCoinUpdatePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "trade_coin_update"));
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeCoinUpdatePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, TradeCoinUpdatePayload payload) {
        // Each value is eight bytes, so the partner's amount always starts at byte 8.
        buf.writeLong(payload.myCoins());
        buf.writeLong(payload.theirCoins());
    }

    private static TradeCoinUpdatePayload read(RegistryFriendlyByteBuf buf) {
        // Example: myCoins 500 and theirCoins 120 write 500 then 120; reading in the other order
        // would show each side the partner's amount as its own.
        long myCoins = buf.readLong();
        long theirCoins = buf.readLong();
        return new TradeCoinUpdatePayload(myCoins, theirCoins);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
