// Stand-in for Minecraft's MouseButtonInfo: lets the mod's code run on this machine; not the game.
package net.minecraft.client.input;

/** Which mouse button (0 left, 1 right, 2 middle) and its modifier bits. */
public record MouseButtonInfo(int button, int modifiers) {
}
