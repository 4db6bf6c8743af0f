package com.selnenix.api.loginreward;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

/** Shared text helpers of the login reward stacks. */
final class LoginRewardText {
    private LoginRewardText() {
    }

    /** "minecraft:fire_aspect" gives "Fire Aspect"; null or blank gives "". */
    static String displayName(String id) {
        if (id == null || id.isBlank()) {
            return "";
        }
        String path = id.trim();
        int colon = path.indexOf(':');
        if (colon >= 0) {
            path = path.substring(colon + 1);
        }
        StringBuilder out = new StringBuilder();
        for (String word : path.split("[_/]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return out.toString();
    }

    /** Roman numeral of 1..3999; other levels in digits. */
    static String roman(int n) {
        if (n < 1 || n > 3999) {
            return Integer.toString(n);
        }
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] symbols = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            while (n >= values[i]) {
                out.append(symbols[i]);
                n -= values[i];
            }
        }
        return out.toString();
    }

    /** Adds {@code lines} after the stack's lore lines. */
    static void addLore(ItemStack stack, List<Component> lines) {
        if (stack.isEmpty() || lines.isEmpty()) {
            return;
        }
        ItemLore lore = stack.get(DataComponents.LORE);
        List<Component> all = new ArrayList<>(lore == null ? List.of() : lore.lines());
        all.addAll(lines);
        stack.set(DataComponents.LORE, new ItemLore(all));
    }
}
