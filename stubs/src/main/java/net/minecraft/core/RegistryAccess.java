// Stand-in for Minecraft's RegistryAccess: lets the mod's code run on this machine; not the game.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/** Finds a registry by its key. */
@FunctionalInterface
public interface RegistryAccess {
    <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);
}
