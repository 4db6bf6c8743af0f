package com.selnenix.api.shop.network;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound category tabs of the open shop.
 */
public record ShopCategoriesPayload(List<CategoryMeta> categories) implements CustomPacketPayload {
    /**
     * The id vanilla:shop_categories must be the same on client and server.
     */
    public static final CustomPacketPayload.Type<ShopCategoriesPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "shop_categories"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShopCategoriesPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Keeps an unmodifiable copy of the list; null becomes empty. */
    public ShopCategoriesPayload {
        categories = categories == null ? List.of() : List.copyOf(categories);
    }

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, ShopCategoriesPayload payload) {
        // Writes a VarInt count, then each tab in CategoryMeta.write's order.
        buf.writeCollection(payload.categories(), CategoryMeta::write);
    }

    private static ShopCategoriesPayload read(RegistryFriendlyByteBuf buf) {
        // Reads the count, then that many tabs, mirroring write.
        List<CategoryMeta> categories = buf.readList(CategoryMeta::read);
        return new ShopCategoriesPayload(categories);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * A tab: id (0 is the search tab), title, icon item id, whether it sits on the top row, whether it
     * is the search tab.
     */
    public record CategoryMeta(int id, String title, String iconItemId, boolean topRow, boolean search) {
        /**
         * Order: id (VarInt), title, icon id, topRow, search. read must follow exactly this order.
         */
        private static void write(FriendlyByteBuf buf, CategoryMeta value) {
            buf.writeVarInt(value.id());
            // title and iconItemId must not be null when written, because writeUtf needs a string
            // and CategoryMeta does not replace nulls.
            buf.writeUtf(value.title());
            buf.writeUtf(value.iconItemId());
            buf.writeBoolean(value.topRow());
            buf.writeBoolean(value.search());
        }

        private static CategoryMeta read(FriendlyByteBuf buf) {
            int id = buf.readVarInt();
            // readUtf() without a limit allows up to 32767 characters.
            String title = buf.readUtf();
            String iconItemId = buf.readUtf();
            boolean topRow = buf.readBoolean();
            boolean search = buf.readBoolean();
            return new CategoryMeta(id, title, iconItemId, topRow, search);
        }
    }
}
