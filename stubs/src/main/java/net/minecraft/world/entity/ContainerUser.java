// Stand-in for Minecraft's ContainerUser: lets the mod's code run on this machine; not the game.
package net.minecraft.world.entity;

/** Something that can have a container open (a player). */
public interface ContainerUser {
}
