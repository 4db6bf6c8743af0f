// Stand-in for Minecraft's MenuAccess: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

/** A screen showing a container menu. */
public interface MenuAccess<T extends AbstractContainerMenu> {
    T getMenu();
}
