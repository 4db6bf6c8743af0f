// Stand-in for Minecraft's Containers: lets the mod's code run on this machine; not the game.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Spills containers into the world. */
public final class Containers {
    private Containers() {
    }

    /** Drops every stack as an item entity at the block's centre and empties the stacks. */
    public static void dropContents(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) {
                // Unlike Minecraft, no random scatter or stack splitting.
                level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack.copy()));
                stack.setCount(0);
            }
        }
    }
}
