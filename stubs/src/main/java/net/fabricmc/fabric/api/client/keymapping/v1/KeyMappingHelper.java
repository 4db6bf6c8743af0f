// Stand-in for Fabric API's KeyMappingHelper: lets the mod's code run on this machine; not Fabric.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;

/** Adds the mod's key mappings to the game's controls. */
public final class KeyMappingHelper {
    private static final Map<String, KeyMapping> REGISTERED = new LinkedHashMap<>();

    private KeyMappingHelper() {
    }

    /** Registers the mapping (and returns it); a second mapping with the same name fails. */
    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        if (REGISTERED.putIfAbsent(mapping.getName(), mapping) != null) {
            throw new IllegalArgumentException("Key mapping " + mapping.getName() + " is already registered");
        }
        KeyMapping.ALL.put(mapping.getName(), mapping);
        return mapping;
    }
}
