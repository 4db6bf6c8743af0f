/*
 * Sends the player's coin balance from server to client. EconomyPayloadTypes registers it as
 * clientbound, and the balance is its only field, a fixed 8-byte long.
 */
package com.selnenix.api.economy.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound coin balance of the player.
 */
public record BalanceUpdatePayload(long balance) implements CustomPacketPayload {
    /**
     * The id must match on both sides, or the client cannot pair the packet with CODEC.
     */
    public static final CustomPacketPayload.Type<BalanceUpdatePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "balance_update"));
    public static final StreamCodec<RegistryFriendlyByteBuf, BalanceUpdatePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, BalanceUpdatePayload payload) {
        // Unlike a VarInt, writeLong always takes 8 bytes, so balances up to Long.MAX_VALUE and
        // negative ones arrive unchanged.
        buf.writeLong(payload.balance());
    }

    private static BalanceUpdatePayload read(RegistryFriendlyByteBuf buf) {
        long balance = buf.readLong();
        return new BalanceUpdatePayload(balance);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Gives the registry the id that selects CODEC.
        return TYPE;
    }
}
