/*
 * Carries a listing id and its new coin price from client to server, encoded as a VarInt and then
 * a fixed eight-byte long. ShopPayloadTypes registers it as serverbound.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound new price in coins of a shop listing.
 */
public record ShopUpdatePricePayload(int listingId, long price) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ShopUpdatePricePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_update_price"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopUpdatePricePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, ShopUpdatePricePayload payload) {
        // The id goes first and the price second, and read takes them in the same order. For
        // example, id 5 with price 1000 takes one byte plus eight, nine in all.
        buf.writeVarInt(payload.listingId());
        buf.writeLong(payload.price());
    }

    /**
     * Neither the price's sign nor the id's range is checked while decoding.
     */
    private static ShopUpdatePricePayload read(RegistryFriendlyByteBuf buf) {
        int listingId = buf.readVarInt();
        long price = buf.readLong();
        return new ShopUpdatePricePayload(listingId, price);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
