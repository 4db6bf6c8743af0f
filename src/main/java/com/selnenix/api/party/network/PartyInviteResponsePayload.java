/*
 * Sends a player's answer to a party invite from client to server as a flag and a party UUID.
 * write and read keep the same order, one byte then 16 bytes, so every body is exactly 17 bytes.
 */
package com.selnenix.api.party.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound answer to a party invite: accept or refuse, and the party's id.
 */
public record PartyInviteResponsePayload(boolean accept, UUID partyId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PartyInviteResponsePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "party_invite_response"));
    public static final StreamCodec<RegistryFriendlyByteBuf, PartyInviteResponsePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, PartyInviteResponsePayload payload) {
        // Accept and refuse share the same layout. Swapping these two writes would make read take
        // the flag from the first byte of the UUID.
        buf.writeBoolean(payload.accept());
        buf.writeUUID(payload.partyId());
    }

    private static PartyInviteResponsePayload read(RegistryFriendlyByteBuf buf) {
        boolean accept = buf.readBoolean();
        UUID partyId = buf.readUUID();
        return new PartyInviteResponsePayload(accept, partyId);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
