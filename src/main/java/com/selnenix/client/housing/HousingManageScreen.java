/*
 * Manages one house spot from values fixed at construction, in two modes: MAIN lays out action
 * buttons from the owner and canManage flags, and PRICE shows a price editor. init builds the
 * widgets for the current mode, and the mode buttons switch mode and then call rebuildWidgets.
 * Selling runs onPriceOk, then an optional container warning, then confirmSale. Each action goes
 * through a SocialConfirmScreen with this screen as its parent. Its accept callback sends a
 * payload when the channel is available and then closes all screens.
 */
package com.selnenix.client.housing;

import com.selnenix.api.economy.CoinFormat;
import com.selnenix.api.housing.network.ListResalePayload;
import com.selnenix.api.housing.network.RequestPermissionsPayload;
import com.selnenix.api.housing.network.SetHouseTpPayload;
import com.selnenix.api.housing.network.UnlistResalePayload;
import com.selnenix.client.social.SocialConfirmScreen;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Manage-house screen. For spots the player owns it offers "Sell house" (inline price
 * entry with confirmation) or "Cancel sale" (unlist) depending on whether the spot is
 * already listed, plus setting the visit point; players who may manage the spot get
 * "Manage permissions".
 */
public final class HousingManageScreen extends Screen {
    /**
     * init reads this value, so the chosen mode survives widget rebuilds such as a window resize.
     */
    private enum Mode { MAIN, PRICE }

    private final int spotId;
    private final String spotName;
    private final boolean listed;
    private final long listedPrice;
    private final int sizeX;
    private final int sizeZ;
    private final int containerCount;
    private final boolean owner;
    private final boolean canManage;

    private Mode mode = Mode.MAIN;
    private EditBox priceBox;
    /**
     * This is set by onPriceOk before any confirmation opens, and confirmSale and its callback
     * read it later.
     */
    private long pendingPrice;

    public HousingManageScreen(int spotId, String spotName, boolean listed, long listedPrice,
                               int sizeX, int sizeZ, int containerCount, boolean owner, boolean canManage) {
        super(Component.literal("Gerenciar casa"));
        this.spotId = spotId;
        this.spotName = spotName;
        this.listed = listed;
        this.listedPrice = listedPrice;
        this.sizeX = sizeX;
        this.sizeZ = sizeZ;
        this.containerCount = containerCount;
        this.owner = owner;
        this.canManage = canManage;
    }

    @Override
    protected void init() {
        // Old widgets are cleared so a mode switch leaves nothing from the previous layout.
        clearWidgets();
        int cx = width / 2;
        int cy = height / 2;

        if (mode == Mode.PRICE) {
            String typed = priceBox != null ? priceBox.getValue() : null;
            priceBox = new EditBox(font, cx - 100, cy - 10, 200, 20, Component.literal("Preco"));
            priceBox.setMaxLength(16);
            // A rebuild keeps the typed price; else a listed price pre-fills the box, and with no
            // price above zero it starts at 1000.
            priceBox.setValue(typed != null ? typed : listedPrice > 0 ? CoinFormat.format(listedPrice) : "1000");
            priceBox.setFocused(true);
            addRenderableWidget(priceBox);
            addRenderableWidget(Button.builder(Component.literal("OK"), b -> onPriceOk())
                    .bounds(cx - 100, cy + 20, 95, 20).build());
            addRenderableWidget(Button.builder(Component.literal("Voltar"), b -> {
                        mode = Mode.MAIN;
                        // Setting the box to null means the next entry into PRICE starts from the
                        // listed price or 1000, not from the old text.
                        priceBox = null;
                        rebuildWidgets();
                    })
                    .bounds(cx + 5, cy + 20, 95, 20).build());
            return;
        }

        // Each button that is shown moves y down 24 (20 high plus a 4 gap). For example, with
        // owner and canManage both true: sell at cy-20, permissions at cy+4, TP at cy+28 and close
        // at cy+52.
        int y = cy - 20;
        if (owner) {
            // A listed spot offers unlisting at its current price, and an unlisted one offers
            // selling, which switches to PRICE.
            if (listed) {
                addRenderableWidget(Button.builder(
                                Component.literal("Cancelar venda (" + CoinFormat.format(listedPrice) + ")"),
                                b -> confirmUnlist())
                        .bounds(cx - 110, y, 220, 20).build());
            } else {
                addRenderableWidget(Button.builder(Component.literal("Vender casa"), b -> {
                            mode = Mode.PRICE;
                            rebuildWidgets();
                        })
                        .bounds(cx - 110, y, 220, 20).build());
            }
            y += 24;
        }
        if (canManage) {
            addRenderableWidget(Button.builder(Component.literal("Gerenciar permissoes"), b -> {
                        // If the server has not registered this channel, the click does nothing
                        // and the screen stays open.
                        if (ClientPlayNetworking.canSend(RequestPermissionsPayload.TYPE)) {
                            ClientPlayNetworking.send(new RequestPermissionsPayload(spotId));
                        }
                    })
                    .bounds(cx - 110, y, 220, 20).build());
            y += 24;
        }
        if (owner) {
            addRenderableWidget(Button.builder(Component.literal("Definir TP"), b -> confirmSetTp())
                    .bounds(cx - 110, y, 220, 20).build());
            y += 24;
        }
        addRenderableWidget(Button.builder(Component.literal("Fechar"), b -> onClose())
                .bounds(cx - 110, y, 220, 20).build());
    }

