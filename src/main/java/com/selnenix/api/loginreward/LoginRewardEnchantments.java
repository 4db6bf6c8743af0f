package com.selnenix.api.loginreward;

import com.selnenix.api.loginreward.network.OpenLoginRewardPayload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Shows a login reward's enchantments on the board's item. */
public final class LoginRewardEnchantments {
    private LoginRewardEnchantments() {
    }

    /**
     * Adds one grey lore line an enchantment ("Sharpness V") to {@code stack}, in the order sent;
     * entries with no id are skipped. The registries are not needed for that and may be null.
     * Returns the stack.
     */
    public static ItemStack apply(ItemStack stack, List<OpenLoginRewardPayload.Enchantment> enchantments,
                                  RegistryAccess registries) {
        if (stack == null || enchantments == null || enchantments.isEmpty()) {
            return stack;
        }
        List<Component> lines = new ArrayList<>();
        for (OpenLoginRewardPayload.Enchantment enchantment : enchantments) {
            if (enchantment == null || enchantment.id() == null || enchantment.id().isBlank()) {
                continue;
            }
            String name = LoginRewardText.displayName(enchantment.id());
            lines.add(Component.literal(name + " " + LoginRewardText.roman(enchantment.level()))
                    .withStyle(ChatFormatting.GRAY));
        }
        LoginRewardText.addLore(stack, lines);
        return stack;
    }
}
