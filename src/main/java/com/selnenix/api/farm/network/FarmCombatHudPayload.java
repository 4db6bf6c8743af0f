/*
 * Sends the seconds left in the combat tag from server to client. FarmPayloadTypes registers it as
 * clientbound, and its whole body is a single VarInt.
 */
package com.selnenix.api.farm.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound seconds left in combat tag; 0 means none.
 */
public record FarmCombatHudPayload(int secondsRemaining) implements CustomPacketPayload {
    /**
     * The id must be the same on both sides for the client to decode the packet.
     */
    public static final CustomPacketPayload.Type<FarmCombatHudPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "farm_combat_hud"));
    public static final StreamCodec<RegistryFriendlyByteBuf, FarmCombatHudPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, FarmCombatHudPayload payload) {
        // The 0 that means no tag encodes as the one byte 0x00; 15 also fits in one byte, while
        // 200 needs two.
        buf.writeVarInt(payload.secondsRemaining());
    }

    private static FarmCombatHudPayload read(RegistryFriendlyByteBuf buf) {
        // Reads the count back exactly as written.
        int secondsRemaining = buf.readVarInt();
        return new FarmCombatHudPayload(secondsRemaining);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Gives the registry the id that selects CODEC.
        return TYPE;
    }
}
