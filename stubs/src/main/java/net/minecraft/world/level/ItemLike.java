// Stand-in for Minecraft's ItemLike: lets the mod's code run on this machine; not the game.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Something that stands for an item (an item, or a block through its item). */
public interface ItemLike {
    Item asItem();
}
