/*
 * Carries an X/Z rectangle, or a request to remove it, from server to client. write and read share
 * one fixed layout: a flag, then minX, minZ, maxX and maxZ as VarInts, so a change to one side
 * must be made on the other.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound outline of the area being selected; clear removes it.
 */
public record SelectionPreviewPayload(
        boolean clear,
        int minX,
        int minZ,
        int maxX,
        int maxZ
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SelectionPreviewPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "selection_preview"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SelectionPreviewPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, SelectionPreviewPayload payload) {
        // The coordinates follow even when clear is true, so the layout never varies and read
        // always consumes all five fields.
        buf.writeBoolean(payload.clear());
        // World coordinates are often negative, and a negative VarInt takes 5 bytes. For example,
        // minX -40 costs 5 bytes, while minX 40 costs 1.
        buf.writeVarInt(payload.minX());
        buf.writeVarInt(payload.minZ());
        buf.writeVarInt(payload.maxX());
        buf.writeVarInt(payload.maxZ());
    }

    private static SelectionPreviewPayload read(RegistryFriendlyByteBuf buf) {
        boolean clear = buf.readBoolean();
        int minX = buf.readVarInt();
        int minZ = buf.readVarInt();
        int maxX = buf.readVarInt();
        int maxZ = buf.readVarInt();
        return new SelectionPreviewPayload(clear, minX, minZ, maxX, maxZ);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
