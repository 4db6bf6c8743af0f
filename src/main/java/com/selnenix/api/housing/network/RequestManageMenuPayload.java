/*
 * Carries one plot id from client to server as a custom play payload. CODEC routes encoding
 * through write and decoding through read, which mirror each other on a single VarInt. type()
 * returns TYPE so the payload registry can pick this codec for the channel.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound request for the manage screen of an owned plot.
 */
public record RequestManageMenuPayload(int spotId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RequestManageMenuPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "request_manage_menu"));
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestManageMenuPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, RequestManageMenuPayload payload) {
        // A VarInt takes 1 byte for ids 0 to 127 and 2 bytes for 128 to 16383, while a negative id
        // always costs the full 5 bytes.
        buf.writeVarInt(payload.spotId());
    }

    private static RequestManageMenuPayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        return new RequestManageMenuPayload(spotId);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
