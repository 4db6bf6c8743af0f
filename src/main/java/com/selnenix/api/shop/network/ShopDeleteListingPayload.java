/*
 * Carries one listing id from client to server, written by write and read back by read behind
 * CODEC. ShopPayloadTypes registers it as serverbound.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound removal of a shop listing.
 */
public record ShopDeleteListingPayload(int listingId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ShopDeleteListingPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_delete_listing"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopDeleteListingPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, ShopDeleteListingPayload payload) {
        // A VarInt takes one byte for ids 0 to 127 and more bytes as the value grows, up to five.
        // A negative id always takes five.
        buf.writeVarInt(payload.listingId());
    }

    /**
     * Reads the same single VarInt back. The id is not range-checked while decoding.
     */
    private static ShopDeleteListingPayload read(RegistryFriendlyByteBuf buf) {
        int listingId = buf.readVarInt();
        return new ShopDeleteListingPayload(listingId);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
