/*
 * Sends an edit of a plot from client to server: an id, a name, a price, an icon item id string
 * and a flag. write and read handle the fields in one fixed order (VarInt, string, long, string,
 * boolean), and any change to one side must be matched on the other.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Serverbound edit of a published plot: name, price, icon item id, and whether the visit point
 * moves to the player.
 */
public record UpdateSpotPayload(
        int spotId,
        String name,
        long price,
        String iconItem,
        boolean updateVisit
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<UpdateSpotPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "update_spot"));
    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateSpotPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, UpdateSpotPayload payload) {
        buf.writeVarInt(payload.spotId());
        // name and iconItem have no presence flag, unlike the nullable fields elsewhere in this
        // package, so only non-null values round-trip.
        buf.writeUtf(payload.name());
        // price is a fixed 8-byte long rather than a VarInt, so even 0 costs 8 bytes.
        buf.writeLong(payload.price());
        buf.writeUtf(payload.iconItem());
        buf.writeBoolean(payload.updateVisit());
    }

    private static UpdateSpotPayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        String name = buf.readUtf();
        long price = buf.readLong();
        String iconItem = buf.readUtf();
        boolean updateVisit = buf.readBoolean();
        return new UpdateSpotPayload(spotId, name, price, iconItem, updateVisit);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
