/*
 * Sends a single plot id from client to server. The id is the whole body, written by write and
 * taken back by read as one VarInt. type() hands back TYPE so handlers can tell this channel from
 * the other plot requests that carry the same single int.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound request for the permissions screen of a plot.
 */
public record RequestPermissionsPayload(int spotId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RequestPermissionsPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "request_permissions"));
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestPermissionsPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, RequestPermissionsPayload payload) {
        // Ids up to 127 fit in one byte and up to 2097151 in three, but a negative id always takes
        // five.
        buf.writeVarInt(payload.spotId());
    }

    private static RequestPermissionsPayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        return new RequestPermissionsPayload(spotId);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
