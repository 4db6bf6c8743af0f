/*
 * Tests the party HUD drawn from PartyHudPayload rows, its config screen on H and its config file.
 * row builds another member with fixed values, and party sends the local player's own row followed
 * by the others. The first test edits the real config file through the screen and restores its
 * bytes and reloads in finally. The second loads from a temporary directory, where the file is
 * created, read and then falls back to defaults on a bad value, and reloads from the game
 * directory at the end.
 */
package com.selnenix.client.party.hud;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenix.api.party.network.PartyHudPayload;
import com.selnenix.client.GameTest;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 5: the party HUD from its payload, its config screen on H and its config file. */
class PartyHudTest extends GameTest {
    static final String FILE = "config/vanilla-client/party-hud.properties";

    static PartyHudPayload.Row row(String name, boolean online, boolean dead, boolean leader) {
        // The uuid is made from the name's bytes, so one name always gives the same uuid; the
        // dimension and the three 20s are the same for every row.
        return new PartyHudPayload.Row(UUID.nameUUIDFromBytes(name.getBytes()), name, online,
                "minecraft:overworld", dead, leader, 20, 20, 20);
    }

    static void party(PartyHudPayload.Row... others) {
        // The local player's row uses its real uuid; the test expects the HUD to leave this row
        // out.
        PartyHudPayload.Row self = new PartyHudPayload.Row(GameHost.localPlayer().getUUID(), GameHost.PLAYER_NAME,
                true, "minecraft:overworld", false, false, 20, 20, 20);
        fromServer(new PartyHudPayload(Stream.concat(Stream.of(self), Stream.of(others)).toList()));
    }

    @Test
    void hudShowsTheOthersAndHMovesItThenSaveWritesTheFile() throws IOException {
        Path gameDir = Minecraft.getInstance().gameDirectory.toPath();
        Path file = gameDir.resolve(FILE);
        // The file must already exist here; its bytes are kept so the finally block can write them
        // back.
        byte[] before = Files.readAllBytes(file);
        try {
            party(row("Ana", true, false, true));
            // With the top-left anchor the first row is drawn at 11,10; ★ marks the leader.
            assertTrue(frame().contains("text 11,10 #FFECECEC \"★ Ana\""), frame());
            assertFalse(frame().contains(GameHost.PLAYER_NAME), frame());

            GameHost.press("key.vanilla-client.party_hud_config");
            GameHost.tick(1);
            assertInstanceOf(PartyHudConfigScreen.class, screen());
            // Moves the anchor to top right; the same row is then drawn at x 228 on the same line.
            GameHost.click(160, 70); // "Ancora": top left -> top right
            assertTrue(frame().contains("text 228,10 #FFECECEC \"★ Ana\""), frame());
            GameHost.click(160, 200); // "Salvar"
            assertNull(screen());
            assertTrue(Files.readString(file).contains("anchor=top_right"), Files.readString(file));
        } finally {
            Files.write(file, before);
            // Reloading after the restore brings the in-memory config back in line with the file.
            PartyHudConfig.load(gameDir);
        }
    }

    @Test
    void configFileCreatedWhenMissingReadWhenPresentDefaultsWhenBroken(@TempDir Path dir) throws IOException {
        try {
            // The directory has no file yet, so load writes one with the top_left default.
            PartyHudConfig.load(dir);
            assertTrue(Files.readString(dir.resolve(FILE)).contains("anchor=top_left"));

            // The anchor is upper case here and the test still expects bottom-right placement; the
            // horizontal layout puts Bia at x 143 and Caio at x 232 on one line at y 210.
            Files.writeString(dir.resolve(FILE), "anchor=BOTTOM_RIGHT\noffset_x=4\noffset_y=0\nlayout=horizontal\n");
            PartyHudConfig.load(dir);
            party(row("Bia", true, true, false), row("Caio", false, false, false));
            String f = frame();
            // A dead member is drawn in its own colour string with "MORTO", and an offline one in
            // another with "off".
            assertTrue(f.contains("text 143,210 #FFFF5555 \"Bia\"") && f.contains("\"MORTO\""), f);
            assertTrue(f.contains("text 232,210 #FF888888 \"Caio\"") && f.contains("\"off\""), f);

            Files.writeString(dir.resolve(FILE), "anchor=bottom_right\noffset_x=abc\n");
            // offset_x cannot be parsed, and the test expects the whole config to fall back to
            // defaults: Bia goes back to 11,10 at top left even though the anchor is valid.
            PartyHudConfig.load(dir);
            assertTrue(frame().contains("text 11,10 #FFFF5555 \"Bia\""), frame());
        } finally {
            // Reloads from the game directory so later tests see the normal config.
            PartyHudConfig.load(Minecraft.getInstance().gameDirectory.toPath());
        }
    }
}
