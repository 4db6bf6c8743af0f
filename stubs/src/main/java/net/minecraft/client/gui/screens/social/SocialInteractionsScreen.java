// Stand-in for Minecraft's SocialInteractionsScreen: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.screens.social;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The game's own social interactions screen; an empty screen here. */
public class SocialInteractionsScreen extends Screen {
    public SocialInteractionsScreen() {
        // The title is a literal here; the game uses a translated one.
        super(Component.literal("Social Interactions"));
    }
}
