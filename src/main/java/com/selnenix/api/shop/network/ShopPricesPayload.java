/*
 * Sends the client a list of per-item price entries. The compact constructor freezes the list, and
 * write sends it as a count followed by each Entry, which read rebuilds the same way. Entry owns
 * the byte layout of one item, so its write and read must agree on field order. ShopPayloadTypes
 * registers it as clientbound.
 */
package com.selnenix.api.shop.network;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound shop prices by item id, shown in item tooltips.
 */
public record ShopPricesPayload(List<Entry> entries) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ShopPricesPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_prices"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopPricesPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Keeps an unmodifiable copy of the list; null becomes empty. */
    public ShopPricesPayload {
        entries = entries == null ? List.of() : List.copyOf(entries);
    }

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, ShopPricesPayload payload) {
        // writeCollection puts the entry count first as a VarInt. An empty list therefore costs
        // one byte, and the reader knows how many Entry.read calls to make.
        buf.writeCollection(payload.entries(), Entry::write);
    }

    private static ShopPricesPayload read(RegistryFriendlyByteBuf buf) {
        List<Entry> entries = buf.readList(Entry::read);
        return new ShopPricesPayload(entries);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** An item's buy and sell prices, whether each is enabled, and the lot size each price is for. */
    public record Entry(
            String itemId,
            long buyPrice,
            long sellPrice,
            boolean buyEnabled,
            boolean sellEnabled,
            int buyLotSize,
            int sellLotSize
    ) {
        /**
         * Each entry goes out as a length-prefixed UTF-8 id, two fixed eight-byte prices, two
         * one-byte flags and two VarInt lot sizes. A lot size of 64, for instance, fits in one
         * byte.
         */
        private static void write(FriendlyByteBuf buf, Entry value) {
            buf.writeUtf(value.itemId());
            buf.writeLong(value.buyPrice());
            buf.writeLong(value.sellPrice());
            buf.writeBoolean(value.buyEnabled());
            buf.writeBoolean(value.sellEnabled());
            buf.writeVarInt(value.buyLotSize());
            buf.writeVarInt(value.sellLotSize());
        }

        /**
         * Fields must be read in exactly the order write sends them. Swapping the two prices or
         * the two lot sizes would still decode without error but would give wrong values.
         */
        private static Entry read(FriendlyByteBuf buf) {
            String itemId = buf.readUtf();
            long buyPrice = buf.readLong();
            long sellPrice = buf.readLong();
            boolean buyEnabled = buf.readBoolean();
            boolean sellEnabled = buf.readBoolean();
            int buyLotSize = buf.readVarInt();
            int sellLotSize = buf.readVarInt();
            return new Entry(itemId, buyPrice, sellPrice, buyEnabled, sellEnabled, buyLotSize, sellLotSize);
        }
    }
}
