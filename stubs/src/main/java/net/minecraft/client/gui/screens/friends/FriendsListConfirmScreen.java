// Stand-in for Minecraft's FriendsListConfirmScreen: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.screens.friends;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The game's own friends-list confirmation; an empty screen here. */
public class FriendsListConfirmScreen extends Screen {
    public FriendsListConfirmScreen() {
        super(Component.literal("Friends List"));
    }
}
