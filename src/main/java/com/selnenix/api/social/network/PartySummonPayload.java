package com.selnenix.api.social.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound summon of the party to the leader.
 */
public record PartySummonPayload() implements CustomPacketPayload {
    /**
     * The record has no fields, so the only input the handler gets is the sending player.
     */
    public static final CustomPacketPayload.Type<PartySummonPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "party_summon"));

    /** Nothing goes on the wire: the channel alone is the message. */
    public static final StreamCodec<RegistryFriendlyByteBuf, PartySummonPayload> CODEC = StreamCodec.of(
            (buf, payload) -> {
            },
            buf -> new PartySummonPayload()
    );

    /**
     * The type ties the payload to the id above when it is sent.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
