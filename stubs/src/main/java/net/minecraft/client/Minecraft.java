// Stand-in for Minecraft's Minecraft (the client): lets the mod's code run on this machine; not the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.friends.FriendsOverlayScreen;
import net.minecraft.client.gui.screens.social.SocialInteractionsScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;

/**
 * The client singleton: what the code reads (player, level, options, font, gui, ...) and a task queue
 * that the host drains once a tick.
 */
public class Minecraft implements Executor {
    /** GUI size every screen and HUD is laid out for. */
    public static final int GUI_WIDTH = 320;
    public static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    public final Gui gui;
    public final Options options;
    public final Font font;
    public final File gameDirectory;
    public LocalPlayer player;
    public ClientLevel level;
    public HitResult hitResult;
    public MultiPlayerGameMode gameMode;
    /** The connection the host set up, or null outside a world. */
    public ClientPacketListener connection;
    public boolean demo;

    private final Window window = new Window(GUI_WIDTH, GUI_HEIGHT);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    protected Minecraft() {
        this.gameDirectory = new File(System.getProperty("standin.gameDir", "run"));
        this.options = new Options();
        this.font = new Font();
        this.gui = new Gui(this);
    }

    /**
     * Created on first call here; the game's getInstance only returns the client made at startup.
     */
    public static synchronized Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public Window getWindow() {
        return window;
    }

    public boolean isDemo() {
        return demo;
    }

    /** Queues the task for the client thread; {@link #runTasks()} runs it. */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs every queued task, including ones queued while running. */
    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    /** The game's part of a client tick: ticks the open screen, then handles the game's own keys. */
    public void tick() {
        if (gui.screen() != null) {
            gui.screen().tick();
        }
        handleKeybinds();
    }

    /** Drains the game's social keys that the code left unconsumed, as the game does. */
    private void handleKeybinds() {
        while (options.keyFriends.consumeClick()) {
            toggleFriendsScreen();
        }
        while (options.keySocialInteractions.consumeClick()) {
            gui.setScreen(new SocialInteractionsScreen());
        }
    }

    /** Opens the game's friends overlay, or closes it when it is open; true when handled. */
    public boolean toggleFriendsScreen() {
        if (gui.screen() instanceof FriendsOverlayScreen) {
            gui.setScreen(null);
        } else {
            gui.setScreen(new FriendsOverlayScreen());
        }
        return true;
    }
}
