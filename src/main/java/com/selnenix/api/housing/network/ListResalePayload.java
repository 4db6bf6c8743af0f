/*
 * Asks the server to list a plot for resale. The plot id goes out as a VarInt, followed by the
 * price as a fixed eight-byte long. write and read keep that order, and TYPE is registered for
 * serverbound play.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound request to put a plot up for resale at a price in coins.
 */
public record ListResalePayload(int spotId, long price) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ListResalePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "list_resale"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ListResalePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, ListResalePayload payload) {
        buf.writeVarInt(payload.spotId());
        // writeLong always uses eight bytes, whatever the price; any long value, zero or negative
        // included, is encoded as is.
        buf.writeLong(payload.price());
    }

    private static ListResalePayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        // The price is read second, after the VarInt id, matching the order in write.
        long price = buf.readLong();
        return new ListResalePayload(spotId, price);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
