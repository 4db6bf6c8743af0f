// Stand-in for Minecraft's ItemTags: lets the mod's code run on this machine; not the game.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/** Item tags the mod reads. */
public final class ItemTags {
    /** Every item whose id path ends with "_shovel". */
    public static final TagKey<Item> SHOVELS = new TagKey<>(Registries.ITEM, Identifier.withDefaultNamespace("shovels"),
            id -> id.getPath().endsWith("_shovel"));

    private ItemTags() {
    }
}
