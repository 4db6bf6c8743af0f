// Stand-in for the play connection between Minecraft's client and its integrated server: in process; not the game.
package net.fabricmc.fabric.impl.networking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * The one in-process connection the host opens: both sides' receivers, the server end (server and the
 * local player's ServerPlayer) and the inbox of serverbound payloads no server receiver took.
 */
public final class PlayConnection {
    public static final Map<Identifier, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_RECEIVERS = new HashMap<>();
    public static final Map<Identifier, ServerPlayNetworking.PlayPayloadHandler<?>> SERVER_RECEIVERS = new HashMap<>();
    /** Serverbound payloads (decoded) that no server receiver took, in sending order. */
    public static final List<CustomPacketPayload> INBOX = new ArrayList<>();

    private static MinecraftServer server;
    private static ServerPlayer player;

    private PlayConnection() {
    }

    /** Opens the connection between the local client and the given server end. */
    public static void open(MinecraftServer server, ServerPlayer player) {
        PlayConnection.server = server;
        PlayConnection.player = player;
    }

    public static void close() {
        server = null;
        player = null;
    }

    public static boolean isOpen() {
        return player != null;
    }

    public static MinecraftServer server() {
        return server;
    }

    public static ServerPlayer player() {
        return player;
    }

    /** Client to server: through the serverbound codec, then to the server receiver or the inbox. */
    @SuppressWarnings("unchecked")
    public static void toServer(CustomPacketPayload payload) {
        if (!isOpen()) {
            throw new IllegalStateException("Cannot send " + payload.type().id() + " while not connected");
        }
        CustomPacketPayload decoded = PayloadRegistryImpl.SERVERBOUND_PLAY.transcode(payload);
        ServerPlayNetworking.PlayPayloadHandler<CustomPacketPayload> handler =
                (ServerPlayNetworking.PlayPayloadHandler<CustomPacketPayload>) SERVER_RECEIVERS.get(payload.type().id());
        if (handler == null) {
            INBOX.add(decoded);
            return;
        }
        MinecraftServer s = server;
        ServerPlayer p = player;
        // The server receiver runs on the sending client's thread before send returns, not later
        // on the server thread as in the game.
        handler.receive(decoded, new ServerPlayNetworking.Context() {
            @Override
            public MinecraftServer server() {
                return s;
            }

            @Override
            public ServerPlayer player() {
                return p;
            }
        });
    }

    /**
     * Server to client: through the clientbound codec, then to the client receiver when the target is the
     * local player (other players have no client here, so their payloads stop after the codec).
     */
    @SuppressWarnings("unchecked")
    public static void toClient(ServerPlayer target, CustomPacketPayload payload) {
        CustomPacketPayload decoded = PayloadRegistryImpl.CLIENTBOUND_PLAY.transcode(payload);
        if (!isOpen() || target != player) {
            return;
        }
        ClientPlayNetworking.PlayPayloadHandler<CustomPacketPayload> handler =
                (ClientPlayNetworking.PlayPayloadHandler<CustomPacketPayload>) CLIENT_RECEIVERS.get(payload.type().id());
        if (handler != null) {
            Minecraft client = Minecraft.getInstance();
            // The client receiver also runs at once on the sending thread.
            handler.receive(decoded, () -> client);
        }
    }
}
