// Stand-in for Minecraft's ServerPlayer: lets the mod's code run on this machine; not the game.
package net.minecraft.server.level;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** A player on the server; made in its level (which it joins at once). */
public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        // Joins the level on construction, unlike Minecraft, where the player list adds it.
        level.addFreshEntity(this);
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** Opens the provider's menu as this player's container menu (closing the old one). */
    public OptionalInt openMenu(MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (containerMenu != null) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        return OptionalInt.of(menu.containerId);
    }
}
