/*
 * Sends the server a new plot to publish: its four corners, then name, price and icon item id.
 * write puts out the corners as VarInts, the name and icon as strings and the price as an
 * eight-byte long. read takes them back in the same order, and TYPE is registered for serverbound
 * play.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound publication of the selected area as a plot for sale: corners, name, price in coins
 * and icon item id.
 */
public record PublishSpotPayload(
        int minX,
        int minZ,
        int maxX,
        int maxZ,
        String name,
        long price,
        String iconItem
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PublishSpotPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "publish_spot"));
    public static final StreamCodec<RegistryFriendlyByteBuf, PublishSpotPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, PublishSpotPayload payload) {
        buf.writeVarInt(payload.minX());
        buf.writeVarInt(payload.minZ());
        buf.writeVarInt(payload.maxX());
        buf.writeVarInt(payload.maxZ());
        // name and iconItem are written with no presence flag, so both must be non-null.
        buf.writeUtf(payload.name());
        buf.writeLong(payload.price());
        // The icon goes out as given; HousingIcons.normalize is not applied in this codec.
        buf.writeUtf(payload.iconItem());
    }

    private static PublishSpotPayload read(RegistryFriendlyByteBuf buf) {
        int minX = buf.readVarInt();
        int minZ = buf.readVarInt();
        int maxX = buf.readVarInt();
        int maxZ = buf.readVarInt();
        String name = buf.readUtf();
        long price = buf.readLong();
        // The icon is read last, after the eight-byte price, matching the order in write.
        String iconItem = buf.readUtf();
        return new PublishSpotPayload(minX, minZ, maxX, maxZ, name, price, iconItem);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
