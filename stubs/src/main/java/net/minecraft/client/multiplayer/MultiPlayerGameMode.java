// Stand-in for Minecraft's MultiPlayerGameMode: lets the mod's code run on this machine; not the game.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

/** The client's game actions; a menu button click goes to the server, which is not here, so it is recorded. */
public class MultiPlayerGameMode {
    /** Every menu button click sent, as (containerId, buttonId), in order. */
    public final List<int[]> buttonClicks = new ArrayList<>();

    /** Sends a click on a button of the open menu; the client's menu does not change. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        buttonClicks.add(new int[] {containerId, buttonId});
    }
}
