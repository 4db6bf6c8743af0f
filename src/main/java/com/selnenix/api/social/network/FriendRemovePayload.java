/*
 * Carries the id of the friend to remove from client to server as one UUID, through write and read
 * behind CODEC. SocialPayloadTypes registers it as serverbound.
 */
package com.selnenix.api.social.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound removal of a friend.
 */
public record FriendRemovePayload(UUID targetUuid) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<FriendRemovePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "friend_remove"));
    public static final StreamCodec<RegistryFriendlyByteBuf, FriendRemovePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, FriendRemovePayload payload) {
        // writeUUID sends the UUID as its two 64-bit halves, most significant first, for sixteen
        // bytes in all.
        buf.writeUUID(payload.targetUuid());
    }

    /**
     * Reads the same sixteen bytes back. Whether the id names a friend is not known at this point.
     */
    private static FriendRemovePayload read(RegistryFriendlyByteBuf buf) {
        UUID targetUuid = buf.readUUID();
        return new FriendRemovePayload(targetUuid);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
