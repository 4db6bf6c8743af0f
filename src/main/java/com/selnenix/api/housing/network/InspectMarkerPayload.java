/*
 * Asks the server, by plot id, to inspect the plot behind a for-sale marker. The id travels as a
 * VarInt written by write and read back by read. TYPE names the channel registered for serverbound
 * play.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound request to inspect the plot of a for-sale marker.
 */
public record InspectMarkerPayload(int spotId) implements CustomPacketPayload {
    /**
     * Shares its wire layout with buy_spot, a single VarInt id, so only this channel id tells the
     * two requests apart.
     */
    public static final CustomPacketPayload.Type<InspectMarkerPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "inspect_marker"));
    public static final StreamCodec<RegistryFriendlyByteBuf, InspectMarkerPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, InspectMarkerPayload payload) {
        buf.writeVarInt(payload.spotId());
    }

    private static InspectMarkerPayload read(RegistryFriendlyByteBuf buf) {
        // Mirrors write; a VarInt longer than five bytes makes decoding fail.
        int spotId = buf.readVarInt();
        return new InspectMarkerPayload(spotId);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
