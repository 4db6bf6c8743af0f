// Stand-in for Minecraft's NarratedElementType: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.narration;

/** What part of an element a narration line describes. */
public enum NarratedElementType {
    /**
     * Minecraft also defines POSITION and HINT.
     */
    TITLE,
    USAGE
}
