/*
 * Holds the catalog menu type and its registry id, and adds the type to the built-in menu registry
 * once. The type builds each menu through HousingCatalogMenu's (containerId, inventory)
 * constructor.
 */
package com.selnenix.api.housing.menu;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;

/** The housing catalog menu type, registered as "vanilla:housing_catalog". */
public final class HousingCatalogMenus {
    public static final Identifier CATALOG_ID = Identifier.fromNamespaceAndPath("vanilla", "housing_catalog");
    public static final MenuType<HousingCatalogMenu> CATALOG = new MenuType<>(HousingCatalogMenu::new);

    /**
     * Read and set only inside the synchronized register, so concurrent first calls still register
     * once.
     */
    private static boolean registered;

    private HousingCatalogMenus() {
    }

    /** Registers the menu type; later calls do nothing. */
    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        // A second entry under the same id would fail, which the flag above prevents.
        Registry.register(BuiltInRegistries.MENU, CATALOG_ID, CATALOG);
    }
}
