/*
 * Opens the client's edit screen for a plot with its id, name, price, X and Z size and icon item
 * id. The first five fields use the same layout as OpenBuyScreenPayload, and the icon follows as a
 * trailing string. write and read must keep that order, and TYPE is registered for clientbound
 * play.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound request to open the edit screen of a plot.
 */
public record OpenEditSpotPayload(
        int spotId,
        String name,
        long price,
        int sizeX,
        int sizeZ,
        String iconItem
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenEditSpotPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "open_edit_spot"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenEditSpotPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, OpenEditSpotPayload payload) {
        buf.writeVarInt(payload.spotId());
        buf.writeUtf(payload.name());
        buf.writeLong(payload.price());
        buf.writeVarInt(payload.sizeX());
        buf.writeVarInt(payload.sizeZ());
        // The icon id goes out as a raw string; this codec does not normalize it, so the client
        // receives exactly what the sender put in.
        buf.writeUtf(payload.iconItem());
    }

    private static OpenEditSpotPayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        String name = buf.readUtf();
        long price = buf.readLong();
        int sizeX = buf.readVarInt();
        int sizeZ = buf.readVarInt();
        // This is the last field read, so a sender that left out the icon would leave this read
        // short of bytes and decoding would fail.
        String iconItem = buf.readUtf();
        return new OpenEditSpotPayload(spotId, name, price, sizeX, sizeZ, iconItem);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
