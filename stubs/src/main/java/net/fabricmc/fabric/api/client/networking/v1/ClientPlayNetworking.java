// Stand-in for Fabric API's ClientPlayNetworking: lets the mod's code run on this machine; not Fabric.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadRegistryImpl;
import net.fabricmc.fabric.impl.networking.PlayConnection;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** The client's side of play networking: receivers for clientbound payloads and sending serverbound ones. */
public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /**
     * Registers the client receiver of a clientbound type; false (and nothing changes) when the type
     * already has one. IllegalArgumentException when the type is not registered clientbound.
     */
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(
            CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        PayloadRegistryImpl.CLIENTBOUND_PLAY.require(type);
        return PlayConnection.CLIENT_RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** True while connected, for a type registered serverbound. */
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        // Fabric asks whether the server declared a receiver; here only local serverbound
        // registration counts.
        return PlayConnection.isOpen() && PayloadRegistryImpl.SERVERBOUND_PLAY.contains(type.id());
    }

    /** Sends the payload to the server (through its serverbound codec). */
    public static void send(CustomPacketPayload payload) {
        PlayConnection.toServer(payload);
    }

    /** Receives a clientbound payload on the client thread. */
    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    /** What a client receiver gets besides the payload. */
    @FunctionalInterface
    public interface Context {
        Minecraft client();
    }
}
