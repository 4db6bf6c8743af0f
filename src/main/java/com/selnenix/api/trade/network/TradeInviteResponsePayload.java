/*
 * Carries the same two fields as TradeInviteClickPayload from client to server: one byte for
 * accept, then the asker's uuid as two longs, seventeen bytes in all.
 */
package com.selnenix.api.trade.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound answer to a trade request: accept or refuse, and the uuid of the player who asked.
 */
public record TradeInviteResponsePayload(boolean accept, UUID fromUuid) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<TradeInviteResponsePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "trade_invite_response"));
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeInviteResponsePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, TradeInviteResponsePayload payload) {
        buf.writeBoolean(payload.accept());
        // writeUUID calls the uuid's bit getters, so a null fromUuid throws here; it puts the most
        // significant long first and the least significant second.
        buf.writeUUID(payload.fromUuid());
    }

    private static TradeInviteResponsePayload read(RegistryFriendlyByteBuf buf) {
        // readBoolean treats any non-zero byte as true, so only a zero byte decodes as refuse.
        boolean accept = buf.readBoolean();
        UUID fromUuid = buf.readUUID();
        return new TradeInviteResponsePayload(accept, fromUuid);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
