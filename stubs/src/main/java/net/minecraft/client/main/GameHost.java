// Stand-in host for Minecraft's client and integrated server: boots the mod and drives it on this machine; not the game.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.impl.networking.PlayConnection;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.StandInAgent;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Drives the stand-in game in one thread, as Fabric Loader and the game would: boots the mod, starts the
 * in-process server, connects the local player, ticks, passes keys, clicks and typing to the open screen,
 * and records what the HUD and the screen draw. Everything is static: one game per JVM.
 */
public final class GameHost {
    /** The local player's name. */
    public static final String PLAYER_NAME = "Jogador";

    private static boolean booted;
    private static RuntimeException bootFailure;
    private static MinecraftServer server;
    private static ServerPlayer serverPlayer;
    private static int lastContainerId;
    private static int mouseX = -1;
    private static int mouseY = -1;

    private GameHost() {
    }

    /**
     * Once per JVM: checks that the agent wove the mixins, then runs the "main" entrypoints and the
     * "client" ones from fabric.mod.json. Fails if a mixin did not apply.
     */
    public static synchronized void boot() {
        if (bootFailure != null) {
            throw new IllegalStateException("The stand-in game failed to boot earlier", bootFailure);
        }
        if (booted) {
            return;
        }
        try {
            if (!StandInAgent.isActive()) {
                throw new IllegalStateException(
                        "The mixins are not applied: start the JVM with -javaagent:<the project's agent jar>");
            }
            StandInAgent.loadMixinTargets();
            checkMixins();
            FabricLoader loader = FabricLoader.getInstance();
            for (ModInitializer entry : loader.getEntrypoints("main", ModInitializer.class)) {
                entry.onInitialize();
            }
            for (ClientModInitializer entry : loader.getEntrypoints("client", ClientModInitializer.class)) {
                entry.onInitializeClient();
            }
            checkMixins();
            booted = true;
        } catch (RuntimeException e) {
            bootFailure = e;
            throw e;
        }
    }

    private static void checkMixins() {
        List<String> failures = StandInAgent.failures();
        if (!failures.isEmpty()) {
            throw new IllegalStateException("Mixins failed to apply: " + String.join("; ", failures));
        }
    }

    /**
     * Starts the server on the first call (firing SERVER_STARTING), adds the local player's ServerPlayer,
     * sets up the client's level, player and connection, then fires JOIN. Does nothing when connected.
     */
    public static void connect() {
        boot();
        if (PlayConnection.isOpen()) {
            return;
        }
        if (server == null) {
            server = new MinecraftServer();
            ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        }
        GameProfile profile = new GameProfile(offlineUuid(PLAYER_NAME), PLAYER_NAME);
        serverPlayer = new ServerPlayer(server, server.overworld(), profile);

        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = new ClientLevel();
        mc.connection = new ClientPacketListener();
        LocalPlayer player = new LocalPlayer(level, profile, mc.connection);
        level.players().add(player);
        mc.level = level;
        mc.player = player;
        mc.gameMode = new MultiPlayerGameMode();
        PlayConnection.open(server, serverPlayer);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(mc.connection, ClientPlayNetworking::send, mc);
    }

    /** Fires DISCONNECT, closes the screen and clears the client's world; the server keeps running. */
    public static void disconnect() {
        if (!PlayConnection.isOpen()) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(mc.connection, mc);
        PlayConnection.close();
        server.players().remove(serverPlayer);
        mc.gui.setScreen(null);
        mc.player = null;
        mc.level = null;
        mc.gameMode = null;
        mc.hitResult = null;
        mc.connection = null;
    }

