package com.selnenix.api.housing;

import java.util.List;
import java.util.Locale;

/**
 * The item ids a plot may show as its icon, in the order the publish and edit screens cycle them.
 */
public final class HousingIcons {
    /** Icon of a plot with none chosen. */
    public static final String DEFAULT = "minecraft:oak_door";

    /** Cycle order; the first is {@link #DEFAULT}. */
    public static final List<String> ICONS = List.of(
            DEFAULT,
            "minecraft:spruce_door",
            "minecraft:birch_door",
            "minecraft:jungle_door",
            "minecraft:acacia_door",
            "minecraft:dark_oak_door",
            "minecraft:mangrove_door",
            "minecraft:cherry_door",
            "minecraft:bamboo_door",
            "minecraft:crimson_door",
            "minecraft:warped_door",
            "minecraft:iron_door",
            "minecraft:red_bed",
            "minecraft:chest",
            "minecraft:crafting_table",
            "minecraft:furnace",
            "minecraft:bricks",
            "minecraft:oak_sapling",
            "minecraft:flower_pot",
            "minecraft:lantern");

    /**
     * Holds only constants and static helpers, so it is never instantiated.
     */
    private HousingIcons() {
    }

    /**
     * Canonical form of an item id: trimmed, lower case, with the "minecraft" namespace added
     * when none is given. Null, blank or malformed ids give {@link #DEFAULT}. A well-formed id
     * outside {@link #ICONS} is kept, since the server may have set it.
     */
    public static String normalize(String itemId) {
        if (itemId == null) {
            return DEFAULT;
        }
        // Locale.ROOT keeps the lower-casing the same whatever the default locale is, so "I"
        // always becomes "i". For example, " Oak_Door " becomes "minecraft:oak_door".
        String id = itemId.trim().toLowerCase(Locale.ROOT);
        if (id.isEmpty()) {
            return DEFAULT;
        }
        // Only the first colon splits. In "a:b:c" the path is "b:c", whose colon fails validPart,
        // so the result is DEFAULT.
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = colon < 0 ? id : id.substring(colon + 1);
        if (!validPart(namespace, false) || !validPart(path, true)) {
            return DEFAULT;
        }
        return namespace + ":" + path;
    }

    /** The icon after {@code itemId} in {@link #ICONS}, wrapping; the first for an id not in it. */
    public static String next(String itemId) {
        int index = ICONS.indexOf(normalize(itemId));
        // With 20 icons, "minecraft:lantern" (index 19) wraps to index 0, which is DEFAULT.
        return index < 0 ? ICONS.get(0) : ICONS.get((index + 1) % ICONS.size());
    }

    /** The icon before {@code itemId} in {@link #ICONS}, wrapping; the last for an id not in it. */
    public static String previous(String itemId) {
        int index = ICONS.indexOf(normalize(itemId));
        int size = ICONS.size();
        // Adding size before the modulo keeps index 0 from going negative: (0 - 1 + 20) % 20 = 19,
        // the last icon.
        return index < 0 ? ICONS.get(size - 1) : ICONS.get((index - 1 + size) % size);
    }

    /**
     * Both parts allow a-z, 0-9, '_', '-' and '.'. Only the path also allows '/'. Empty parts are
     * rejected.
     */
    private static boolean validPart(String part, boolean path) {
        if (part.isEmpty()) {
            return false;
        }
        for (int i = 0; i < part.length(); i++) {
            char c = part.charAt(i);
            boolean ok = (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.' || (path && c == '/');
            if (!ok) {
                return false;
            }
        }
        return true;
    }
}
