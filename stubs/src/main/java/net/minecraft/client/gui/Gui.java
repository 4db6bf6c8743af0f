// Stand-in for Minecraft's Gui: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** Holds the open screen. */
public class Gui {
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Closes the open screen (removed()), then opens the given one at the fixed GUI size; null closes. */
    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        if (screen != null) {
            // The game passes the scaled window size.
            screen.init(minecraft, Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        }
    }

    public Screen screen() {
        return screen;
    }
}
