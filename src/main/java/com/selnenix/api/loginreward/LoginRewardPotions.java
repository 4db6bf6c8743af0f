package com.selnenix.api.loginreward;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Shows a login reward's potion on the board's item. */
public final class LoginRewardPotions {
    private LoginRewardPotions() {
    }

    /**
     * Adds a blue lore line with the potion ("Long Swiftness" for "minecraft:long_swiftness") to
     * {@code stack}; a null or blank potion adds nothing. The registries are not needed for that
     * and may be null. Returns the stack.
     */
    public static ItemStack apply(ItemStack stack, String potion, RegistryAccess registries) {
        if (stack == null || potion == null || potion.isBlank()) {
            return stack;
        }
        LoginRewardText.addLore(stack, List.of(
                Component.literal(LoginRewardText.displayName(potion)).withStyle(ChatFormatting.BLUE)));
        return stack;
    }
}
