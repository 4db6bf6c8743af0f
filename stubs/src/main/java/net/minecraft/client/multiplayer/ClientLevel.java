// Stand-in for Minecraft's ClientLevel: lets the mod's code run on this machine; not the game.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client's copy of the world; the host puts the players in view into {@link #players()}. */
public class ClientLevel extends Level {
    private final List<Player> players = new ArrayList<>();

    public ClientLevel() {
        this(OVERWORLD);
    }

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /** The players in view (the live list). */
    public List<Player> players() {
        return players;
    }

    /** A player in view, or any other entity of the level that is a player with that uuid. */
    @Override
    public Player getPlayerByUUID(UUID id) {
        for (Player player : players) {
            if (player.getUUID().equals(id)) {
                return player;
            }
        }
        return super.getPlayerByUUID(id);
    }
}