    /** Confirms setting the visit point to the player's current position. */
    private void confirmSetTp() {
        // With no minecraft instance yet, the click is ignored.
        if (minecraft == null) return;
        minecraft.gui.setScreen(new SocialConfirmScreen(this,
                "Definir o ponto de visita nesta posicao?", () -> {
                    if (ClientPlayNetworking.canSend(SetHouseTpPayload.TYPE)) {
                        ClientPlayNetworking.send(new SetHouseTpPayload(spotId));
                    }
                    // On accept, all screens close and the player does not come back here, even
                    // when the payload could not be sent.
                    if (minecraft != null) minecraft.gui.setScreen(null);
                }));
    }

    private void onPriceOk() {
        // Any result below zero counts as invalid here; zero passes and can be listed.
        long price = CoinFormat.parseOrInvalid(priceBox.getValue());
        if (price < 0) {
            return; // invalid; keep the price editor open
        }
        pendingPrice = price;
        // With containers on the spot, a warning comes first; for example, 3 containers shows "Ha
        // 3 ..." and accepting it leads on to confirmSale. With 0, the sale confirmation opens
        // directly.
        if (containerCount > 0) {
            if (minecraft != null) {
                // The warning's parent is this screen, and its accept callback opens the sale
                // confirmation, whose parent is also this screen.
                minecraft.gui.setScreen(new SocialConfirmScreen(this,
                        "Ha " + containerCount + " bau(s)/container(s) no terreno. Eles ficam com o comprador. Continuar?",
                        this::confirmSale));
            }
        } else {
            confirmSale();
        }
    }

    private void confirmSale() {
        if (minecraft == null) return;
        minecraft.gui.setScreen(new SocialConfirmScreen(this,
                "Anunciar '" + spotName + "' por " + CoinFormat.format(pendingPrice) + " Coins?", () -> {
                    if (ClientPlayNetworking.canSend(ListResalePayload.TYPE)) {
                        // pendingPrice is read when the player accepts, so it is the value stored
                        // by the last valid OK.
                        ClientPlayNetworking.send(new ListResalePayload(spotId, pendingPrice));
                    }
                    if (minecraft != null) minecraft.gui.setScreen(null);
                }));
    }

    private void confirmUnlist() {
        if (minecraft == null) return;
        minecraft.gui.setScreen(new SocialConfirmScreen(this,
                "Cancelar anuncio de '" + spotName + "'?", () -> {
                    if (ClientPlayNetworking.canSend(UnlistResalePayload.TYPE)) {
                        ClientPlayNetworking.send(new UnlistResalePayload(spotId));
                    }
                    if (minecraft != null) minecraft.gui.setScreen(null);
                }));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.extractBlurredBackground(graphics);
        // A translucent black layer is laid over the blur so the white and yellow text stays
        // readable.
        graphics.fill(0, 0, this.width, this.height, 0x66000000);

        int cx = width / 2;
        int cy = height / 2;
        // Headings are placed from the center above the widgets: the name at cy-58 and the size at
        // cy-44, over the first button at cy-20 or the box at cy-10.
        graphics.text(font, spotName, cx - font.width(spotName) / 2, cy - 58, 0xFFFFFFFF, true);
        String size = sizeX + "x" + sizeZ + " blocos";
        graphics.text(font, size, cx - font.width(size) / 2, cy - 44, 0xFFDDDD88, true);
        if (mode == Mode.PRICE) {
            String label = "Preco de venda (Coins)";
            graphics.text(font, label, cx - font.width(label) / 2, cy - 26, 0xFFAAAAAA, true);
        } else if (listed && owner) {
            String status = "A venda \u2014 " + CoinFormat.format(listedPrice) + " Coins";
            graphics.text(font, status, cx - font.width(status) / 2, cy - 30, 0xFFFFE066, true);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the world running while this screen is open.
        return false;
    }
}
