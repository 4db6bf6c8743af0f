// Stand-in for Minecraft's NarratableEntry: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.narration;

/** Something the narrator can read; the stand-in narrates nothing. */
public interface NarratableEntry {
}
