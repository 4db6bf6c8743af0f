/*
 * Runs a small popup state machine for a shop screen. The states are NONE, CONTEXT (edit or delete
 * for one listing) and INPUT (typing a new price for that listing). The owning screen supplies the
 * font and callbacks to add, remove and focus widgets, then forwards draw, key, character and
 * mouse events here. While a popup is open it claims most input, so little reaches the screen
 * beneath. Choosing edit reopens the popup as INPUT at the same corner. Confirming or deleting
 * sends a payload for the stored listing id, then closes. Every open path calls close() first, so
 * an earlier price box never lingers.
 */
package com.selnenix.client.shop;

import com.mojang.blaze3d.platform.InputConstants;
import com.selnenix.api.economy.CoinFormat;
import com.selnenix.api.shop.menu.ShopMenu;
import com.selnenix.api.shop.network.ShopDeleteListingPayload;
import com.selnenix.api.shop.network.ShopUpdatePricePayload;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

final class ShopEditUi {

    enum Mode {
        NONE,
        CONTEXT,
        INPUT
    }

    private final Font font;
    /**
     * These callbacks let the popup register, remove and focus its EditBox in the owning screen
     * without holding a reference to that screen.
     */
    private final Consumer<EditBox> addWidget;
    private final Consumer<GuiEventListener> removeWidget;
    private final Consumer<GuiEventListener> setFocused;

    private Mode mode = Mode.NONE;
    /**
     * Top-left corner of the popup in GUI-scaled coordinates, set by placeNearCursor and added to
     * every layout offset.
     */
    private int originX;
    private int originY;
    /**
     * -1 means no listing, and both send paths check for it before sending.
     */
    private int listingId = -1;
    private ItemStack stack = ItemStack.EMPTY;
    private EditBox priceBox;
    /**
     * Set only while setPriceValue writes to the box, so the responder ignores programmatic
     * changes instead of reformatting them again.
     */
    private boolean applyingPriceValue;

    ShopEditUi(Font font, Consumer<EditBox> addWidget, Consumer<GuiEventListener> removeWidget,
            Consumer<GuiEventListener> setFocused) {
        this.font = font;
        this.addWidget = addWidget;
        this.removeWidget = removeWidget;
        this.setFocused = setFocused;
    }

    boolean isOpen() {
        return mode != Mode.NONE;
    }

    boolean isPriceInput() {
        // Requires the box to accept typing, not merely to exist.
        return mode == Mode.INPUT && priceBox != null && priceBox.canConsumeInput();
    }

    void close() {
        // The box is removed through the callback before the reference is dropped, so the screen
        // does not keep a widget this object no longer tracks.
        if (priceBox != null) {
            removeWidget.accept(priceBox);
            priceBox = null;
        }
        mode = Mode.NONE;
        listingId = -1;
        stack = ItemStack.EMPTY;
        applyingPriceValue = false;
    }

    void openContext(int listingId, ItemStack stack, int mouseX, int mouseY) {
        close();
        this.mode = Mode.CONTEXT;
        this.listingId = listingId;
        // A copy is stored so later changes to the caller's stack do not alter the listing shown
        // here.
        this.stack = stack.copy();
        placeNearCursor(mouseX, mouseY, ShopEditLayout.MODAL_ITEM_W, ShopEditLayout.MODAL_ITEM_H);
    }

    void openInput(int listingId, ItemStack stack, int mouseX, int mouseY) {
        close();
        this.mode = Mode.INPUT;
        this.listingId = listingId;
        this.stack = stack.copy();
        placeNearCursor(mouseX, mouseY, ShopEditLayout.INPUT_W, ShopEditLayout.INPUT_H);
        // The box sits one pixel above the layout field and is 10 pixels high; the click area in
        // mouseClicked uses the same shift with height 11.
        priceBox = new EditBox(font, originX + ShopEditLayout.INPUT_FIELD_X, originY + ShopEditLayout.INPUT_FIELD_Y - 1,
                ShopEditLayout.INPUT_FIELD_W, 10, Component.literal("Preco"));
        priceBox.setBordered(false);
        priceBox.setTextColor(0xFF3F3F3F);
        priceBox.setTextColorUneditable(0xFF707070);
        priceBox.setTextShadow(false);
        priceBox.setMaxLength(26);
        priceBox.setResponder(this::onPriceChanged);
        // Seeds the box with the listing's unit price, raised to at least 1, so a zero unit price
        // shows the formatted value of 1.
        setPriceValue(CoinFormat.format(Math.max(1L, ShopMenu.unitPrice(stack))));
        addWidget.accept(priceBox);
        // Focus is set both on the box and in the screen, so typing reaches the box straight away.
        priceBox.setFocused(true);
        setFocused.accept(priceBox);
    }

