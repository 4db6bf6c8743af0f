/*
 * Holds the shop's two menu types and adds them to the game's menu registry under their ids. Each
 * type's factory builds a ShopMenu that carries that same type, with an edit flag: false for
 * buying and selling, true for the editor. register is synchronized and guarded by a flag, so
 * repeated or concurrent calls register each id once.
 */
package com.selnenix.api.shop.menu;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;

/** The shop menu types: buying/selling ("vanilla:shop") and editing ("vanilla:shop_edit"). */
public final class ShopMenus {
    public static final Identifier SHOP_ID = Identifier.fromNamespaceAndPath("vanilla", "shop");
    public static final Identifier SHOP_EDIT_ID = Identifier.fromNamespaceAndPath("vanilla", "shop_edit");
    /**
     * The lambda reads ShopMenus.SHOP only when a menu is built, after this field is set, so each
     * menu gets its own type.
     */
    public static final MenuType<ShopMenu> SHOP =
            new MenuType<>((containerId, inventory) -> new ShopMenu(ShopMenus.SHOP, containerId, inventory, false));
    public static final MenuType<ShopMenu> SHOP_EDIT =
            new MenuType<>((containerId, inventory) -> new ShopMenu(ShopMenus.SHOP_EDIT, containerId, inventory, true));

    private static boolean registered;

    private ShopMenus() {
    }

    /** Registers both menu types; later calls do nothing. */
    public static synchronized void register() {
        if (registered) {
            return;
        }
        // The flag is set before registering, so a repeated call returns early.
        registered = true;
        Registry.register(BuiltInRegistries.MENU, SHOP_ID, SHOP);
        Registry.register(BuiltInRegistries.MENU, SHOP_EDIT_ID, SHOP_EDIT);
    }
}
