/*
 * Registers the interact key, default F, in its own category when the class is first initialized.
 * register has no body; calling it only forces that initialization, so the mapping exists before
 * other code reads INTERACT.
 */
package com.selnenix.client.interact;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public final class PlayerInteractKeybinds {
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath("vanilla-client", "vanilla")
    );

    public static final KeyMapping INTERACT = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.vanilla-client.player_interact",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F,
            CATEGORY
    ));

    private PlayerInteractKeybinds() {
    }

    public static void register() {
    }
}
