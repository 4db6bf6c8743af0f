// Stand-in for Minecraft's PlayerFaceWidget: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.ResolvableProfile;

/** A square widget showing a player's face. */
public class PlayerFaceWidget extends AbstractWidget {
    private final ResolvableProfile profile;

    public PlayerFaceWidget(int size, ResolvableProfile profile) {
        super(0, 0, size, size, Component.empty());
        this.profile = profile;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
            float partialTick) {
        PlayerFaceExtractor.extractRenderState(graphics, profile, getX(), getY(), getWidth());
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
