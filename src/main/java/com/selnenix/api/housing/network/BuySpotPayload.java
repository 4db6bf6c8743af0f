/*
 * Sends the id of the plot the player wants to buy from client to server. The codec writes the id
 * as a VarInt and reads it back the same way. TYPE is registered as a serverbound play payload.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound purchase of a plot.
 */
public record BuySpotPayload(int spotId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<BuySpotPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "buy_spot"));
    public static final StreamCodec<RegistryFriendlyByteBuf, BuySpotPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, BuySpotPayload payload) {
        // A VarInt takes one to five bytes, fewer for small non-negative ids; a negative id always
        // takes five. For example, id 300 needs nine bits and so takes two bytes.
        buf.writeVarInt(payload.spotId());
    }

    private static BuySpotPayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        return new BuySpotPayload(spotId);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
