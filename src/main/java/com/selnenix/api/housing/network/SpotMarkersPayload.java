package com.selnenix.api.housing.network;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound plots for sale near the player.
 */
public record SpotMarkersPayload(List<Marker> markers) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SpotMarkersPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "spot_markers"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SpotMarkersPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Keeps an unmodifiable copy of the list; null becomes empty. */
    public SpotMarkersPayload {
        // A null marker in the list throws here because List.copyOf rejects null elements.
        markers = markers == null ? List.of() : List.copyOf(markers);
    }

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, SpotMarkersPayload payload) {
        // Writes the count first, then each marker. An empty list gives a single zero count.
        buf.writeCollection(payload.markers(), Marker::write);
    }

    private static SpotMarkersPayload read(RegistryFriendlyByteBuf buf) {
        List<Marker> markers = buf.readList(Marker::read);
        return new SpotMarkersPayload(markers);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** A plot for sale: id, name, price in coins and its block area, max exclusive. */
    public record Marker(int id, String name, long price, int minX, int minZ, int maxX, int maxZ) {
        private static void write(FriendlyByteBuf buf, Marker value) {
            buf.writeVarInt(value.id());
            // The name has no presence flag, so the reader always expects a string here.
            buf.writeUtf(value.name());
            // The price is a fixed eight-byte long rather than a VarInt, so any value, negative
            // included, costs the same.
            buf.writeLong(value.price());
            // Bounds go in component order: minX, minZ, maxX, maxZ. With max exclusive, minX 0 and
            // maxX 16 span 16 blocks.
            buf.writeVarInt(value.minX());
            buf.writeVarInt(value.minZ());
            buf.writeVarInt(value.maxX());
            buf.writeVarInt(value.maxZ());
        }

        private static Marker read(FriendlyByteBuf buf) {
            int id = buf.readVarInt();
            String name = buf.readUtf();
            long price = buf.readLong();
            int minX = buf.readVarInt();
            int minZ = buf.readVarInt();
            int maxX = buf.readVarInt();
            int maxZ = buf.readVarInt();
            return new Marker(id, name, price, minX, minZ, maxX, maxZ);
        }
    }
}
