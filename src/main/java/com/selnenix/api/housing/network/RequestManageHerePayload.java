package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound request for the manage screen of the plot the player stands in.
 */
public record RequestManageHerePayload() implements CustomPacketPayload {
    /**
     * Channel id of this payload; both sides must register the same id. The record has no
     * components, so all its instances are equal.
     */
    public static final CustomPacketPayload.Type<RequestManageHerePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "request_manage_here"));

    /** Nothing goes on the wire: the channel alone is the message. */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestManageHerePayload> CODEC = StreamCodec.of(
            (buf, payload) -> {
            },
            buf -> new RequestManageHerePayload()
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
