// Stand-in for Minecraft's MenuScreens: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Which screen opens for which menu type. */
public final class MenuScreens {
    private static final Logger LOGGER = LoggerFactory.getLogger(MenuScreens.class);
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    private MenuScreens() {
    }

    /** Registers the screen for a menu type; a type can have only one. */
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        // The first registration stays; Minecraft's put replaces the old one before throwing.
        if (SCREENS.putIfAbsent(type, factory) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for menu type " + type);
        }
    }

    /**
     * Opens a menu as the server's open-screen message does: builds the menu through its type, the
     * screen through the registered constructor, sets the player's open menu and shows the screen.
     */
    public static void create(MenuType<?> type, Minecraft minecraft, int containerId, Component title) {
        ScreenConstructor<?, ?> factory = SCREENS.get(type);
        if (factory == null) {
            LOGGER.warn("Failed to create screen for menu type: {}", type);
            return;
        }
        open(factory, type, minecraft, containerId, title);
    }

    @SuppressWarnings("unchecked")
    private static <M extends AbstractContainerMenu> void open(ScreenConstructor<M, ?> factory, MenuType<?> type,
            Minecraft minecraft, int containerId, Component title) {
        Inventory inventory = minecraft.player.getInventory();
        M menu = (M) type.create(containerId, inventory);
        Screen screen = factory.create(menu, inventory, title);
        minecraft.player.containerMenu = menu;
        minecraft.gui.setScreen(screen);
    }

    /** Builds the screen for a menu. */
    @FunctionalInterface
    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U create(M menu, Inventory inventory, Component title);
    }
}