    /**
     * Clamps the origin so the whole popup stays on screen. Example: screen width 320, popup width
     * 71, mouseX 300 gives originX 249. When the screen is narrower than the popup, Math.max pins
     * the origin to 0.
     */
    private void placeNearCursor(int mouseX, int mouseY, int w, int h) {
        Minecraft mc = Minecraft.getInstance();
        int sw = mc.getWindow().getGuiScaledWidth();
        int sh = mc.getWindow().getGuiScaledHeight();
        originX = Mth.clamp(mouseX, 0, Math.max(0, sw - w));
        originY = Mth.clamp(mouseY, 0, Math.max(0, sh - h));
    }

    void draw(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (mode == Mode.CONTEXT) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, ShopEditLayout.MODAL_ITEM, originX, originY, 0.0F, 0.0F,
                    ShopEditLayout.MODAL_ITEM_W, ShopEditLayout.MODAL_ITEM_H, ShopEditLayout.MODAL_ITEM_W, ShopEditLayout.MODAL_ITEM_H);
            drawCentered(graphics, "Editar", ShopEditLayout.MODAL_EDIT_X, ShopEditLayout.MODAL_EDIT_Y,
                    ShopEditLayout.MODAL_EDIT_W, ShopEditLayout.MODAL_EDIT_H, 0xFF3F3F3F);
            drawCentered(graphics, "Excluir", ShopEditLayout.MODAL_DELETE_X, ShopEditLayout.MODAL_DELETE_Y,
                    ShopEditLayout.MODAL_DELETE_W, ShopEditLayout.MODAL_DELETE_H, 0xFF3F3F3F);
        } else if (mode == Mode.INPUT) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, ShopEditLayout.INPUT_VALUE, originX, originY, 0.0F, 0.0F,
                    ShopEditLayout.INPUT_W, ShopEditLayout.INPUT_H, ShopEditLayout.INPUT_W, ShopEditLayout.INPUT_H);
            if (priceBox != null) {
                priceBox.extractRenderState(graphics, mouseX, mouseY, partialTick);
            }
        }
    }

    /**
     * Escape closes either popup. In INPUT, Enter or numpad Enter confirms and other keys go to
     * the box. In CONTEXT, every key is swallowed.
     */
    boolean keyPressed(KeyEvent event) {
        if (!isOpen()) {
            return false;
        }
        if (event.key() == InputConstants.KEY_ESCAPE) {
            close();
            return true;
        }
        if (mode == Mode.INPUT && priceBox != null) {
            if (event.key() == InputConstants.KEY_RETURN || event.key() == InputConstants.KEY_NUMPADENTER) {
                confirmPrice();
                return true;
            }
            return priceBox.keyPressed(event);
        }
        return true;
    }

    boolean charTyped(CharacterEvent event) {
        if (mode == Mode.INPUT && priceBox != null) {
            return priceBox.charTyped(event);
        }
        // Outside the price box, typed characters are swallowed while any popup is open.
        return isOpen();
    }

    boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!isOpen()) {
            return false;
        }
        double mx = event.x();
        double my = event.y();
        // Right and middle clicks are swallowed without any action while a popup is open.
        if (event.button() != 0) {
            return true;
        }
        if (mode == Mode.CONTEXT) {
            if (hit(mx, my, ShopEditLayout.MODAL_CLOSE_X, ShopEditLayout.MODAL_CLOSE_Y,
                    ShopEditLayout.MODAL_CLOSE_W, ShopEditLayout.MODAL_CLOSE_H)) {
                close();
                return true;
            }
            if (hit(mx, my, ShopEditLayout.MODAL_EDIT_X, ShopEditLayout.MODAL_EDIT_Y,
                    ShopEditLayout.MODAL_EDIT_W, ShopEditLayout.MODAL_EDIT_H)) {
                // The arguments are read before openInput's close() clears the fields, so the
                // listing id and stack carry into the new popup. Passing the current origin
                // reopens the popup at the same corner, clamped again for its own size.
                openInput(listingId, stack, originX, originY);
                return true;
            }
            if (hit(mx, my, ShopEditLayout.MODAL_DELETE_X, ShopEditLayout.MODAL_DELETE_Y,
                    ShopEditLayout.MODAL_DELETE_W, ShopEditLayout.MODAL_DELETE_H)) {
                // The delete request is sent only for a real listing and when the server accepts
                // that payload, but the popup closes either way.
                if (listingId != -1 && ClientPlayNetworking.canSend(ShopDeleteListingPayload.TYPE)) {
                    ClientPlayNetworking.send(new ShopDeleteListingPayload(listingId));
                }
                close();
                return true;
            }
            // A left click outside the popup closes it. A click inside it that hits no button is
            // consumed with no effect.
            if (!hit(mx, my, 0, 0, ShopEditLayout.MODAL_ITEM_W, ShopEditLayout.MODAL_ITEM_H)) {
                close();
                return true;
            }
            return true;
        }
        if (mode == Mode.INPUT) {
            if (hit(mx, my, ShopEditLayout.INPUT_CLOSE_X, ShopEditLayout.INPUT_CLOSE_Y,
                    ShopEditLayout.INPUT_CLOSE_W, ShopEditLayout.INPUT_CLOSE_H)) {
                close();
                return true;
            }
            if (hit(mx, my, ShopEditLayout.INPUT_OK_X, ShopEditLayout.INPUT_OK_Y,
                    ShopEditLayout.INPUT_OK_W, ShopEditLayout.INPUT_OK_H)) {
                confirmPrice();
                return true;
            }
            if (priceBox != null && hit(mx, my, ShopEditLayout.INPUT_FIELD_X, ShopEditLayout.INPUT_FIELD_Y - 1,
                    ShopEditLayout.INPUT_FIELD_W, 11)) {
                priceBox.setFocused(true);
                setFocused.accept(priceBox);
                return priceBox.mouseClicked(event, doubleClick);
            }
            if (!hit(mx, my, 0, 0, ShopEditLayout.INPUT_W, ShopEditLayout.INPUT_H)) {
                close();
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Text that is empty or fails to parse (a negative result) is left as typed so the user can
     * keep editing. Text that parses is replaced by its canonical format whenever the two differ.
     */
    private void onPriceChanged(String raw) {
        if (applyingPriceValue || priceBox == null || raw == null) {
            return;
        }
        if (raw.isEmpty()) {
            return;
        }
        long parsed = CoinFormat.parseOrInvalid(raw);
        if (parsed < 0L) {
            return;
        }
        String formatted = CoinFormat.format(parsed);
        if (!formatted.equals(raw)) {
            setPriceValue(formatted);
        }
    }

    private void setPriceValue(String value) {
        if (priceBox == null) {
            return;
        }
        // The guard brackets setValue because setValue fires the responder, which would otherwise
        // run onPriceChanged again on the value being written.
        applyingPriceValue = true;
        priceBox.setValue(value);
        applyingPriceValue = false;
    }

    private void confirmPrice() {
        // The price defaults to 1. A parse result below 1, whether an invalid negative or 0, is
        // raised to 1, so a price under 1 is never sent.
        long price = 1L;
        if (priceBox != null) {
            long parsed = CoinFormat.parseOrInvalid(priceBox.getValue());
            price = parsed < 1L ? 1L : parsed;
        }
        if (listingId != -1 && ClientPlayNetworking.canSend(ShopUpdatePricePayload.TYPE)) {
            ClientPlayNetworking.send(new ShopUpdatePricePayload(listingId, price));
        }
        close();
    }

    /**
     * The rectangle is half-open and measured from the origin. With originX 100, the context close
     * button (x 62, w 9) covers mx from 162 up to, but not including, 171.
     */
    private boolean hit(double mx, double my, int x, int y, int w, int h) {
        return mx >= originX + x && mx < originX + x + w && my >= originY + y && my < originY + y + h;
    }

    /**
     * Centres the text horizontally and assumes an 8-pixel line height vertically. Text wider than
     * the box starts at the box's left edge instead of a negative offset.
     */
    private void drawCentered(GuiGraphicsExtractor graphics, String text, int x, int y, int w, int h, int color) {
        int tw = font.width(text);
        int tx = originX + x + Math.max(0, (w - tw) / 2);
        int ty = originY + y + Math.max(0, (h - 8) / 2);
        graphics.text(font, text, tx, ty, color, false);
    }
}
