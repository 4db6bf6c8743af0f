/*
 * Sends the nearest-chest radar from server to client. FarmPayloadTypes registers it as
 * clientbound, and the layout is a VarInt distance followed by the direction as a length-prefixed
 * UTF-8 string.
 */
package com.selnenix.api.farm.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound distance and direction to the nearest chest; a negative distance means none.
 */
public record FarmChestRadarPayload(int distance, String direction) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<FarmChestRadarPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "farm_chest_radar"));
    public static final StreamCodec<RegistryFriendlyByteBuf, FarmChestRadarPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, FarmChestRadarPayload payload) {
        // A negative distance such as -1 still encodes, but as a VarInt it takes the full 5 bytes,
        // while 0 to 127 take one.
        buf.writeVarInt(payload.distance());
        // writeUtf first writes the text's UTF-8 byte length as a VarInt, then the bytes
        // themselves.
        buf.writeUtf(payload.direction());
    }

    private static FarmChestRadarPayload read(RegistryFriendlyByteBuf buf) {
        int distance = buf.readVarInt();
        String direction = buf.readUtf();
        return new FarmChestRadarPayload(distance, direction);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Gives the registry the id that selects CODEC.
        return TYPE;
    }
}
