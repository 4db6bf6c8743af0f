/*
 * Carries a duel challenge from client to server. DuelPayloadTypes registers it as serverbound;
 * unlike the invite answer, the uuid comes first and the boolean last, 17 bytes in all.
 */
package com.selnenix.api.duel.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound duel challenge to the target player; centerIsChallenger asks for the arena centre at
 * the challenger.
 */
public record DuelRequestPayload(UUID targetUuid, boolean centerIsChallenger) implements CustomPacketPayload {
    /**
     * Client and server must both register this same id for the request to be matched to CODEC.
     */
    public static final CustomPacketPayload.Type<DuelRequestPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "duel_request"));
    public static final StreamCodec<RegistryFriendlyByteBuf, DuelRequestPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, DuelRequestPayload payload) {
        // Two longs, most significant first, 16 bytes that read must take before the flag.
        buf.writeUUID(payload.targetUuid());
        // A single byte, read back by readBoolean.
        buf.writeBoolean(payload.centerIsChallenger());
    }

    private static DuelRequestPayload read(RegistryFriendlyByteBuf buf) {
        UUID targetUuid = buf.readUUID();
        boolean centerIsChallenger = buf.readBoolean();
        return new DuelRequestPayload(targetUuid, centerIsChallenger);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // The registry pairs the payload with CODEC through this id.
        return TYPE;
    }
}
