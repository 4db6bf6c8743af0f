/*
 * Gives the client what the buy screen needs for one plot for sale: its id, name, price and size
 * along X and Z. write emits the fields in record order as VarInt, string, long, VarInt, VarInt,
 * and read takes them back in that same sequence. TYPE is registered for clientbound play.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound request to open the buy screen of a plot for sale.
 */
public record OpenBuyScreenPayload(
        int spotId,
        String name,
        long price,
        int sizeX,
        int sizeZ
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenBuyScreenPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "open_buy_screen"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenBuyScreenPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, OpenBuyScreenPayload payload) {
        buf.writeVarInt(payload.spotId());
        // Written with no presence flag, unlike the optional names in OpenPermissionsPayload, so
        // name must be non-null.
        buf.writeUtf(payload.name());
        buf.writeLong(payload.price());
        buf.writeVarInt(payload.sizeX());
        buf.writeVarInt(payload.sizeZ());
    }

    private static OpenBuyScreenPayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        String name = buf.readUtf();
        // The price sits between the name and the sizes; reading out of order would shift every
        // later field.
        long price = buf.readLong();
        int sizeX = buf.readVarInt();
        int sizeZ = buf.readVarInt();
        return new OpenBuyScreenPayload(spotId, name, price, sizeX, sizeZ);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
