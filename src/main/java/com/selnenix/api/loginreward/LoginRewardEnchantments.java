package com.selnenix.api.loginreward;

import com.selnenix.api.loginreward.network.OpenLoginRewardPayload;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/** Restores a login reward's enchantments on the board's item. */
public final class LoginRewardEnchantments {
    private LoginRewardEnchantments() {
    }

    /**
     * Enchants {@code stack} with each enchantment at its level, in the order sent, looking the id up
     * in the registries' enchantment registry; a blank or unknown id is skipped, and without
     * registries nothing is added. Returns the stack.
     */
    public static ItemStack apply(ItemStack stack, List<OpenLoginRewardPayload.Enchantment> enchantments,
                                  RegistryAccess registries) {
        // No registries, or no enchantment registry in them, both end as null and are caught by
        // the check below.
        Registry<Enchantment> registry = registries == null ? null
                : registries.lookup(Registries.ENCHANTMENT).orElse(null);
        if (stack == null || enchantments == null || registry == null) {
            return stack;
        }
        for (OpenLoginRewardPayload.Enchantment enchantment : enchantments) {
            // The id is trimmed before parsing, so " minecraft:sharpness " finds the same entry. A
            // null entry, null id or malformed id is skipped.
            Identifier id = enchantment == null || enchantment.id() == null ? null
                    : Identifier.tryParse(enchantment.id().trim());
            if (id != null) {
                // The level is passed through as received.
                registry.getOptional(id).ifPresent(found ->
                        stack.enchant(registry.wrapAsHolder(found), enchantment.level()));
            }
        }
        return stack;
    }
}