    /**
     * Runs n client ticks (START_CLIENT_TICK, queued tasks, the game's tick, END_CLIENT_TICK), each
     * followed by a server tick.
     */
    public static void tick(int n) {
        Minecraft mc = Minecraft.getInstance();
        for (int i = 0; i < n; i++) {
            ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(mc);
            mc.runTasks();
            mc.tick();
            if (mc.player != null) {
                mc.player.tick();
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
            if (server != null) {
                server.tickServer();
            }
        }
    }

    /** Presses the named key mapping: the open screen gets its key, else the mapping queues a press. */
    public static void press(String keyMappingName) {
        KeyMapping mapping = KeyMapping.ALL.get(keyMappingName);
        if (mapping == null) {
            throw new IllegalArgumentException("No key mapping named " + keyMappingName);
        }
        Screen screen = Minecraft.getInstance().gui.screen();
        if (screen != null) {
            screen.keyPressed(new KeyEvent(mapping.getKey(), 0, 0));
        } else {
            mapping.click();
        }
    }

    /** Presses a raw GLFW key: the open screen gets it, else every mapping bound to it queues a press. */
    public static void key(int glfwKey) {
        Screen screen = Minecraft.getInstance().gui.screen();
        if (screen != null) {
            screen.keyPressed(new KeyEvent(glfwKey, 0, 0));
            return;
        }
        for (KeyMapping mapping : List.copyOf(KeyMapping.ALL.values())) {
            if (mapping.getKey() == glfwKey) {
                mapping.click();
            }
        }
    }

    /** A left click (press and release) at a GUI position on the open screen; the pointer stays there. */
    public static void click(int x, int y) {
        mouseX = x;
        mouseY = y;
        Screen screen = Minecraft.getInstance().gui.screen();
        if (screen != null) {
            MouseButtonEvent event = new MouseButtonEvent(x, y, new MouseButtonInfo(0, 0));
            screen.mouseClicked(event, false);
            screen = Minecraft.getInstance().gui.screen();
            if (screen != null) {
                screen.mouseReleased(event);
            }
        }
    }

    /** Types the text into the open screen, one character at a time. */
    public static void type(String text) {
        text.codePoints().forEach(codePoint -> {
            Screen screen = Minecraft.getInstance().gui.screen();
            if (screen != null) {
                screen.charTyped(new CharacterEvent(codePoint, 0));
            }
        });
    }

    /**
     * Draws a frame and returns its record: the world lines of BEFORE_GIZMOS, the HUD elements in the
     * registry's order (in a world), then the open screen (with the pointer at the last click).
     */
    public static List<String> render() {
        Minecraft mc = Minecraft.getInstance();
        List<String> record = new ArrayList<>();
        if (mc.level != null && mc.player != null) {
            SubmitNodeStorage storage = new SubmitNodeStorage();
            LevelRenderState state = new LevelRenderState();
            LevelRenderEvents.BEFORE_GIZMOS.invoker().beforeGizmos(new LevelRenderContext() {
                @Override
                public SubmitNodeCollector submitNodeCollector() {
                    return storage;
                }

                @Override
                public LevelRenderState levelState() {
                    return state;
                }
            });
            record.addAll(storage.submitted);
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        if (mc.player != null) {
            HudElementRegistry.renderAll(graphics, DeltaTracker.ONE);
        }
        Screen screen = mc.gui.screen();
        if (screen != null) {
            screen.extractRenderState(graphics, mouseX, mouseY, 1.0F);
        }
        record.addAll(graphics.drawn);
        return record;
    }

    /**
     * A right click in the world, as the game's use key does: for each hand, the block aimed at
     * (UseBlockCallback), then the item held, when there is one (UseItemCallback); stops at the first
     * result that consumes the action.
     */
    public static InteractionResult use() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) {
            throw new IllegalStateException("Not in a world");
        }
        for (InteractionHand hand : InteractionHand.values()) {
            if (mc.hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
                InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, mc.level, hand, hit);
                if (result.consumesAction()) {
                    return result;
                }
            }
            if (!player.getItemInHand(hand).isEmpty()) {
                InteractionResult result = UseItemCallback.EVENT.invoker().interact(player, mc.level, hand);
                if (result.consumesAction()) {
                    return result;
                }
            }
        }
        return InteractionResult.PASS;
    }

    /** Clicks a chat component's click event, as the chat screen does. */
    public static void clickChat(ClickEvent event) {
        Minecraft mc = Minecraft.getInstance();
        Screen.defaultHandleGameClickEvent(event, mc, mc.gui.screen());
    }

    /** Opens a menu on the client as the server's open-screen message does; returns the client's menu. */
    public static AbstractContainerMenu openMenu(MenuType<?> type, Component title) {
        Minecraft mc = Minecraft.getInstance();
        lastContainerId = lastContainerId % 100 + 1;
        MenuScreens.create(type, mc, lastContainerId, title);
        return mc.player.containerMenu;
    }

    public static LocalPlayer localPlayer() {
        return Minecraft.getInstance().player;
    }

    /** The local player's ServerPlayer (the last one, after a disconnect). */
    public static ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    public static MinecraftServer server() {
        return server;
    }

    /** Serverbound payloads (decoded) that no server receiver took. */
    public static List<CustomPacketPayload> inbox() {
        return PlayConnection.INBOX;
    }

    /** Puts another player in the world: a ServerPlayer on the server and a RemotePlayer on the client. */
    public static Player addPlayer(String name, double x, double y, double z) {
        connect();
        GameProfile profile = new GameProfile(offlineUuid(name), name);
        ServerPlayer onServer = new ServerPlayer(server, server.overworld(), profile);
        onServer.setPos(x, y, z);
        ClientLevel level = Minecraft.getInstance().level;
        RemotePlayer onClient = new RemotePlayer(level, profile);
        onClient.setPos(x, y, z);
        level.players().add(onClient);
        return onClient;
    }

    private static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Boots, connects, then runs the actions read from standard input, one a line. */
    public static void main(String[] args) throws IOException {
        boot();
        connect();
        boolean failed = false;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] parts = line.split("\\s+", 2);
            String rest = parts.length > 1 ? parts[1] : "";
            try {
                switch (parts[0]) {
                    case "press" -> press(rest);
                    case "key" -> key(Integer.parseInt(rest));
                    case "click" -> {
                        String[] xy = rest.split("\\s+");
                        click(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                    }
                    case "type" -> type(rest);
                    case "use" -> use();
                    case "tick" -> tick(rest.isEmpty() ? 1 : Integer.parseInt(rest));
                    case "show" -> show();
                    case "connect" -> connect();
                    case "disconnect" -> disconnect();
                    case "quit" -> {
                        System.out.flush();
                        System.exit(failed ? 1 : 0);
                    }
                    default -> throw new IllegalArgumentException("Unknown action: " + parts[0]);
                }
            } catch (RuntimeException e) {
                failed = true;
                System.out.println("! " + e);
                e.printStackTrace();
            }
        }
        System.out.flush();
        System.exit(failed ? 1 : 0);
    }

    /**
     * Prints the open screen, the frame's record, both players' chat logs, the sent commands, the
     * menu button clicks and the inbox.
     */
    private static void show() {
        Minecraft mc = Minecraft.getInstance();
        Screen screen = mc.gui.screen();
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getName()));
        System.out.println("frame:");
        for (String drawn : render()) {
            System.out.println("  " + drawn);
        }
        System.out.println("chat:");
        for (Player player : new Player[] {serverPlayer, mc.player}) {
            if (player != null) {
                for (Component message : player.chatLog) {
                    System.out.println("  " + message.getString());
                }
            }
        }
        System.out.println("commands:");
        if (mc.connection != null) {
            for (String command : mc.connection.sentCommands) {
                System.out.println("  /" + command);
            }
        }
        System.out.println("menu buttons:");
        if (mc.gameMode != null) {
            for (int[] click : mc.gameMode.buttonClicks) {
                System.out.println("  container " + click[0] + " button " + click[1]);
            }
        }
        System.out.println("inbox:");
        for (CustomPacketPayload payload : inbox()) {
            System.out.println("  " + payload);
        }
    }
}
