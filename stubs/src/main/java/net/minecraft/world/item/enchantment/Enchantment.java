// Stand-in for Minecraft's Enchantment: lets the mod's code run on this machine; not the game.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

/** An enchantment of the enchantment registry, known by its description. */
public record Enchantment(Component description) {
}
