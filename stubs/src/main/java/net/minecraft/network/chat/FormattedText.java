// Stand-in for Minecraft's FormattedText: lets the mod's code run on this machine; not the game.
package net.minecraft.network.chat;

/** Text that has a plain string form. */
public interface FormattedText {
    String getString();
}
