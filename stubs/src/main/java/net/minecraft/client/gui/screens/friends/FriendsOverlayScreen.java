// Stand-in for Minecraft's FriendsOverlayScreen: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.screens.friends;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The game's own friends overlay; an empty screen here. */
public class FriendsOverlayScreen extends Screen {
    public FriendsOverlayScreen() {
        super(Component.literal("Friends"));
    }
}
