/*
 * Carries a plot id from client to server so the server can act on that plot. The single field is
 * written and read as a VarInt, and type() returns TYPE so the payload registry can pick CODEC for
 * it.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound request to set the plot's teleport point where the player stands.
 */
public record SetHouseTpPayload(int spotId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SetHouseTpPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "set_house_tp"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SetHouseTpPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, SetHouseTpPayload payload) {
        // No position is sent, so any location has to come from the receiver's own state.
        buf.writeVarInt(payload.spotId());
    }

    private static SetHouseTpPayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        return new SetHouseTpPayload(spotId);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
