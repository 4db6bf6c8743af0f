/*
 * Drives the shop screen over a ShopMenu opened as the server would: open puts an oak door tagged
 * as listing 7 at unit price 250 into catalog slot 2 and sends two category tabs. Clicks use
 * screen points taken from the slot layout noted above SLOT_X. The tests check the payloads the
 * screen sends for search, checkout, price update, delete and save, the drawn sell total, the
 * price lines added to item tooltips, and the button id the scroll wheel sends.
 */
package com.selnenix.client.shop;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenix.api.shop.menu.ShopMenu;
import com.selnenix.api.shop.menu.ShopMenus;
import com.selnenix.api.shop.network.ShopCategoriesPayload;
import com.selnenix.api.shop.network.ShopCategoriesPayload.CategoryMeta;
import com.selnenix.api.shop.network.ShopCheckoutPayload;
import com.selnenix.api.shop.network.ShopDeleteListingPayload;
import com.selnenix.api.shop.network.ShopPricesPayload;
import com.selnenix.api.shop.network.ShopSaveEditPayload;
import com.selnenix.api.shop.network.ShopSearchPayload;
import com.selnenix.api.shop.network.ShopSellTotalPayload;
import com.selnenix.api.shop.network.ShopUpdatePricePayload;
import com.selnenix.client.GameTest;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.main.GameHost;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

import org.junit.jupiter.api.Test;

/** Job 11: the shop (search, cart, checkout, sell total, tooltip prices) and its edit mode. */
class ShopScreenTest extends GameTest {
    // Image 375x190 at (-27,25): catalog slot 2 at (18,69), cart slot 0 at (180,56), buy/save at (287,115).
    private static final int SLOT_X = 26, SLOT_Y = 77;

    /**
     * As the server does: opens the menu, syncs its stack of listing 7 (unit price 250) into
     * catalog slot 2, then sends two tabs.
     */
    private static ShopMenu open(MenuType<ShopMenu> type) {
        ShopMenu menu = (ShopMenu) GameHost.openMenu(type, Component.literal("Loja"));
        ItemStack listing = new ItemStack(Items.OAK_DOOR);
        CompoundTag tag = new CompoundTag();
        // Listing id and unit price go into custom data under the menu's own keys, where the
        // screen reads them.
        tag.putInt(ShopMenu.LISTING_KEY, 7);
        tag.putLong(ShopMenu.PRICE_KEY, 250);
        listing.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        // Set directly on the client menu, as a server slot sync would do.
        menu.getSlot(2).set(listing);
        fromServer(new ShopCategoriesPayload(List.of(
                new CategoryMeta(1, "Blocos", "minecraft:oak_door", true, false),
                new CategoryMeta(0, "Busca", "minecraft:oak_door", true, true))));
        return menu;
    }

