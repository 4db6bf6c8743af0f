package com.selnenix.api.shop.network;

import java.util.ArrayList;
import java.util.List;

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
        buf.writeVarInt(payload.entries().size());
        for (Entry element : payload.entries()) {
            Entry.write(buf, element);
        }
    }

    private static ShopPricesPayload read(RegistryFriendlyByteBuf buf) {
        int entriesCount = buf.readVarInt();
        // Every element takes at least one byte, so a count beyond the bytes left is a broken packet.
        if (entriesCount < 0 || entriesCount > buf.readableBytes()) {
            throw new IllegalArgumentException("bad entries count " + entriesCount);
        }
        List<Entry> entries = new ArrayList<>(entriesCount);
        for (int i = 0; i < entriesCount; i++) {
            entries.add(Entry.read(buf));
        }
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
        private static void write(RegistryFriendlyByteBuf buf, Entry value) {
            buf.writeUtf(value.itemId());
            buf.writeLong(value.buyPrice());
            buf.writeLong(value.sellPrice());
            buf.writeBoolean(value.buyEnabled());
            buf.writeBoolean(value.sellEnabled());
            buf.writeVarInt(value.buyLotSize());
            buf.writeVarInt(value.sellLotSize());
        }

        private static Entry read(RegistryFriendlyByteBuf buf) {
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
