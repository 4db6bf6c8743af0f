// Stand-in for Minecraft's LocalPlayer: lets the mod's code run on this machine; not the game.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** The player on this client. */
public class LocalPlayer extends Player {
    public final ClientPacketListener connection;

    /** A player on the connection the client holds now. */
    public LocalPlayer(ClientLevel level, GameProfile profile) {
        this(level, profile, Minecraft.getInstance().getConnection());
    }

    public LocalPlayer(ClientLevel level, GameProfile profile, ClientPacketListener connection) {
        super(level, profile);
        this.connection = connection;
    }

    public PlayerSkin getSkin() {
        return SkinManager.skinOf(getGameProfile());
    }

    /** Closes the open menu and the open screen; the menu gets removed(player) once. */
    @Override
    public void closeContainer() {
        // Nothing goes to the server here, unlike Minecraft, which tells the server the container
        // closed.
        AbstractContainerMenu menu = containerMenu;
        containerMenu = null;
        Minecraft minecraft = Minecraft.getInstance();
        Screen screen = minecraft.gui.screen();
        // A container screen tells its own menu when it is removed.
        boolean screenTellsMenu = screen instanceof MenuAccess<?> access && access.getMenu() == menu;
        if (screen != null) {
            minecraft.gui.setScreen(null);
        }
        if (menu != null && !screenTellsMenu) {
            menu.removed(this);
        }
    }
}
