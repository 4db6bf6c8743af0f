/*
 * Sends the kind of zone wall hint near the player from server to client. FarmPayloadTypes
 * registers it as clientbound, and the kind is its only field, one string.
 */
package com.selnenix.api.farm.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound zone wall hint kind near the player; "" means no hint.
 */
public record FarmZoneWallHintPayload(String kind) implements CustomPacketPayload {
    /**
     * The id must be the same on both sides for the client to decode the packet.
     */
    public static final CustomPacketPayload.Type<FarmZoneWallHintPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "farm_zone_wall_hint"));
    public static final StreamCodec<RegistryFriendlyByteBuf, FarmZoneWallHintPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, FarmZoneWallHintPayload payload) {
        // The empty kind encodes as the single length byte 0, and read turns it back into "".
        buf.writeUtf(payload.kind());
    }

    private static FarmZoneWallHintPayload read(RegistryFriendlyByteBuf buf) {
        String kind = buf.readUtf();
        return new FarmZoneWallHintPayload(kind);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Gives the registry the id that selects CODEC.
        return TYPE;
    }
}
