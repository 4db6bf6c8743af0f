/*
 * Carries one player's UUID from client to server as the target of a party invite. write puts it
 * as 16 bytes through writeUUID, read takes it back, and type() returns TYPE for dispatch.
 */
package com.selnenix.api.party.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound party invite to the target player.
 */
public record PartyInviteRequestPayload(UUID targetUuid) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PartyInviteRequestPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "party_invite_request"));
    public static final StreamCodec<RegistryFriendlyByteBuf, PartyInviteRequestPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, PartyInviteRequestPayload payload) {
        // The UUID is written with no presence flag, so only a non-null targetUuid round-trips,
        // and the reader always gets a full 16-byte value.
        buf.writeUUID(payload.targetUuid());
    }

    private static PartyInviteRequestPayload read(RegistryFriendlyByteBuf buf) {
        UUID targetUuid = buf.readUUID();
        return new PartyInviteRequestPayload(targetUuid);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
