/*
 * Sends the name of the player's current farm zone from server to client. FarmPayloadTypes
 * registers it as clientbound, and the name is its only field.
 */
package com.selnenix.api.farm.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound name of the farm zone the player is in.
 */
public record FarmZoneHudPayload(String zone) implements CustomPacketPayload {
    /**
     * The id must be the same on both sides for the client to decode the packet.
     */
    public static final CustomPacketPayload.Type<FarmZoneHudPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "farm_zone_hud"));
    public static final StreamCodec<RegistryFriendlyByteBuf, FarmZoneHudPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, FarmZoneHudPayload payload) {
        // The name goes out as a VarInt byte length followed by its UTF-8 bytes, so "Mine" takes
        // five bytes.
        buf.writeUtf(payload.zone());
    }

    private static FarmZoneHudPayload read(RegistryFriendlyByteBuf buf) {
        // readUtf without an argument applies the buffer's default maximum length.
        String zone = buf.readUtf();
        return new FarmZoneHudPayload(zone);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Gives the registry the id that selects CODEC.
        return TYPE;
    }
}
