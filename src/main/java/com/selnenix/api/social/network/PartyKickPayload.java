/*
 * Carries the id of the party member to kick from client to server as one UUID, written and read
 * behind CODEC. SocialPayloadTypes registers it as serverbound.
 */
package com.selnenix.api.social.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound kick of a party member (leader only).
 */
public record PartyKickPayload(UUID targetUuid) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PartyKickPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "party_kick"));
    public static final StreamCodec<RegistryFriendlyByteBuf, PartyKickPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, PartyKickPayload payload) {
        // The UUID goes out as sixteen bytes, its two 64-bit halves, which read takes back in the
        // same order.
        buf.writeUUID(payload.targetUuid());
    }

    /**
     * The decoded id is passed on as is and may be any UUID.
     */
    private static PartyKickPayload read(RegistryFriendlyByteBuf buf) {
        UUID targetUuid = buf.readUUID();
        return new PartyKickPayload(targetUuid);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
