// Stand-in for Minecraft's PlayerInfo: lets the mod's code run on this machine; not the game.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

/** A player in the server's player list, as the client sees it. */
public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile getProfile() {
        return profile;
    }
}
