// Stand-in for Minecraft's CharacterEvent: lets the mod's code run on this machine; not the game.
package net.minecraft.client.input;

/** A typed character (a Unicode code point) with modifier bits. */
public record CharacterEvent(int codepoint, int modifiers) {
}
