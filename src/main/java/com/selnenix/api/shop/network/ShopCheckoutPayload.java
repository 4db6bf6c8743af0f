/*
 * Carries a client's checkout request to the server as one boolean: true sells what is offered,
 * false buys the cart. The codec writes that boolean and reads it back into a new payload.
 */
package com.selnenix.api.shop.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound checkout: sell what is offered when selling, else buy the cart.
 */
public record ShopCheckoutPayload(boolean selling) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ShopCheckoutPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_checkout"));
    /**
     * StreamCodec.of takes the encoder first and then the decoder.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopCheckoutPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, ShopCheckoutPayload payload) {
        buf.writeBoolean(payload.selling());
    }

    private static ShopCheckoutPayload read(RegistryFriendlyByteBuf buf) {
        boolean selling = buf.readBoolean();
        return new ShopCheckoutPayload(selling);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Returning TYPE lets the networking layer match this payload to its registered codec.
        return TYPE;
    }
}
