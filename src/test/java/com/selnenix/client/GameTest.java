package com.selnenix.client;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameHost;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.junit.jupiter.api.BeforeEach;

/**
 * Base dos testes: o host stand-in inicia o mod uma vez por JVM (com os mixins aplicados pelo
 * agente), e cada teste começa numa conexão nova, sem tela aberta e com a caixa de entrada vazia.
 */
public abstract class GameTest {
    @BeforeEach
    void reconnect() {
        GameHost.boot();
        // Disconnect then connect, so each test starts on a new connection whatever the last test
        // left.
        GameHost.disconnect();
        GameHost.connect();
        GameHost.tick(1);
        // Cleared after the tick, so the hello sent on join never shows up in a test's inbox.
        GameHost.inbox().clear();
        GameHost.serverPlayer().chatLog.clear();
    }

    /** O que o servidor do jogo mandaria: passa pelo codec e roda na próxima tick do cliente. */
    protected static void fromServer(CustomPacketPayload payload) {
        ServerPlayNetworking.send(GameHost.serverPlayer(), payload);
        // One tick, so the payload is applied before the test reads the frame.
        GameHost.tick(1);
    }

    /** O último payload desse tipo que o cliente mandou ao servidor. */
    protected static <T extends CustomPacketPayload> T sent(Class<T> type) {
        List<CustomPacketPayload> inbox = GameHost.inbox();
        // The search runs from the end, so the most recent payload of the type wins.
        for (int i = inbox.size() - 1; i >= 0; i--) {
            if (type.isInstance(inbox.get(i))) {
                return type.cast(inbox.get(i));
            }
        }
        throw new AssertionError("nothing of " + type.getSimpleName() + " was sent: " + inbox);
    }

    /** O quadro desenhado (HUD e tela) numa linha só, para procurar textos. */
    protected static String frame() {
        return String.join("\n", GameHost.render());
    }

    protected static Object screen() {
        return Minecraft.getInstance().gui.screen();
    }
}
