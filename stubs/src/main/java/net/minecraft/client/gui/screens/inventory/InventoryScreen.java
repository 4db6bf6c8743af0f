// Stand-in for Minecraft's InventoryScreen: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.LivingEntity;

/** Only the helper that draws an entity in a box, turned toward the pointer. */
public final class InventoryScreen {
    private InventoryScreen() {
    }

    /** Records the entity (by name) in its box; size, offset and pointer only turn the model. */
    public static void extractEntityInInventoryFollowsMouse(GuiGraphicsExtractor graphics, int x0, int y0, int x1,
            int y1, int size, float yOffset, float mouseX, float mouseY, LivingEntity entity) {
        // Only the entity's name is recorded here; the game renders the model.
        graphics.entity(entity.getName().getString(), x0, y0, x1, y1);
    }
}
