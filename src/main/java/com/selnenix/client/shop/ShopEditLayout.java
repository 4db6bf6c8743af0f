/*
 * Pixel geometry for the two shop edit popups, the item context modal and the price input box,
 * plus their textures. Every X/Y is an offset from the popup's top-left origin and every W/H is a
 * size in GUI-scaled pixels. ShopEditUi adds that origin both when drawing and when hit-testing,
 * so changing a value moves a label and its click area together. MODAL_ITEM_W/H and INPUT_W/H are
 * also the full texture sizes used for blitting, and the bounds outside which a click closes the
 * popup.
 */
package com.selnenix.client.shop;

import net.minecraft.resources.Identifier;

public final class ShopEditLayout {

    public static final int MODAL_ITEM_W = 71;
    public static final int MODAL_ITEM_H = 43;
    public static final int MODAL_EDIT_X = 6;
    public static final int MODAL_EDIT_Y = 13;
    public static final int MODAL_EDIT_W = 53;
    public static final int MODAL_EDIT_H = 8;
    public static final int MODAL_DELETE_X = 6;
    public static final int MODAL_DELETE_Y = 28;
    public static final int MODAL_DELETE_W = 53;
    public static final int MODAL_DELETE_H = 8;
    public static final int MODAL_CLOSE_X = 62;
    public static final int MODAL_CLOSE_Y = 0;
    public static final int MODAL_CLOSE_W = 9;
    public static final int MODAL_CLOSE_H = 9;

    public static final int INPUT_W = 66;
    public static final int INPUT_H = 38;
    /**
     * ShopEditUi places the price box one pixel above INPUT_FIELD_Y with a fixed height rather
     * than INPUT_FIELD_H.
     */
    public static final int INPUT_FIELD_X = 13;
    public static final int INPUT_FIELD_Y = 7;
    public static final int INPUT_FIELD_W = 39;
    public static final int INPUT_FIELD_H = 7;
    public static final int INPUT_OK_X = 11;
    public static final int INPUT_OK_Y = 19;
    public static final int INPUT_OK_W = 43;
    public static final int INPUT_OK_H = 14;
    public static final int INPUT_CLOSE_X = 57;
    public static final int INPUT_CLOSE_Y = 0;
    public static final int INPUT_CLOSE_W = 9;
    public static final int INPUT_CLOSE_H = 9;

    public static final Identifier MODAL_ITEM = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/modal_item.png");
    public static final Identifier INPUT_VALUE = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/input_value.png");

    private ShopEditLayout() {
    }
}
