/*
 * Carries one uuid, the player the sender wants to trade with, from client to server as exactly
 * sixteen bytes.
 */
package com.selnenix.api.trade.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound trade request to the target player.
 */
public record TradeRequestPayload(UUID targetUuid) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<TradeRequestPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "trade_request"));
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeRequestPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, TradeRequestPayload payload) {
        // writeUUID reads the uuid's two halves, so a null targetUuid throws here; unlike
        // TradeOpenPayload there is no presence flag.
        buf.writeUUID(payload.targetUuid());
    }

    private static TradeRequestPayload read(RegistryFriendlyByteBuf buf) {
        // The two longs come back most significant first, matching the order writeUUID used, so
        // the decoded uuid equals the one sent.
        UUID targetUuid = buf.readUUID();
        return new TradeRequestPayload(targetUuid);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
