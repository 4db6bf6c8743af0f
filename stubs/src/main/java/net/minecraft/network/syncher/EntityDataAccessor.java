// Stand-in for Minecraft's EntityDataAccessor: lets the mod's code run on this machine; not the game.
package net.minecraft.network.syncher;

/** The id of one synced entity value of type T. */
public record EntityDataAccessor<T>(int id) {
}
