/*
 * Asks the server, with one plot id, to act on that plot's resale listing. The id is the whole
 * payload, encoded by write and decoded by read as a single VarInt, and type() hands back TYPE.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound request to take a plot off resale.
 */
public record UnlistResalePayload(int spotId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<UnlistResalePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "unlist_resale"));
    public static final StreamCodec<RegistryFriendlyByteBuf, UnlistResalePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, UnlistResalePayload payload) {
        // Any int fits, but ids above 2097151 take 4 or more bytes, and negative ones take 5.
        buf.writeVarInt(payload.spotId());
    }

    private static UnlistResalePayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        return new UnlistResalePayload(spotId);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
