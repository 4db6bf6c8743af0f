// Stand-in for Mojang's Window: lets the mod's code run on this machine; not the game.
package com.mojang.blaze3d.platform;

/** A window of fixed GUI size; there is no real native window behind it. */
public class Window {
    private final int guiScaledWidth;
    private final int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }

    /**
     * A non-null token standing for the native handle: no native window exists and GLFW is never
     * initialised here, so GLFW calls given this handle return at once without touching it.
     */
    public long handle() {
        return 1L;
    }
}
