/*
 * Sends the client a single coin total as a signed 64-bit value, written and read by the private
 * pair behind CODEC. ShopPayloadTypes registers it as clientbound.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound total in coins of what the player would sell.
 */
public record ShopSellTotalPayload(long total) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ShopSellTotalPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_sell_total"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopSellTotalPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, ShopSellTotalPayload payload) {
        // writeLong always uses eight bytes, unlike a VarInt. Large totals cost no more than small
        // ones, and negative values keep their sign.
        buf.writeLong(payload.total());
    }

    /**
     * Reads the eight bytes back unchanged, with no bounds applied.
     */
    private static ShopSellTotalPayload read(RegistryFriendlyByteBuf buf) {
        long total = buf.readLong();
        return new ShopSellTotalPayload(total);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
