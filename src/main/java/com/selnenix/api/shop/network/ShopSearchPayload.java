/*
 * Carries the search text typed on the client to the server as one string, through write and read
 * behind CODEC. ShopPayloadTypes registers it as serverbound.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound search text for the shop's search tab.
 */
public record ShopSearchPayload(String query) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ShopSearchPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_search"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopSearchPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, ShopSearchPayload payload) {
        // writeUtf sends the UTF-8 byte length as a VarInt and then the bytes, so an empty query
        // costs a single byte.
        buf.writeUtf(payload.query());
    }

    /**
     * readUtf reads that length prefix and then the string. Nothing here trims or checks the
     * query.
     */
    private static ShopSearchPayload read(RegistryFriendlyByteBuf buf) {
        String query = buf.readUtf();
        return new ShopSearchPayload(query);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
