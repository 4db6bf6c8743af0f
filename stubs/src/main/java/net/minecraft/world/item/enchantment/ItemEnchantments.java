// Stand-in for Minecraft's ItemEnchantments: lets the mod's code run on this machine; not the game.
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

/** A stack's enchantments with their levels, in the order added. */
public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public ItemEnchantments {
        levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels));
    }

    /** One tooltip line an enchantment: its description and level. */
    public void addToTooltip(Consumer<Component> tooltip) {
        levels.forEach((enchantment, level) -> tooltip.accept(enchantment.value().description().copy()
                .append(" ").append(Component.translatable("enchantment.level." + level))));
    }
}
