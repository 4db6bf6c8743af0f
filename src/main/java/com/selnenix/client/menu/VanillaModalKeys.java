/*
 * Lets the inventory key or the housing manage key close any screen whose class is under
 * com.selnenix.client., and keeps that same press from acting again right after. close handles key
 * events and tickVanillaScreen drains queued clicks each tick. Both call markClosed, which gives
 * each triggering key a two-tick suppression counter. beginTick keeps consuming that key's clicks
 * while its counter counts down, and menuOpenBlocked reports the menu counter. Text entry stops
 * either path from closing.
 */
package com.selnenix.client.menu;

import com.selnenix.client.housing.HousingManageKeybinds;
import com.selnenix.client.shop.ShopScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

/**
 * Fecha menus modais customizados do cliente com a tecla de inventário ou a de gestão de casas.
 */
public final class VanillaModalKeys {
    private static int suppressMenuTicks;
    private static int suppressInventoryTicks;

    private VanillaModalKeys() {
    }

    /**
     * Matches on the package prefix of the runtime class name, so every screen in that package
     * tree counts, MainMenuScreen included.
     */
    public static boolean isVanillaScreen(Screen screen) {
        return screen.getClass().getName().startsWith("com.selnenix.client.");
    }

    /**
     * Returns true only when the key matches one of the two bindings, no text input is active and
     * the screen has been closed. A null options object ends early with false.
     */
    public static boolean close(Screen screen, KeyEvent event) {
        Minecraft client = Minecraft.getInstance();
        if (client.options == null) {
            return false;
        }
        boolean inventory = client.options.keyInventory.matches(event);
        boolean menu = HousingManageKeybinds.MANAGE.matches(event);
        if (!inventory && !menu) {
            return false;
        }
        if (typing(screen)) {
            return false;
        }
        markClosed(inventory, menu);
        screen.onClose();
        return true;
    }

    /**
     * Each call drains the pending clicks of a suppressed key and lowers its counter by one, so a
     * counter of 2 discards clicks on two calls.
     */
    public static void beginTick(Minecraft client) {
        if (suppressMenuTicks > 0) {
            while (HousingManageKeybinds.MANAGE.consumeClick()) {
            }
            suppressMenuTicks--;
        }
        if (suppressInventoryTicks > 0 && client.options != null) {
            while (client.options.keyInventory.consumeClick()) {
            }
            suppressInventoryTicks--;
        }
    }

    public static boolean menuOpenBlocked() {
        return suppressMenuTicks > 0;
    }

    /**
     * Returns true for any such screen, even when nothing closed. Clicks are drained whether or
     * not the user is typing so they do not pile up, but only a click outside text entry closes
     * the screen.
     */
    public static boolean tickVanillaScreen(Minecraft client, Screen screen) {
        if (screen == null || !isVanillaScreen(screen)) {
            return false;
        }
        boolean typing = typing(screen);
        boolean close = false;
        boolean menu = false;
        boolean inventory = false;

        while (HousingManageKeybinds.MANAGE.consumeClick()) {
            menu = true;
            if (!typing) {
                close = true;
            }
        }
        if (client.options != null) {
            while (client.options.keyInventory.consumeClick()) {
                inventory = true;
                if (!typing) {
                    close = true;
                }
            }
        }
        if (close) {
            markClosed(inventory, menu);
            screen.onClose();
        }
        return true;
    }

    /**
     * Only the key or keys that caused the close get a counter, and their queued clicks are
     * drained now.
     */
    private static void markClosed(boolean inventory, boolean menu) {
        if (menu) {
            suppressMenuTicks = 2;
            while (HousingManageKeybinds.MANAGE.consumeClick()) {
            }
        }
        if (inventory) {
            suppressInventoryTicks = 2;
            Minecraft client = Minecraft.getInstance();
            if (client.options != null) {
                while (client.options.keyInventory.consumeClick()) {
                }
            }
        }
    }

    private static boolean typing(Screen screen) {
        if (screen instanceof ShopScreen shop && shop.isPriceInputOpen()) {
            return true;
        }
        // Only an editable focused text box counts as typing, the shop's search box included; the
        // shop's open price popup counts as well.
        return screen.getFocused() instanceof EditBox box && box.canConsumeInput();
    }
}
