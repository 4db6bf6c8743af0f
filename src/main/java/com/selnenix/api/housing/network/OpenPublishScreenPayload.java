/*
 * Tells the client to open the publish screen for a selected area given by two corners on X and Z.
 * The four coordinates go out as VarInts in minX, minZ, maxX, maxZ order and come back in the same
 * order. TYPE is registered for clientbound play.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound request to open the publish screen for the selected area.
 */
public record OpenPublishScreenPayload(int minX, int minZ, int maxX, int maxZ) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenPublishScreenPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "open_publish_screen"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenPublishScreenPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, OpenPublishScreenPayload payload) {
        // Coordinates may be negative, and a VarInt uses five bytes for any negative int. For
        // example, -1 takes five bytes while 100 takes one.
        buf.writeVarInt(payload.minX());
        buf.writeVarInt(payload.minZ());
        buf.writeVarInt(payload.maxX());
        buf.writeVarInt(payload.maxZ());
    }

    private static OpenPublishScreenPayload read(RegistryFriendlyByteBuf buf) {
        // Read order mirrors write, and nothing in the codec checks that a min value is not above
        // its max.
        int minX = buf.readVarInt();
        int minZ = buf.readVarInt();
        int maxX = buf.readVarInt();
        int maxZ = buf.readVarInt();
        return new OpenPublishScreenPayload(minX, minZ, maxX, maxZ);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
