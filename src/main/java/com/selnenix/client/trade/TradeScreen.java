/*
 * Client-side container screen for a two-player trade. It draws the trade texture, both players'
 * heads and names, each side's coin offer with its after-fee net value, a status line, and action
 * buttons whose set depends on the flags in TradeClientState. The player's own offer is typed into
 * a digits-only edit box. Input is capped at the known balance and reformatted as it is typed, but
 * it is sent with sendCoinOffer only when committed: by OK, Enter, the X or Confirmar buttons, or
 * by a click that takes focus off the box. Each tick, containerTick locks editing once the player
 * has given OK or sent, and writes the state's coin value back into the box whenever the box is
 * not being edited. Clicks on the drawn buttons are tested before the container's own click
 * handling.
 */
package com.selnenix.client.trade;

import com.selnenix.api.economy.CoinFormat;
import com.selnenix.api.trade.TradeFees;
import com.selnenix.api.trade.menu.TradeScreenHandler;
import com.selnenix.client.economy.BalanceClientState;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.PlayerFaceExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.component.ResolvableProfile;

import org.lwjgl.glfw.GLFW;

public final class TradeScreen extends AbstractContainerScreen<TradeScreenHandler> {

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/trade_gui.png");
    private static final Identifier INFO_SPRITE = Identifier.withDefaultNamespace("icon/info");
    private static final Identifier BTN_X = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/trade_btn_x.png");
    private static final Identifier BTN_OK = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/trade_btn_ok.png");
    private static final Identifier BTN_VERIFIED = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/trade_btn_verified.png");
    private static final Identifier BTN_CONFIRM = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/trade_btn_confirm.png");
    /**
     * Created in init and null before it, which is why every helper checks it first.
     */
    private EditBox coinField;
    /**
     * Last amount written into the box from state, so containerTick rewrites the box only when the
     * state value changes; -1 differs from any non-negative amount.
     */
    private long lastSyncedCoins = -1L;
    /**
     * True while the code itself sets the box text, so the responder ignores that change instead
     * of re-clamping and recursing.
     */
    private boolean applyingCoinValue;

    public TradeScreen(TradeScreenHandler handler, Inventory inventory, Component title) {
        // The vanilla title is replaced by an empty component, and the size comes from the layout
        // constants so it matches the 176x220 texture.
        super(handler, inventory, Component.empty(), TradeScreenLayout.WIDTH, TradeScreenLayout.HEIGHT);
        // Move os rótulos padrão para fora da tela
        this.titleLabelY = 10000;
        this.inventoryLabelY = 10000;
    }

