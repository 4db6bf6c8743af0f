/*
 * Carries no data: a payload arriving on this channel is itself the claim. CODEC writes nothing
 * and decodes a fresh empty record, and type() returns TYPE so handlers can match it.
 */
package com.selnenix.api.loginreward.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound claim of today's login reward.
 */
public record ClaimLoginRewardPayload() implements CustomPacketPayload {
    /**
     * Receivers tell this message apart from the board request, which is also empty, only by this
     * id.
     */
    public static final CustomPacketPayload.Type<ClaimLoginRewardPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "claim_login_reward"));

    /** Nothing goes on the wire: the channel alone is the message. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClaimLoginRewardPayload> CODEC = StreamCodec.of(
            (buf, payload) -> {
            },
            buf -> new ClaimLoginRewardPayload()
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
