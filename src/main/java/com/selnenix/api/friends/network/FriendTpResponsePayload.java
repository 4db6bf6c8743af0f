/*
 * Carries the answer to a friend's teleport request from client to server. FriendPayloadTypes
 * registers it as serverbound, and the layout is one boolean byte, then the 16-byte uuid, 17 bytes
 * in all.
 */
package com.selnenix.api.friends.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound answer to a friend's teleport request: accept or refuse, and the uuid of the friend
 * who asked.
 */
public record FriendTpResponsePayload(boolean accept, UUID fromUuid) implements CustomPacketPayload {
    /**
     * Client and server must both register this id for the answer to be matched to CODEC.
     */
    public static final CustomPacketPayload.Type<FriendTpResponsePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "friend_tp_response"));
    public static final StreamCodec<RegistryFriendlyByteBuf, FriendTpResponsePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, FriendTpResponsePayload payload) {
        // read takes this byte first, so swapping the two writes on one side only would mix the
        // flag with the first byte of the uuid.
        buf.writeBoolean(payload.accept());
        // Sixteen bytes, as two longs with the most significant first.
        buf.writeUUID(payload.fromUuid());
    }

    private static FriendTpResponsePayload read(RegistryFriendlyByteBuf buf) {
        boolean accept = buf.readBoolean();
        UUID fromUuid = buf.readUUID();
        return new FriendTpResponsePayload(accept, fromUuid);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Gives the registry the id that selects CODEC.
        return TYPE;
    }
}
