/*
 * Carries a player's answer to a friend request from client to server. FriendPayloadTypes
 * registers it as serverbound, and the layout matches the duel invite answer: one boolean byte,
 * then the 16-byte uuid.
 */
package com.selnenix.api.friends.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound answer to a friend request: accept or refuse, and the uuid of the player who asked.
 */
public record FriendInviteResponsePayload(boolean accept, UUID fromUuid) implements CustomPacketPayload {
    /**
     * Client and server must both register this id for the answer to be matched to CODEC.
     */
    public static final CustomPacketPayload.Type<FriendInviteResponsePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "friend_invite_response"));
    public static final StreamCodec<RegistryFriendlyByteBuf, FriendInviteResponsePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, FriendInviteResponsePayload payload) {
        // read takes this byte first, so the order of the two writes must not change on one side
        // only.
        buf.writeBoolean(payload.accept());
        // Sixteen bytes, as two longs with the most significant first.
        buf.writeUUID(payload.fromUuid());
    }

    private static FriendInviteResponsePayload read(RegistryFriendlyByteBuf buf) {
        boolean accept = buf.readBoolean();
        UUID fromUuid = buf.readUUID();
        return new FriendInviteResponsePayload(accept, fromUuid);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Gives the registry the id that selects CODEC.
        return TYPE;
    }
}
