/*
 * Checks that E and C close the mod's screens, except while a text box has focus. Keys arrive as
 * GLFW codes followed by the typed character, as from a real keyboard. The publish screen's name
 * box and the shop's search box are the two text boxes tested.
 */
package com.selnenix.client.menu;

import static org.junit.jupiter.api.Assertions.*;

import com.selnenix.api.housing.network.OpenPublishScreenPayload;
import com.selnenix.api.housing.network.PublishSpotPayload;
import com.selnenix.api.shop.menu.ShopMenus;
import com.selnenix.api.shop.network.ShopCategoriesPayload;
import com.selnenix.api.shop.network.ShopCategoriesPayload.CategoryMeta;
import com.selnenix.client.GameTest;
import com.selnenix.client.housing.HousingPublishScreen;
import com.selnenix.client.shop.ShopScreen;

import java.util.List;

import net.minecraft.client.main.GameHost;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The inventory (E) and menu (C) keys close the mod's screens, but not while a text box takes typing. */
class ModalKeysTest extends GameTest {
    /**
     * Sends the key event, which could close the screen, before the character, which the focused
     * box stores.
     */
    private static void typeKey(int key, String ch) {
        GameHost.key(key);
        GameHost.type(ch);
    }

    @Test
    void focusedEditBoxKeepsTheScreenOpenElseEClosesIt() {
        fromServer(new OpenPublishScreenPayload(0, 0, 16, 16));
        GameHost.key(GLFW.GLFW_KEY_E);
        assertNull(screen(), "E closes when not typing");

        fromServer(new OpenPublishScreenPayload(0, 0, 16, 16));
        // The name box starts out holding "Lote".
        GameHost.click(160, 80); // name box ("Lote")
        typeKey(GLFW.GLFW_KEY_E, "e");
        typeKey(GLFW.GLFW_KEY_C, "c");
        assertInstanceOf(HousingPublishScreen.class, screen());
        GameHost.click(160, 170); // "Publicar (16x16)"
        // The typed "e" and "c" are added to "Lote", which gives "Loteec"; the other values are
        // the defaults the test expects from the screen.
        assertEquals(new PublishSpotPayload(0, 0, 16, 16, "Loteec", 1000, "minecraft:oak_door"),
                sent(PublishSpotPayload.class));
    }

    @Test
    void typingInTheShopSearchKeepsTheShopOpen() {
        GameHost.openMenu(ShopMenus.SHOP, Component.literal("Loja"));
        // Two tabs; the second, "Busca", is the one clicked as the search tab.
        fromServer(new ShopCategoriesPayload(List.of(
                new CategoryMeta(1, "Blocos", "minecraft:oak_door", true, false),
                new CategoryMeta(0, "Busca", "minecraft:oak_door", true, true))));
        GameHost.click(150, 35); // search tab: the search box takes focus
        typeKey(GLFW.GLFW_KEY_E, "e");
        assertInstanceOf(ShopScreen.class, screen(), "typing 'e' in the search closed the shop");
        // The typed letter shows in the frame as the search text.
        assertTrue(frame().contains("\"e\""), frame());
    }
}
