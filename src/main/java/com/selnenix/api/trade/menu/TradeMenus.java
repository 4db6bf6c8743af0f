/*
 * Defines one menu type for the trade screen under a fixed id and puts it in the built-in menu
 * registry at most once.
 */
package com.selnenix.api.trade.menu;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;

/** The trade menu type, registered as "vanilla:trade". */
public final class TradeMenus {
    public static final Identifier TRADE_ID = Identifier.fromNamespaceAndPath("vanilla", "trade");
    /**
     * TradeScreenHandler's constructor passes this same instance to its superclass, so this is the
     * object that must be registered.
     */
    public static final MenuType<TradeScreenHandler> TRADE = new MenuType<>(TradeScreenHandler::new);

    private static boolean registered;

    private TradeMenus() {
    }

    /** Registers the menu type; later calls do nothing. */
    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        Registry.register(BuiltInRegistries.MENU, TRADE_ID, TRADE);
    }
}
