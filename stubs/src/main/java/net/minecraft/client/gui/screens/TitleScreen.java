// Stand-in for Minecraft's TitleScreen: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** The game's title screen; an empty screen here. */
public class TitleScreen extends Screen {
    public TitleScreen() {
        // The title is a literal here; the game uses a translated one.
        super(Component.literal("Title Screen"));
    }
}
