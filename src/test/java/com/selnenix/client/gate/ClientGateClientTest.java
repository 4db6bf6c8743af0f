/*
 * Reconnects and checks that the tick after joining sends a hello carrying protocol 1 and the mod
 * version string.
 */
package com.selnenix.client.gate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selnenix.api.client.network.ClientHelloPayload;
import com.selnenix.client.GameTest;

import net.minecraft.client.main.GameHost;

import org.junit.jupiter.api.Test;

/** Job 1: the hello on join. */
class ClientGateClientTest extends GameTest {
    @Test
    void joinSendsHelloWithProtocolOneAndTheModVersion() {
        GameHost.disconnect();
        GameHost.connect();
        // The hello goes out on this tick, not during connect.
        GameHost.tick(1);
        assertEquals(new ClientHelloPayload(1, "1.0.0"), sent(ClientHelloPayload.class));
    }
}
