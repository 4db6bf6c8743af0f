/*
 * Carries the trade's opening data from server to client in a fixed field order: two names, the
 * side flag, an optional partner uuid and the fee percent; the uuid is the only field that may be
 * absent.
 */
package com.selnenix.api.trade.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound start of a trade: both names, whether this player is side A, the partner's uuid (may
 * be null) and the fee percent.
 */
public record TradeOpenPayload(
        String myName,
        String theirName,
        boolean isPlayerA,
        UUID theirUuid,
        int feePercent
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<TradeOpenPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "trade_open"));
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeOpenPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, TradeOpenPayload payload) {
        buf.writeUtf(payload.myName());
        buf.writeUtf(payload.theirName());
        buf.writeBoolean(payload.isPlayerA());
        // writeUUID cannot take null, so a presence byte comes first and the uuid's sixteen bytes
        // follow only when it is true.
        buf.writeBoolean(payload.theirUuid() != null);
        if (payload.theirUuid() != null) {
            buf.writeUUID(payload.theirUuid());
        }
        // As a varint the fee takes one byte for 0 to 127, so a fee of 5 is the single byte 5; a
        // negative value would take five bytes.
        buf.writeVarInt(payload.feePercent());
    }

    private static TradeOpenPayload read(RegistryFriendlyByteBuf buf) {
        String myName = buf.readUtf();
        String theirName = buf.readUtf();
        boolean isPlayerA = buf.readBoolean();
        // Mirrors the presence byte: false leaves theirUuid null without reading further, and
        // feePercent is then read straight after it.
        UUID theirUuid = buf.readBoolean() ? buf.readUUID() : null;
        int feePercent = buf.readVarInt();
        return new TradeOpenPayload(myName, theirName, isPlayerA, theirUuid, feePercent);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
