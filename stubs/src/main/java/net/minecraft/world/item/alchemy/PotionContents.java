// Stand-in for Minecraft's PotionContents: lets the mod's code run on this machine; not the game.
package net.minecraft.world.item.alchemy;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

/** The potion a stack holds. */
public record PotionContents(Holder<Potion> potion) {
    /** The tooltip line of the potion's name. */
    public void addToTooltip(Consumer<Component> tooltip) {
        tooltip.accept(Component.translatable("item.minecraft.potion.effect." + potion.value().name()));
    }
}
