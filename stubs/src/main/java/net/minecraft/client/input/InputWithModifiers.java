// Stand-in for Minecraft's InputWithModifiers: lets the mod's code run on this machine; not the game.
package net.minecraft.client.input;

/** An input (key or mouse button) with its GLFW modifier bits. */
public interface InputWithModifiers {
    int MOD_SHIFT = 1;

    int input();

    int modifiers();

    default boolean isEscape() {
        return input() == 256;
    }

    default boolean hasShiftDown() {
        return (modifiers() & MOD_SHIFT) != 0;
    }
}
