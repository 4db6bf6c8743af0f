// Stand-in for Fabric API's ServerPlayNetworking: lets the mod's code run on this machine; not Fabric.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadRegistryImpl;
import net.fabricmc.fabric.impl.networking.PlayConnection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The server's side of play networking: receivers for serverbound payloads and sending clientbound ones. */
public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /**
     * Registers the server receiver of a serverbound type; false (and nothing changes) when the type
     * already has one. IllegalArgumentException when the type is not registered serverbound.
     */
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(
            CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        PayloadRegistryImpl.SERVERBOUND_PLAY.require(type);
        return PlayConnection.SERVER_RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** Sends the payload to the player's client (through its clientbound codec). */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        // In Fabric it travels over the network; here the local client receiver runs before send
        // returns.
        PlayConnection.toClient(player, payload);
    }

    /** Receives a serverbound payload on the server thread. */
    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    /** What a server receiver gets besides the payload. */
    public interface Context {
        MinecraftServer server();

        ServerPlayer player();
    }
}
