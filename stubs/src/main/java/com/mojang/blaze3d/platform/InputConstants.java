// Stand-in for Mojang's InputConstants: lets the mod's code run on this machine; not the game.
package com.mojang.blaze3d.platform;

/** GLFW key codes the code names, and the kinds of input a key mapping can bind. */
public final class InputConstants {
    public static final int UNKNOWN = -1;
    public static final int KEY_E = 69;
    public static final int KEY_F = 70;
    public static final int KEY_H = 72;
    public static final int KEY_O = 79;
    public static final int KEY_P = 80;
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_RETURN = 257;
    public static final int KEY_BACKSPACE = 259;
    public static final int KEY_DELETE = 261;
    public static final int KEY_RIGHT = 262;
    public static final int KEY_LEFT = 263;
    public static final int KEY_HOME = 268;
    public static final int KEY_END = 269;
    public static final int KEY_NUMPADENTER = 335;

    private InputConstants() {
    }

    /** Kind of input a key code belongs to. */
    public enum Type {
        KEYSYM,
        SCANCODE,
        MOUSE
    }
}
