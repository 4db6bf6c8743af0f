/*
 * Carries which social hub tab the client wants, as the enum's ordinal in a VarInt. read turns the
 * number back into a SocialHubTab and refuses numbers outside the enum.
 */
package com.selnenix.api.social.network;

import com.selnenix.api.social.SocialHubTab;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound request for the snapshot of a social hub tab.
 */
public record SocialHubRequestPayload(SocialHubTab tab) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SocialHubRequestPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "social_hub_request"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SocialHubRequestPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, SocialHubRequestPayload payload) {
        // Sending the ordinal ties the wire to declaration order: FRIENDS is 0 and PARTY is 1.
        // Reordering or inserting constants in SocialHubTab changes what a sent number means
        // unless both sides are rebuilt together.
        buf.writeVarInt(payload.tab().ordinal());
    }

    private static SocialHubRequestPayload read(RegistryFriendlyByteBuf buf) {
        int tabOrdinal = buf.readVarInt();
        // With two tabs, only 0 and 1 pass. A 2 or a negative value throws
        // IllegalArgumentException instead of failing with an array index error.
        if (tabOrdinal < 0 || tabOrdinal >= SocialHubTab.values().length) {
            throw new IllegalArgumentException("unknown social hub tab " + tabOrdinal);
        }
        SocialHubTab tab = SocialHubTab.values()[tabOrdinal];
        return new SocialHubRequestPayload(tab);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
