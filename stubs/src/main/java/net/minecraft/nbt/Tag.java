// Stand-in for Minecraft's NBT Tag: lets the mod's code run on this machine; not the game.
package net.minecraft.nbt;

/** A named-binary-tag value. */
public interface Tag {
    Tag copy();
}
