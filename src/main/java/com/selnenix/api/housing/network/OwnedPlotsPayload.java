/*
 * Sends the client the block areas of the plots the player owns, as a list of Plot rectangles on X
 * and Z. On the wire the list is a VarInt count followed by four VarInt coordinates per plot,
 * written by Plot.write and read by Plot.read in the same order. The compact constructor stores an
 * unmodifiable copy and turns null into an empty list.
 */
package com.selnenix.api.housing.network;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound plots the player owns.
 */
public record OwnedPlotsPayload(List<Plot> plots) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OwnedPlotsPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "owned_plots"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OwnedPlotsPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Keeps an unmodifiable copy of the list; null becomes empty. */
    public OwnedPlotsPayload {
        // List.copyOf throws on a null element, so a list with a null plot fails at construction.
        plots = plots == null ? List.of() : List.copyOf(plots);
    }

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, OwnedPlotsPayload payload) {
        // An empty list encodes as a single zero byte and decodes back to an empty list.
        buf.writeCollection(payload.plots(), Plot::write);
    }

    private static OwnedPlotsPayload read(RegistryFriendlyByteBuf buf) {
        // Reads the count, then that many plots; the constructor copies the result once more.
        List<Plot> plots = buf.readList(Plot::read);
        return new OwnedPlotsPayload(plots);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** A plot's block area, max exclusive. */
    public record Plot(int minX, int minZ, int maxX, int maxZ) {
        /**
         * With max exclusive, the width is maxX minus minX: minX 0 and maxX 16 describe a plot 16
         * blocks wide.
         */
        private static void write(FriendlyByteBuf buf, Plot value) {
            buf.writeVarInt(value.minX());
            buf.writeVarInt(value.minZ());
            buf.writeVarInt(value.maxX());
            buf.writeVarInt(value.maxZ());
        }

        private static Plot read(FriendlyByteBuf buf) {
            int minX = buf.readVarInt();
            int minZ = buf.readVarInt();
            int maxX = buf.readVarInt();
            int maxZ = buf.readVarInt();
            return new Plot(minX, minZ, maxX, maxZ);
        }
    }
}
