/*
 * Carries a request to teleport to a friend from client to server. FriendPayloadTypes registers it
 * as serverbound, and its whole body is the friend's 16-byte uuid.
 */
package com.selnenix.api.friends.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound request to teleport to a friend.
 */
public record FriendTpRequestPayload(UUID targetUuid) implements CustomPacketPayload {
    /**
     * Client and server must both register this id for the request to be matched to CODEC.
     */
    public static final CustomPacketPayload.Type<FriendTpRequestPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "friend_tp_request"));
    public static final StreamCodec<RegistryFriendlyByteBuf, FriendTpRequestPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, FriendTpRequestPayload payload) {
        // Two longs with the most significant first, which readUUID puts back together in the same
        // order.
        buf.writeUUID(payload.targetUuid());
    }

    private static FriendTpRequestPayload read(RegistryFriendlyByteBuf buf) {
        UUID targetUuid = buf.readUUID();
        return new FriendTpRequestPayload(targetUuid);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Gives the registry the id that selects CODEC.
        return TYPE;
    }
}
