/*
 * Asks the server to take the sender out of their party and carries no data. SocialPayloadTypes
 * registers it as serverbound.
 */
package com.selnenix.api.social.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound leave of the player's party.
 */
public record PartyLeavePayload() implements CustomPacketPayload {
    /**
     * With an empty body, this id is the only thing telling a leave apart from the other fieldless
     * social messages, so it must stay unique among the registered ids.
     */
    public static final CustomPacketPayload.Type<PartyLeavePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "party_leave"));

    /** Nothing goes on the wire: the channel alone is the message. */
    public static final StreamCodec<RegistryFriendlyByteBuf, PartyLeavePayload> CODEC = StreamCodec.of(
            (buf, payload) -> {
            },
            buf -> new PartyLeavePayload()
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
