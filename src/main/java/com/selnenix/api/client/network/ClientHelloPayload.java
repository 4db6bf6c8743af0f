package com.selnenix.api.client.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound hello the client sends on join: the api protocol number (1) and the mod's version,
 * so the server knows the client runs the mod.
 */
public record ClientHelloPayload(int protocol, String version) implements CustomPacketPayload {
    /**
     * Both sides look the payload up by this id, so the client and the server must register the
     * same id with the same codec.
     */
    public static final CustomPacketPayload.Type<ClientHelloPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "client_hello"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientHelloPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, ClientHelloPayload payload) {
        // As a VarInt, protocol 1 takes one byte, and any value from 0 to 127 does too.
        buf.writeVarInt(payload.protocol());
        buf.writeUtf(payload.version());
    }

    private static ClientHelloPayload read(RegistryFriendlyByteBuf buf) {
        int protocol = buf.readVarInt();
        String version = buf.readUtf();
        return new ClientHelloPayload(protocol, version);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
