// Stand-in for Minecraft's RegistryFriendlyByteBuf: lets the mod's code run on this machine; not the game.
package net.minecraft.network;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;

/** The play-phase buffer: a FriendlyByteBuf that also knows the registries. */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf() {
    }

    public RegistryFriendlyByteBuf(byte[] data) {
        super(data);
    }

    /**
     * Always one fixed registry access, while the game's buffer returns the one it was built with
     * for its connection.
     */
    public RegistryAccess registryAccess() {
        return BuiltInRegistries.ACCESS;
    }
}
