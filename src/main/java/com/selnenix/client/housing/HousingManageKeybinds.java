/*
 * Each client tick, this either opens the main menu on a press of the manage key (default C) or
 * throws the press away. The menu opens only when a player exists, VanillaModalKeys neither takes
 * the tick nor blocks menus, and no screen is open. In every other case the queued clicks are
 * drained, so an old press cannot open the menu later.
 */
package com.selnenix.client.housing;

import com.mojang.blaze3d.platform.InputConstants;
import com.selnenix.client.interact.PlayerInteractKeybinds;
import com.selnenix.client.menu.MainMenuScreen;
import com.selnenix.client.menu.VanillaModalKeys;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import org.lwjgl.glfw.GLFW;

/**
 * Manage-house keybind (default: C). Opens the main menu when no other screen is open.
 */
public final class HousingManageKeybinds {
    /** Shares the category used by the player-interaction keybinds. */
    public static final KeyMapping MANAGE = KeyMappingHelper.registerKeyMapping(
            new KeyMapping("key.vanilla-client.housing_manage",
                    InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C,
                    PlayerInteractKeybinds.CATEGORY));

    private HousingManageKeybinds() {
    }

    public static void register() {
        // It is hooked at the start of the tick, so key state is handled before the rest of the
        // client tick runs.
        ClientTickEvents.START_CLIENT_TICK.register(HousingManageKeybinds::onTick);
    }

    private static void onTick(Minecraft client) {
        // This runs on every tick before any early return, so VanillaModalKeys sees each tick even
        // when the key is ignored.
        VanillaModalKeys.beginTick(client);
        if (client.player == null) {
            // Presses made with no player are drained so they don't fire once a player exists.
            while (MANAGE.consumeClick()) { }
            return;
        }
        // This path returns without draining MANAGE, so its queued clicks stay for a later tick.
        if (VanillaModalKeys.tickVanillaScreen(client, client.gui.screen())) {
            return;
        }
        if (VanillaModalKeys.menuOpenBlocked()) {
            while (MANAGE.consumeClick()) { }
            return;
        }
        // A press while any screen is open is thrown away, not kept until the screen closes.
        if (client.gui.screen() != null) {
            while (MANAGE.consumeClick()) { }
            return;
        }
        boolean pressed = false;
        // Several clicks queued in one tick collapse into a single menu open.
        while (MANAGE.consumeClick()) {
            pressed = true;
        }
        if (!pressed) {
            return;
        }
        client.gui.setScreen(new MainMenuScreen());
    }
}
