/*
 * Carries a player's answer to a duel invite from client to server. DuelPayloadTypes registers it
 * as serverbound, and the layout is fixed: one boolean byte, then the 16-byte uuid, 17 bytes in
 * all.
 */
package com.selnenix.api.duel.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound answer to a duel invite: accept or refuse, and the uuid of the player who
 * challenged.
 */
public record DuelInviteResponsePayload(boolean accept, UUID fromUuid) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<DuelInviteResponsePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "duel_invite_response"));
    public static final StreamCodec<RegistryFriendlyByteBuf, DuelInviteResponsePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, DuelInviteResponsePayload payload) {
        // read takes this byte first, so swapping the two writes on one side only would mix the
        // flag with the first byte of the uuid.
        buf.writeBoolean(payload.accept());
        // writeUUID puts the most significant long first, then the least significant one, and
        // readUUID takes them back in that order.
        buf.writeUUID(payload.fromUuid());
    }

    private static DuelInviteResponsePayload read(RegistryFriendlyByteBuf buf) {
        boolean accept = buf.readBoolean();
        UUID fromUuid = buf.readUUID();
        return new DuelInviteResponsePayload(accept, fromUuid);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Returning another type here would send the payload under another id and codec.
        return TYPE;
    }
}
