/*
 * Registers client receivers for three shop payloads and a tooltip hook. Each receiver passes its
 * work to the client's execute rather than applying it on the receiving call. Categories and sell
 * totals are written into the player's open container only when it is a ShopMenu. Price lists
 * replace the whole table in ShopPriceClientState. The tooltip callback looks up that table by
 * item registry key, so tooltips reflect the most recent price payload and show nothing before one
 * arrives.
 */
package com.selnenix.client.shop;

import com.selnenix.api.economy.CoinFormat;
import com.selnenix.api.shop.menu.ShopMenu;
import com.selnenix.api.shop.network.ShopCategoriesPayload;
import com.selnenix.api.shop.network.ShopPricesPayload;
import com.selnenix.api.shop.network.ShopSellTotalPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public final class ShopClientNetworking {

    private ShopClientNetworking() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(ShopCategoriesPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> applyCategories(payload));
        });
        ClientPlayNetworking.registerGlobalReceiver(ShopSellTotalPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> applySellTotal(payload));
        });
        ClientPlayNetworking.registerGlobalReceiver(ShopPricesPayload.TYPE, (payload, context) ->
                context.client().execute(() -> ShopPriceClientState.apply(payload)));
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            // Empty stacks and items with no price entry add no tooltip lines.
            if (stack.isEmpty()) return;
            String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
            ShopPriceClientState.Price price = ShopPriceClientState.of(itemId);
            if (price == null) return;
            // Compra primeiro, venda em baixo.
            if (price.buyEnabled()) {
                String buy = "Comprar: $ " + CoinFormat.format(price.buyPrice());
                // Lot sizes are clamped to at least 1 when stored, so the suffix appears only for
                // real lots. For example, a lot size of 16 gives "Comprar: $ <formatted price> /
                // 16".
                if (price.buyLotSize() > 1) buy += " / " + price.buyLotSize();
                lines.add(Component.literal(buy).withStyle(ChatFormatting.GREEN));
            }
            if (price.sellEnabled()) {
                String sell = "Vender: $ " + CoinFormat.format(price.sellPrice());
                if (price.sellLotSize() > 1) sell += " / " + price.sellLotSize();
                lines.add(Component.literal(sell).withStyle(ChatFormatting.GOLD));
            }
        });
    }

    private static void applySellTotal(ShopSellTotalPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        // A sell total that arrives while some other container is open is dropped, not kept for
        // later.
        if (mc.player.containerMenu instanceof ShopMenu menu) {
            menu.setSellTotal(payload.total());
        }
    }

    private static void applyCategories(ShopCategoriesPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        if (mc.player.containerMenu instanceof ShopMenu menu) {
            // Each category is rebuilt from its metadata only, with an empty item list, and the
            // whole client category set is replaced at once.
            List<ShopMenu.ShopCategory> cats = new ArrayList<>(payload.categories().size());
            for (ShopCategoriesPayload.CategoryMeta meta : payload.categories()) {
                cats.add(new ShopMenu.ShopCategory(
                        meta.id(),
                        meta.title(),
                        meta.iconItemId(),
                        meta.topRow(),
                        meta.search(),
                        List.of()
                ));
            }
            menu.replaceClientCategories(cats);
        }
    }
}
