/*
 * Tells the client, as one boolean, whether the backend it is on plays the farm role. write puts
 * the flag out as a single byte and read turns it back into a record. TYPE names the channel both
 * sides use.
 */
package com.selnenix.api.help.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound role of the backend the player is on: true on a farm server.
 */
public record ServerRolePayload(boolean isFarm) implements CustomPacketPayload {
    /**
     * Channel id that payload registration keys on; a peer using a different id would not decode
     * this payload.
     */
    public static final CustomPacketPayload.Type<ServerRolePayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "server_role"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ServerRolePayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, ServerRolePayload payload) {
        buf.writeBoolean(payload.isFarm());
    }

    private static ServerRolePayload read(RegistryFriendlyByteBuf buf) {
        // One byte is read, and readBoolean treats any nonzero byte as true.
        boolean isFarm = buf.readBoolean();
        return new ServerRolePayload(isFarm);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
