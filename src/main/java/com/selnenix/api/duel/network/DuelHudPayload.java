/*
 * Carries the duel HUD state from server to client. DuelPayloadTypes registers it as clientbound,
 * and CODEC turns it into bytes and back through write and read, so both sides must use the same
 * layout: one byte, then a VarInt.
 */
package com.selnenix.api.duel.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound duel HUD state: phase 0 = off, 1 = countdown, 2 = timer, 3 = "FIGHT";
 * secondsRemaining is the countdown or the time left.
 */
public record DuelHudPayload(byte phase, int secondsRemaining) implements CustomPacketPayload {
    /**
     * The id keys both the registry entry and the packet on the wire, so client and server must
     * use the same one.
     */
    public static final CustomPacketPayload.Type<DuelHudPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "duel_hud"));
    public static final StreamCodec<RegistryFriendlyByteBuf, DuelHudPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, DuelHudPayload payload) {
        // The phase takes exactly one byte and is read back as the same signed byte; the codec
        // does not check it against the phases 0 to 3.
        buf.writeByte(payload.phase());
        // A VarInt keeps small counts short: 5 takes one byte, and 300 takes two (0xAC 0x02).
        buf.writeVarInt(payload.secondsRemaining());
    }

    private static DuelHudPayload read(RegistryFriendlyByteBuf buf) {
        byte phase = buf.readByte();
        int secondsRemaining = buf.readVarInt();
        return new DuelHudPayload(phase, secondsRemaining);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Lets the networking layer find the id, and through it the codec, for this payload.
        return TYPE;
    }
}
