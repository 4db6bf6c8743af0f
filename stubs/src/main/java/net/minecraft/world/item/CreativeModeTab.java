// Stand-in for Minecraft's CreativeModeTab: lets the mod's code run on this machine; not the game.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

/** A creative inventory tab (only its Output is used). */
public final class CreativeModeTab {
    private CreativeModeTab() {
    }

    /** Receives the items a tab shows. */
    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) {
            accept(new ItemStack(item));
        }
    }
}
