/*
 * Carries no data: a payload on this channel from the client is itself the request for the board.
 * CODEC writes nothing and builds a new empty record when reading, and type() returns TYPE for
 * dispatch.
 */
package com.selnenix.api.loginreward.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound request for the login reward board.
 */
public record RequestLoginRewardPayload() implements CustomPacketPayload {
    /**
     * Receivers tell this message apart from the empty claim payload only by this id.
     */
    public static final CustomPacketPayload.Type<RequestLoginRewardPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "request_login_reward"));

    /** Nothing goes on the wire: the channel alone is the message. */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestLoginRewardPayload> CODEC = StreamCodec.of(
            (buf, payload) -> {
            },
            buf -> new RequestLoginRewardPayload()
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
