// Stand-in for Minecraft's ContainerInput: lets the mod's code run on this machine; not the game.
package net.minecraft.world.inventory;

/** The kinds of click on a menu slot. */
public enum ContainerInput {
    PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL
}