    @Override
    protected void init() {
        super.init();
        // init runs again on resize, so sync state is reset and the box is rebuilt from
        // TradeClientState.
        this.lastSyncedCoins = -1L;
        this.applyingCoinValue = false;
        this.coinField = new ScaledCoinEditBox(this.font,
                this.leftPos + TradeScreenLayout.MY_COIN_X,
                this.topPos + TradeScreenLayout.MY_COIN_Y,
                TradeScreenLayout.MY_COIN_W,
                TradeScreenLayout.MY_COIN_H,
                Component.empty());
        // The length limit counts the characters of the formatted text, not digits only.
        this.coinField.setMaxLength(26);
        this.coinField.setHint(Component.literal("0"));
        this.coinField.setResponder(this::onCoinFieldChanged);
        long mine = TradeClientState.myCoins();
        // A zero offer stays empty so the "0" hint shows; lastSyncedCoins stays -1, so the next
        // unfocused tick syncs 0 and sets it to 0.
        if (mine > 0L) {
            setCoinFieldValue(CoinFormat.format(mine));
            this.lastSyncedCoins = mine;
        } else {
            setCoinFieldValue("");
        }
        // Locked once the player has given OK or sent the final confirmation; the offer grid and
        // the coin box are both frozen from then on.
        boolean locked = TradeClientState.iConfirmed() || TradeClientState.iSent();
        this.coinField.setEditable(!locked);
        TradeScreenHandler.TradeClientView.setOfferEditable(!locked);
        this.addRenderableWidget(this.coinField);
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // Recomputed every tick because the flags change from network packets while the screen is
        // open.
        boolean locked = TradeClientState.iConfirmed() || TradeClientState.iSent();
        TradeScreenHandler.TradeClientView.setOfferEditable(!locked);
        if (this.coinField != null) {
            this.coinField.setEditable(!locked);
            // Focus is dropped so a locked box stops swallowing keys and blocking slot hover.
            if (locked && this.coinField.isFocused()) {
                this.setFocused(null);
            }
        }
        if (this.coinField == null) {
            return;
        }
        // While the player is editing an unlocked box, incoming values are held back so they do
        // not overwrite the typed text.
        if (locked || !this.coinField.isFocused()) {
            long mine = TradeClientState.myCoins();
            // Example: the state reports 250 while lastSyncedCoins is 100, so the box is rewritten
            // with 250 capped at the balance, and lastSyncedCoins becomes that value.
            if (mine != this.lastSyncedCoins) {
                applyCommittedCoins(mine);
            }
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);

        // These centred coordinates are the same origin that hit() gets from leftPos and topPos.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0, 0, this.imageWidth, TradeScreenLayout.TEXTURE_HEIGHT, TradeScreenLayout.WIDTH, TradeScreenLayout.TEXTURE_HEIGHT);

        // In confirm mode the X button moves to x 61–77 and would cover the icon at 59–67, so the
        // icon and its tooltip are dropped.
        if (!showConfirmButton()) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, INFO_SPRITE,
                    x + TradeScreenLayout.INFO_X, y + TradeScreenLayout.INFO_Y,
                    TradeScreenLayout.INFO_SIZE, TradeScreenLayout.INFO_SIZE);
        }
        renderReadyOverlay(graphics, x, y);

        drawActionButtons(graphics, x, y, mouseX, mouseY);
    }

    /**
     * Coordinates here are relative to the GUI origin, while hit() adds leftPos and topPos to the
     * absolute mouse position.
     */
    public void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        var mc = this.minecraft;
        if (mc != null && mc.player != null) {
            PlayerFaceExtractor.extractRenderState(graphics, mc.player.getSkin(),
                    TradeScreenLayout.MY_HEAD_X, TradeScreenLayout.MY_HEAD_Y, TradeScreenLayout.HEAD_SIZE);
        }
        // The partner's head is drawn only once their UUID is known, from an unresolved profile
        // built from that UUID.
        TradeScreenHandler.TradeClientView.theirUuid().ifPresent(uuid ->
                PlayerFaceExtractor.extractRenderState(graphics,
                        ResolvableProfile.createUnresolved(uuid),
                        TradeScreenLayout.PARTNER_HEAD_X, TradeScreenLayout.PARTNER_HEAD_Y, TradeScreenLayout.HEAD_SIZE));

        graphics.text(this.font, Component.literal(TradeScreenHandler.TradeClientView.myName()),
                TradeScreenLayout.MY_NAME_X, TradeScreenLayout.NAME_Y, 0xFFFFFFFF, false);
        graphics.text(this.font, Component.literal(this.menu.partnerName()),
                TradeScreenLayout.PARTNER_NAME_X, TradeScreenLayout.NAME_Y, 0xFFFFFFFF, false);

        // Direita = informado pelo parceiro | esquerda = editável + valor líquido
        drawCoinLabel(graphics, TradeScreenLayout.THEIR_COIN_X, TradeScreenLayout.THEIR_COIN_Y,
                TradeScreenLayout.THEIR_COIN_W, TradeScreenLayout.THEIR_COIN_H,
                TradeClientState.theirCoins());
        // The left net line previews the text being typed while the box is focused, otherwise the
        // committed offer.
        drawCoinLabel(graphics, TradeScreenLayout.MY_NET_X, TradeScreenLayout.MY_NET_Y,
                TradeScreenLayout.MY_NET_W, TradeScreenLayout.MY_NET_H,
                TradeFees.netOf(myOfferGrossForPreview()));
        drawCoinLabel(graphics, TradeScreenLayout.THEIR_NET_X, TradeScreenLayout.THEIR_NET_Y,
                TradeScreenLayout.THEIR_NET_W, TradeScreenLayout.THEIR_NET_H,
                TradeFees.netOf(TradeClientState.theirCoins()));

        drawScaledCenteredText(graphics, infoText(),
                TradeScreenLayout.INFO_TEXT_X, TradeScreenLayout.INFO_TEXT_Y,
                TradeScreenLayout.INFO_TEXT_W, TradeScreenLayout.INFO_TEXT_H, 0xFF3F3F3F);

        // The fee tooltip shows only while the info icon is drawn and the mouse is over it.
        if (!showConfirmButton() && hit(TradeScreenLayout.INFO_X, TradeScreenLayout.INFO_Y,
                TradeScreenLayout.INFO_SIZE, TradeScreenLayout.INFO_SIZE, mouseX, mouseY)) {
            graphics.setComponentTooltipForNextFrame(this.font, feeTooltipLines(), mouseX, mouseY);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Captured before any handling, because the buttons and super.mouseClicked may move focus
        // away from the box.
        boolean wasFocused = this.coinField != null && this.coinField.isFocused();
        boolean consumedByAction = false;

        if (event.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            double mouseX = event.x();
            double mouseY = event.y();
            // Before OK or sending, X cancels the trade; after either, it sends an undo of the OK
            // instead, and the click is consumed either way.
            if (hitButtonX(mouseX, mouseY)) {
                if (wasFocused) {
                    commitCoinField();
                }
                this.setFocused(null);
                if (!TradeClientState.iConfirmed() && !TradeClientState.iSent()) {
                    TradeClientNetworking.sendCancel();
                } else {
                    TradeClientNetworking.sendUndoOk();
                }
                return true;
            }
            // The typed amount is committed before the trade is sent, and sendTrade is not
            // repeated once sent.
            if (showConfirmButton() && hitButtonConfirm(mouseX, mouseY)) {
                if (wasFocused) {
                    commitCoinField();
                }
                this.setFocused(null);
                if (!TradeClientState.iSent()) {
                    TradeClientNetworking.sendTrade();
                }
                return true;
            }
            // OK always commits the box, even when unfocused, and sends the confirmation only
            // once.
            if (!showConfirmButton() && hitButtonOk(mouseX, mouseY)) {
                commitCoinField();
                this.setFocused(null);
                if (!TradeClientState.iConfirmed() && !TradeClientState.iSent()) {
                    TradeClientNetworking.sendConfirm();
                }
                return true;
            }
        }

        boolean handled = super.mouseClicked(event, doubleClick);

        // A click elsewhere that took focus from the box commits the typed amount and counts the
        // click as handled.
        if (wasFocused && this.coinField != null && !this.coinField.isFocused()) {
            commitCoinField();
            consumedByAction = true;
        }

        // If this click focused the box and it holds a literal "0", it is cleared so typing
        // replaces it.
        clearPlaceholderIfFocused();
        return handled || consumedByAction;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // When locked, focus is dropped and keys get default handling, so Escape can still close
        // the screen.
        if (TradeClientState.iConfirmed() || TradeClientState.iSent()) {
            if (this.coinField != null && this.coinField.isFocused()) {
                this.setFocused(null);
            }
            return super.keyPressed(event);
        }
        if (this.coinField != null && this.coinField.isFocused()) {
            // Escape discards the typed text and restores the committed amount instead of closing
            // the screen.
            if (event.isEscape()) {
                this.setFocused(null);
                applyCommittedCoins(TradeClientState.myCoins());
                return true;
            }
            // Enter and keypad Enter both commit like OK without confirming.
            if (event.key() == GLFW.GLFW_KEY_ENTER || event.key() == GLFW.GLFW_KEY_KP_ENTER) {
                commitCoinField();
                this.setFocused(null);
                return true;
            }
            // canConsumeInput also swallows keys the box ignores, so keys such as the inventory
            // key do not close the screen while typing.
            if (this.coinField.keyPressed(event) || this.coinField.canConsumeInput()) {
                return true;
            }
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        // All typed characters are discarded while locked.
        if (TradeClientState.iConfirmed() || TradeClientState.iSent()) {
            return true;
        }
        if (this.coinField != null && this.coinField.isFocused()) {
            int cp = event.codepoint();
            // Only ASCII digits reach the box; separators appear only through reformatting in
            // onCoinFieldChanged.
            if (cp >= '0' && cp <= '9') {
                clearPlaceholderIfFocused();
                return this.coinField.charTyped(event);
            }
            return true;
        }
        return super.charTyped(event);
    }

    @Override
    protected boolean isHovering(int left, int top, int width, int height, double mouseX, double mouseY) {
        // Com o campo focado, o resto da tela não deve acender hover de slot
        if (this.coinField != null && this.coinField.isFocused()) {
            return false;
        }
        return super.isHovering(left, top, width, height, mouseX, mouseY);
    }

    /**
     * In confirm mode the Confirmar board is drawn and X moves 10 px left (71 to 61); otherwise OK
     * is drawn at 89 and switches to the verified texture after OK or sending.
     */
    private void drawActionButtons(GuiGraphicsExtractor graphics, int guiX, int guiY, int mouseX, int mouseY) {
        int by = guiY + TradeScreenLayout.BTN_Y;
        int size = TradeScreenLayout.BTN_SMALL;

        boolean confirmMode = showConfirmButton();
        int bx = guiX + (confirmMode ? TradeScreenLayout.BTN_X_CONFIRM_SHIFT : TradeScreenLayout.BTN_X);

        if (confirmMode) {
            int boardX = guiX + TradeScreenLayout.BTN_CONFIRM_X;
            blitBtn(graphics, BTN_CONFIRM, boardX, by, TradeScreenLayout.BTN_CONFIRM_W, TradeScreenLayout.BTN_CONFIRM_H);
            String label = TradeClientState.iSent() ? "Confirmado" : "Confirmar";
            int labelColor = TradeClientState.iSent() ? 0xFF808080 : 0xFF3F3F3F;
            drawScaledCenteredText(graphics, label,
                    boardX + TradeScreenLayout.BTN_CONFIRM_TEXT_PAD_L,
                    by,
                    TradeScreenLayout.BTN_CONFIRM_W - TradeScreenLayout.BTN_CONFIRM_TEXT_PAD_L - TradeScreenLayout.BTN_CONFIRM_TEXT_PAD_R,
                    TradeScreenLayout.BTN_CONFIRM_H,
                    labelColor);
            if (!TradeClientState.iSent() && hitButtonConfirm(mouseX, mouseY)) {
                // The hover fill uses BTN_SMALL for height, which equals BTN_CONFIRM_H.
                graphics.fill(boardX, by, boardX + TradeScreenLayout.BTN_CONFIRM_W, by + size, TradeScreenLayout.HOVER_MASK);
            }
        } else {
            int okx = guiX + TradeScreenLayout.BTN_OK_X;
            Identifier okTex = (!TradeClientState.iConfirmed() && !TradeClientState.iSent()) ? BTN_OK : BTN_VERIFIED;
            blitBtn(graphics, okTex, okx, by, size, size);
            if (!TradeClientState.iConfirmed() && !TradeClientState.iSent() && hitButtonOk(mouseX, mouseY)) {
                graphics.fill(okx, by, okx + size, by + size, TradeScreenLayout.HOVER_MASK);
            }
        }

        // X is drawn in every mode, at the same x that hitButtonX tests.
        blitBtn(graphics, BTN_X, bx, by, size, size);
        if (hitButtonX(mouseX, mouseY)) {
            graphics.fill(bx, by, bx + size, by + size, TradeScreenLayout.HOVER_MASK);
        }
    }

    /**
     * The whole texture is w×h, so it is drawn once at 1:1.
     */
    private void blitBtn(GuiGraphicsExtractor graphics, Identifier tex, int x, int y, int w, int h) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, tex, x, y, 0, 0, w, h, w, h);
    }

    private void drawCoinLabel(GuiGraphicsExtractor graphics, int x, int y, int maxW, int maxH, long amount) {
        // Zero or negative amounts leave the label empty.
        if (amount <= 0L) {
            return;
        }
        String text = CoinFormat.format(amount);
        float scale = ScaledCoinEditBox.scaleToFit(this.font, text, maxW, maxH);
        var pose = graphics.pose();
        pose.pushMatrix();
        // 8 is the assumed text line height; with maxH 9 and scale 1, drawH is 8 and the text sits
        // 0.5 px down.
        float drawH = 8.0F * scale;
        pose.translate(x, y + (maxH - drawH) / 2.0F);
        pose.scale(scale, scale);
        graphics.text(this.font, Component.literal(text), 0, 0, 0xFF3F3F3F, false);
        pose.popMatrix();
    }

    private void drawScaledCenteredText(GuiGraphicsExtractor graphics, String text, int relX, int relY,
            int maxW, int maxH, int color) {
        // The minimum of 1 avoids dividing by zero for empty text.
        int tw = Math.max(1, this.font.width(text));
        float scaleW = (float) maxW / tw;
        float scaleH = maxH / 8.0F;
        // Text only shrinks, never grows. Example: width 200 in a 161x9 box gives scaleW 0.805 and
        // scaleH 1.125, so scale is 0.805, drawW is 161, and the x offset is 0.
        float scale = Math.min(1.0F, Math.min(scaleW, scaleH));
        float drawW = tw * scale;
        float drawH = 8.0F * scale;
        float x = relX + (maxW - drawW) / 2.0F;
        float y = relY + (maxH - drawH) / 2.0F;
        var pose = graphics.pose();
        pose.pushMatrix();
        pose.translate(x, y);
        pose.scale(scale, scale);
        graphics.text(this.font, Component.literal(text), 0, 0, color, false);
        pose.popMatrix();
    }

    /**
     * Confirm mode starts once both sides gave OK, or once either side has already sent.
     */
    private boolean showConfirmButton() {
        return TradeClientState.bothReady() || TradeClientState.iSent() || TradeClientState.theySent();
    }

    /**
     * Must match the x choice in drawActionButtons so clicks land where X is drawn.
     */
    private int currentBtnX() {
        return showConfirmButton() ? TradeScreenLayout.BTN_X_CONFIRM_SHIFT : TradeScreenLayout.BTN_X;
    }

    private boolean hitButtonX(double mouseX, double mouseY) {
        return hit(currentBtnX(), TradeScreenLayout.BTN_Y, TradeScreenLayout.BTN_SMALL, TradeScreenLayout.BTN_SMALL, mouseX, mouseY);
    }

    private boolean hitButtonOk(double mouseX, double mouseY) {
        return hit(TradeScreenLayout.BTN_OK_X, TradeScreenLayout.BTN_Y, TradeScreenLayout.BTN_SMALL, TradeScreenLayout.BTN_SMALL, mouseX, mouseY);
    }

    private boolean hitButtonConfirm(double mouseX, double mouseY) {
        return hit(TradeScreenLayout.BTN_CONFIRM_X, TradeScreenLayout.BTN_Y,
                TradeScreenLayout.BTN_CONFIRM_W, TradeScreenLayout.BTN_CONFIRM_H, mouseX, mouseY);
    }

    /**
     * Half-open bounds: a 16 px button at x 100 accepts 100 up to but not including 116.
     */
    private boolean hit(int relX, int relY, int width, int height, double mouseX, double mouseY) {
        int x = this.leftPos + relX;
        int y = this.topPos + relY;
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Clears the box only when it is focused and its value, not its hint, is exactly "0".
     */
    private void clearPlaceholderIfFocused() {
        if (this.coinField != null && this.coinField.isFocused() && "0".equals(this.coinField.getValue())) {
            setCoinFieldValue("");
        }
    }

    /**
     * Text that is empty or fails to parse is left as typed. Otherwise it is capped and rewritten
     * when the cap or the formatting changes it: with a known balance of 500, typing 900 rewrites
     * the box to the formatted 500.
     */
    private void onCoinFieldChanged(String raw) {
        if (this.applyingCoinValue || this.coinField == null) {
            return;
        }
        if (raw.isEmpty()) {
            return;
        }
        long parsed = CoinFormat.parseOrInvalid(raw);
        if (parsed < 0L) {
            return;
        }
        long clamped = clampToBalance(parsed);
        String formatted = CoinFormat.format(clamped);
        if (clamped != parsed || !formatted.equals(raw)) {
            setCoinFieldValue(formatted);
        }
    }

    private void setCoinFieldValue(String value) {
        if (this.coinField == null) {
            return;
        }
        // The flag brackets setValue so onCoinFieldChanged returns at once for this change.
        this.applyingCoinValue = true;
        this.coinField.setValue(value);
        this.applyingCoinValue = false;
    }

    private long clampToBalance(long amount) {
        // Negatives become 0, and the cap applies only once the balance is known; before that, any
        // amount passes.
        long safe = Math.max(0L, amount);
        if (BalanceClientState.isKnown()) {
            return Math.min(safe, BalanceClientState.balance());
        }
        return safe;
    }

    private void applyCommittedCoins(long amount) {
        long safe = clampToBalance(amount);
        // Recorded before the null check so containerTick treats this value as synced even without
        // a box.
        this.lastSyncedCoins = safe;
        if (this.coinField == null) {
            return;
        }
        // Zero is shown as empty text so the "0" hint appears.
        setCoinFieldValue(safe == 0L ? "" : CoinFormat.format(safe));
    }

    private long commitCoinField() {
        // The capped amount is sent and then written back, which also updates lastSyncedCoins so
        // the next tick does not rewrite it.
        long amount = clampToBalance(parseCoinField());
        TradeClientNetworking.sendCoinOffer(amount);
        applyCommittedCoins(amount);
        return amount;
    }

    private long parseCoinField() {
        if (this.coinField == null) {
            return 0L;
        }
        String raw = this.coinField.getValue().trim();
        if (raw.isEmpty()) {
            return 0L;
        }
        long parsed = CoinFormat.parseOrInvalid(raw);
        if (parsed < 0L) {
            // Text that fails to parse falls back to the current committed offer rather than zero.
            return TradeClientState.myCoins();
        }
        return parsed;
    }

    private long myOfferGrossForPreview() {
        if (this.coinField != null && this.coinField.isFocused()) {
            return clampToBalance(parseCoinField());
        }
        return TradeClientState.myCoins();
    }

    private List<Component> feeTooltipLines() {
        // A percent of 0 or less is shown as 1; the example amounts come from TradeFees for 1000,
        // not from this percent.
        int fee = TradeScreenHandler.TradeClientView.feePercent();
        if (fee <= 0) {
            fee = 1;
        }
        long example = 1000L;
        long feeAmt = TradeFees.feeOf(example);
        long netAmt = TradeFees.netOf(example);
        return List.of(
                Component.literal("Taxa do servidor: " + fee + "%"),
                Component.literal("Ex.: " + CoinFormat.format(example) + " enviados → parceiro recebe "
                        + CoinFormat.format(netAmt) + " (taxa " + CoinFormat.format(feeAmt) + ")"),
                Component.literal("Faixa de cima = oferta | de baixo = liquido"));
    }

    /**
     * Order decides the message: both sent, then my send, their send, both OK, my OK, their OK;
     * the OK flags also count a send.
     */
    private String infoText() {
        boolean iOk = TradeClientState.iConfirmed() || TradeClientState.iSent();
        boolean theyOk = TradeClientState.theyConfirmed() || TradeClientState.theySent();
        if (TradeClientState.iSent() && TradeClientState.theySent()) {
            return "Concluindo...";
        }
        if (TradeClientState.iSent()) {
            return "Voce confirmou, aguardando parceiro";
        }
        if (TradeClientState.theySent()) {
            return "Parceiro confirmou, aguardando voce";
        }
        if (iOk && theyOk) {
            return "Ambos OK — Confirmar";
        }
        if (iOk) {
            return "Voce deu OK, aguardando parceiro";
        }
        if (theyOk) {
            return "Parceiro deu OK, aguardando voce";
        }
        return "Monte a oferta e clique OK";
    }

    private void renderReadyOverlay(GuiGraphicsExtractor graphics, int guiX, int guiY) {
        int gridH = TradeScreenLayout.GRID_H;
        int gridW = TradeScreenLayout.GRID_W;
        // Translucent green with alpha 0x66 over a grid whose owner gave OK or sent; the left grid
        // spans x 8–80 and y 30–84.
        int tint = 0x6600FF00;
        if (TradeClientState.iConfirmed() || TradeClientState.iSent()) {
            graphics.fill(guiX + TradeScreenLayout.GRID_LEFT_X, guiY + TradeScreenLayout.GRID_Y,
                    guiX + TradeScreenLayout.GRID_LEFT_X + gridW, guiY + TradeScreenLayout.GRID_Y + gridH, tint);
        }
        if (TradeClientState.theyConfirmed() || TradeClientState.theySent()) {
            graphics.fill(guiX + TradeScreenLayout.GRID_RIGHT_X, guiY + TradeScreenLayout.GRID_Y,
                    guiX + TradeScreenLayout.GRID_RIGHT_X + gridW, guiY + TradeScreenLayout.GRID_Y + gridH, tint);
        }
    }
}
