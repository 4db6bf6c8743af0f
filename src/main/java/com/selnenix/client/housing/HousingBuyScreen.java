/*
 * Shows a free plot's name and size over a blurred, dimmed backdrop, with a Buy button labelled
 * with the formatted price and a Cancel button. Buy sends nothing by itself: it opens a
 * SocialConfirmScreen with this screen as parent. Only that screen's confirm callback sends a
 * BuySpotPayload for the stored spot id and then closes the GUI. All five fields are fixed at
 * construction, so each instance stands for exactly one offer.
 */
package com.selnenix.client.housing;

import com.selnenix.api.economy.CoinFormat;
import com.selnenix.api.housing.network.BuySpotPayload;
import com.selnenix.client.social.SocialConfirmScreen;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Preview do terreno livre — confirma e envia {@link BuySpotPayload}. */
public final class HousingBuyScreen extends Screen {
    /**
     * Only ever sent in the BuySpotPayload; never drawn on screen.
     */
    private final int spotId;
    private final String spotName;
    private final long price;
    private final int sizeX;
    private final int sizeZ;

    public HousingBuyScreen(int spotId, String spotName, long price, int sizeX, int sizeZ) {
        super(Component.literal("Comprar terreno"));
        this.spotId = spotId;
        this.spotName = spotName;
        this.price = price;
        this.sizeX = sizeX;
        this.sizeZ = sizeZ;
    }

    @Override
    protected void init() {
        // Both buttons are 220 wide and start 110 left of centre. Buy sits at cy+20 and Cancel 25
        // below it, under the two text lines drawn at cy-30 and cy-14.
        int cx = this.width / 2;
        int cy = this.height / 2;
        this.addRenderableWidget(Button.builder(
                Component.literal("Comprar — " + CoinFormat.format(price) + " Coins"),
                b -> confirmBuy()
        ).bounds(cx - 110, cy + 20, 220, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("Cancelar"), b -> onClose())
                .bounds(cx - 110, cy + 45, 220, 20).build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.extractBlurredBackground(graphics);
        // The 0x66 alpha lays a translucent black over the blurred world so the white and yellow
        // text stays readable.
        graphics.fill(0, 0, this.width, this.height, 0x66000000);

        int cx = this.width / 2;
        int cy = this.height / 2;
        // Centred by subtracting half the text width; e.g. a 60-pixel name on a 400-wide screen
        // starts at x 170.
        graphics.text(this.font, spotName, cx - this.font.width(spotName) / 2, cy - 30, 0xFFFFFFFF, true);
        String size = sizeX + "x" + sizeZ + " blocos";
        graphics.text(this.font, size, cx - this.font.width(size) / 2, cy - 14, 0xFFDDDD88, true);
    }

    private void confirmBuy() {
        // minecraft is null until the screen is attached; in that case the click does nothing.
        if (minecraft == null) {
            return;
        }
        minecraft.gui.setScreen(new SocialConfirmScreen(
                this,
                "Comprar '" + spotName + "' por " + CoinFormat.format(price) + " Coins?",
                () -> {
                    // When the server has not registered this channel, the purchase is skipped
                    // without feedback, but the screen still closes.
                    if (ClientPlayNetworking.canSend(BuySpotPayload.TYPE)) {
                        ClientPlayNetworking.send(new BuySpotPayload(spotId));
                    }
                    // Checked again because the callback runs later, from the confirm screen.
                    if (minecraft != null) {
                        minecraft.gui.setScreen(null);
                    }
                }
        ));
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a singleplayer world running while the preview is open.
        return false;
    }
}