    @Test
    void searchCartCheckoutSellAndTooltipPrices() {
        ShopMenu menu = open(ShopMenus.SHOP);
        assertTrue(frame().contains("\"Blocos\"") && menu.getSlot(2).hasItem(), frame());
        GameHost.click(SLOT_X, SLOT_Y);
        // 188,64 is the centre of cart slot 0 (180 + 8, 56 + 8); the catalog item clicked before
        // is placed there.
        GameHost.click(188, 64);
        // One unit at 250 gives a cart total of "$ 250".
        assertTrue(frame().contains("\"$ 250\""), frame());
        // 300,120 lies inside the buy/save button, whose corner is at 287,115.
        GameHost.click(300, 120);
        // On the catalog tab the checkout is a purchase.
        assertFalse(sent(ShopCheckoutPayload.class).selling());

        GameHost.click(150, 35); // search tab
        GameHost.type("door");
        // The query is sent as it is typed; the last payload carries the whole "door".
        assertEquals("door", sent(ShopSearchPayload.class).query());
        assertTrue(frame().contains("\"door\"") && menu.getSlot(2).hasItem(), frame());

        GameHost.click(290, 35); // inventory (sell) tab
        GameHost.tick(1);
        // On the sell tab typing does not search, so the last query sent stays "door".
        GameHost.type("x");
        assertEquals("door", sent(ShopSearchPayload.class).query());
        fromServer(new ShopSellTotalPayload(1234));
        // 1234 is shown with a dot as thousands separator, "$ 1.234", and the button reads VENDER.
        assertTrue(frame().contains("\"$ 1.234\"") && frame().contains("\"VENDER\""), frame());
        GameHost.click(300, 120);
        assertTrue(sent(ShopCheckoutPayload.class).selling());

        fromServer(new ShopPricesPayload(List.of(
                new ShopPricesPayload.Entry("minecraft:oak_door", 50, 1200, true, true, 16, 1))));
        // A plain oak door stack, not the listed one, is used, so the price lines are matched by
        // item id.
        String tip = new ItemStack(Items.OAK_DOOR).getTooltipLines(Item.TooltipContext.EMPTY,
                GameHost.localPlayer(), TooltipFlag.NORMAL).toString();
        assertTrue(tip.contains("Comprar: $ 50 / 16") && tip.contains("Vender: $ 1.200"), tip);
    }

    /** The server's data slot gives the rows to scroll; the wheel sends the next row as button 300+row. */
    @Test
    void wheelScrollsTheRowsTheServerGives() {
        ShopMenu menu = open(ShopMenus.SHOP);
        Screen shop = (Screen) screen();
        // Data slot 0 is not set yet, so there are no rows to scroll and the wheel is not
        // consumed.
        assertFalse(shop.mouseScrolled(SLOT_X, SLOT_Y, 0, -1));
        // Three scrollable rows from the server's data slot.
        menu.setData(0, 3);
        // A negative vertical delta scrolls down one row.
        assertTrue(shop.mouseScrolled(SLOT_X, SLOT_Y, 0, -1));
        assertEquals(1, menu.scrollRow());
        int[] click = Minecraft.getInstance().gameMode.buttonClicks.get(0);
        // The button id is 300 plus the new row 1, sent with the menu's container id.
        assertArrayEquals(new int[] {menu.containerId, 301}, click);
        // The catalog slot keeps its stack; only the server would replace it.
        assertTrue(menu.getSlot(2).hasItem());
    }

    @Test
    void editPriceDeleteAndSave() {
        open(ShopMenus.SHOP_EDIT);
        Screen shop = (Screen) screen();
        rightClick(shop);
        // In the context popup, "Editar" sits 14 right and 16 below the clicked point, and
        // "Excluir" 31 below.
        GameHost.click(SLOT_X + 14, SLOT_Y + 16); // "Editar" in the context popup
        for (int i = 0; i < 3; i++) {
            // 259 is GLFW backspace and 257 enter; three backspaces clear the three digits of
            // "250".
            GameHost.key(259); // backspace over "250"
        }
        GameHost.type("1900");
        GameHost.key(257);
        // The update carries listing id 7 from the stack's custom data and the new price.
        assertEquals(new ShopUpdatePricePayload(7, 1900), sent(ShopUpdatePricePayload.class));

        rightClick(shop);
        GameHost.click(SLOT_X + 14, SLOT_Y + 31); // "Excluir"
        // Delete carries the same listing id.
        assertEquals(7, sent(ShopDeleteListingPayload.class).listingId());

        GameHost.click(300, 120); // SALVAR
        // Save sends its payload and leaves the same screen open.
        sent(ShopSaveEditPayload.class);
        assertSame(shop, screen());
    }

    private static void rightClick(Screen shop) {
        // Button 1 is the right mouse button, passed straight to the screen to open the context
        // popup.
        shop.mouseClicked(new MouseButtonEvent(SLOT_X, SLOT_Y, new MouseButtonInfo(1, 0)), false);
    }
}
