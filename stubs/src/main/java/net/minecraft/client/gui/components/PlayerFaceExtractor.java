// Stand-in for Minecraft's PlayerFaceExtractor: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.component.ResolvableProfile;

/** Draws a player's face: the 8x8 face of the 64x64 skin texture, scaled to size x size. */
public final class PlayerFaceExtractor {
    private PlayerFaceExtractor() {
    }

    public static void extractRenderState(GuiGraphicsExtractor graphics, PlayerSkin skin, int x, int y, int size) {
        // Draws no hat layer, unlike Minecraft, which overlays it.
        graphics.blit(RenderPipelines.GUI_TEXTURED, skin.texture(), x, y, 8.0F, 8.0F, size, size, 64, 64);
    }

    public static void extractRenderState(GuiGraphicsExtractor graphics, ResolvableProfile profile, int x, int y,
            int size) {
        extractRenderState(graphics, SkinManager.skinOf(profile), x, y, size);
    }
}
