// Stand-in for Minecraft's PauseScreen: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** The game's pause menu; an empty screen here. */
public class PauseScreen extends Screen {
    public PauseScreen() {
        // The title is a literal here; the game uses a translated one.
        super(Component.literal("Game Menu"));
    }
}
