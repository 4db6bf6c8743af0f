// Stand-in for Minecraft's Options: lets the mod's code run on this machine; not the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/** The game's own key mappings the code reads. */
public class Options {
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM,
            InputConstants.KEY_E, KeyMapping.Category.INVENTORY);
    public final KeyMapping keySwapOffhand = new KeyMapping("key.swapOffhand", InputConstants.Type.KEYSYM,
            InputConstants.KEY_F, KeyMapping.Category.INVENTORY);
    public final KeyMapping keyFriends = new KeyMapping("key.friends", InputConstants.Type.KEYSYM,
            InputConstants.KEY_O, KeyMapping.Category.MULTIPLAYER);
    public final KeyMapping keySocialInteractions = new KeyMapping("key.socialInteractions",
            InputConstants.Type.KEYSYM, InputConstants.KEY_P, KeyMapping.Category.MULTIPLAYER);
}
