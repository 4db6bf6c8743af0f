// Stand-in for Minecraft's NarrationElementOutput: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

/** Receives the narration lines of an element. */
public interface NarrationElementOutput {
    void add(NarratedElementType type, Component contents);
}
