package com.selnenix.api.loginreward;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;

/** Restores a login reward's potion on the board's item. */
public final class LoginRewardPotions {
    private LoginRewardPotions() {
    }

    /**
     * Sets the potion ("minecraft:long_swiftness"), looked up in the registries' potion registry, as
     * {@code stack}'s potion contents; a null, blank or unknown potion, or no registries, sets
     * nothing. Returns the stack.
     */
    public static ItemStack apply(ItemStack stack, String potion, RegistryAccess registries) {
        // A missing potion registry becomes null, which returns the stack untouched.
        Registry<Potion> registry = registries == null ? null : registries.lookup(Registries.POTION).orElse(null);
        // The text is trimmed first. tryParse gives null for malformed text, so nothing is set.
        Identifier id = potion == null ? null : Identifier.tryParse(potion.trim());
        if (stack == null || registry == null || id == null) {
            return stack;
        }
        // Any potion contents already on the stack are replaced rather than merged.
        registry.getOptional(id).ifPresent(found ->
                stack.set(DataComponents.POTION_CONTENTS, new PotionContents(registry.wrapAsHolder(found))));
        return stack;
    }
}
