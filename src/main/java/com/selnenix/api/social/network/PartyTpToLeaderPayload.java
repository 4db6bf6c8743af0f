/*
 * Asks the server to teleport the sender to their party leader, with no data of its own.
 * SocialPayloadTypes registers it as serverbound.
 */
package com.selnenix.api.social.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound teleport to the party leader.
 */
public record PartyTpToLeaderPayload() implements CustomPacketPayload {
    /**
     * Because the body is empty, this id alone identifies the request. The party snapshot's
     * toLeaderCooldownSeconds tells the client how long until the request may be made again.
     */
    public static final CustomPacketPayload.Type<PartyTpToLeaderPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "party_tp_to_leader"));

    /** Nothing goes on the wire: the channel alone is the message. */
    public static final StreamCodec<RegistryFriendlyByteBuf, PartyTpToLeaderPayload> CODEC = StreamCodec.of(
            (buf, payload) -> {
            },
            buf -> new PartyTpToLeaderPayload()
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
