package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound save of the shop edit mode's changes.
 */
public record ShopSaveEditPayload() implements CustomPacketPayload {
    /**
     * The record has no fields, so every instance is equal; the handler learns only that the
     * sender asked for a save.
     */
    public static final CustomPacketPayload.Type<ShopSaveEditPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_save_edit"));

    /** Nothing goes on the wire: the channel alone is the message. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopSaveEditPayload> CODEC = StreamCodec.of(
            (buf, payload) -> {
            },
            buf -> new ShopSaveEditPayload()
    );

    /**
     * The type ties the payload to the id above when it is sent.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
