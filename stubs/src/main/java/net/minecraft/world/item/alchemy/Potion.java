// Stand-in for Minecraft's Potion: lets the mod's code run on this machine; not the game.
package net.minecraft.world.item.alchemy;

/** A potion of the potion registry; its name names it in tooltips. */
public record Potion(String name) {
}
