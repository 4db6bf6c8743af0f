/*
 * Carries one screen id from server to client so the client can open the matching help screen. The
 * codec writes the id as a length-prefixed UTF-8 string through write and rebuilds the record
 * through read. Both sides key the payload on TYPE.
 */
package com.selnenix.api.help.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound request to open a help screen by id; "menu" means the main menu.
 */
public record OpenHelpScreenPayload(String screenId) implements CustomPacketPayload {
    /**
     * The channel id that payload registration pairs with CODEC; sender and receiver must agree on
     * it exactly.
     */
    public static final CustomPacketPayload.Type<OpenHelpScreenPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "open_help_screen"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenHelpScreenPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, OpenHelpScreenPayload payload) {
        // writeUtf and readUtf both apply the buffer's default maximum string length, so an id
        // longer than that fails on the sending side.
        buf.writeUtf(payload.screenId());
    }

    private static OpenHelpScreenPayload read(RegistryFriendlyByteBuf buf) {
        String screenId = buf.readUtf();
        return new OpenHelpScreenPayload(screenId);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
