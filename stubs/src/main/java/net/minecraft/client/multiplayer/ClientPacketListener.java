// Stand-in for Minecraft's ClientPacketListener: lets the mod's code run on this machine; not the game.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;

/**
 * The client's connection: the commands it sent and the player list. Online are the players added
 * with {@link #addPlayerInfo} and those in the client's level; every player once online stays seen.
 */
public class ClientPacketListener {
    /** Every command sent, without the leading slash, in order. */
    public final List<String> sentCommands = new ArrayList<>();

    private final Map<UUID, PlayerInfo> seenPlayers = new LinkedHashMap<>();
    private final Set<UUID> listedPlayers = new LinkedHashSet<>();

    /** Puts a player in the player list. */
    public void addPlayerInfo(GameProfile profile) {
        seenPlayers.put(profile.id(), new PlayerInfo(profile));
        listedPlayers.add(profile.id());
    }

    /** The online player's entry, or null. */
    public PlayerInfo getPlayerInfo(UUID id) {
        return getOnlinePlayerIds().contains(id) ? seenPlayers.get(id) : null;
    }

    public Map<UUID, PlayerInfo> getSeenPlayers() {
        getOnlinePlayerIds();
        return Collections.unmodifiableMap(seenPlayers);
    }

    public Collection<UUID> getOnlinePlayerIds() {
        Set<UUID> online = new LinkedHashSet<>(listedPlayers);
        ClientLevel level = Minecraft.getInstance().level;
        if (level != null) {
            for (Player player : level.players()) {
                seenPlayers.putIfAbsent(player.getUUID(), new PlayerInfo(player.getGameProfile()));
                online.add(player.getUUID());
            }
        }
        return Collections.unmodifiableSet(online);
    }

    public RegistryAccess registryAccess() {
        // Fixed built-in registries, unlike Minecraft, which returns the registries the server
        // sent.
        return BuiltInRegistries.ACCESS;
    }

    public void sendCommand(String command) {
        // Only recorded; Minecraft sends the command to the server.
        sentCommands.add(command);
    }
}
