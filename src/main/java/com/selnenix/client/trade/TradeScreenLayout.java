/*
 * Pixel positions and sizes relative to the trade GUI's top-left corner, used by TradeScreen for
 * drawing and hit-testing. Some values are derived from others, so the button positions move
 * together.
 */
package com.selnenix.client.trade;

/**
 * Medidas da textura 176x220.
 * Direita (their) = informado pelo parceiro; esquerda (mine) = você edita + líquido.
 */
public final class TradeScreenLayout {

    private TradeScreenLayout() {
    }

    public static final int WIDTH = 176;
    /**
     * WIDTH and HEIGHT are the screen size, and TEXTURE_HEIGHT is both the blit height and the
     * texture height, so the texture draws 1:1.
     */
    public static final int HEIGHT = 220;
    public static final int TEXTURE_HEIGHT = 220;

    public static final int HEAD_SIZE = 22;
    public static final int MY_HEAD_X = 6;
    public static final int MY_HEAD_Y = 1;
    public static final int PARTNER_HEAD_X = 148;
    public static final int PARTNER_HEAD_Y = 1;
    public static final int MY_NAME_X = 32;
    public static final int PARTNER_NAME_X = 100;
    public static final int NAME_Y = 11;

    // grades de oferta
    public static final int GRID_LEFT_X = 8;
    /**
     * 98 is 8 + 72 + an 18 px gap, so the right grid mirrors the left.
     */
    public static final int GRID_RIGHT_X = 98;
    public static final int GRID_Y = 30;
    public static final int GRID_W = 72;
    public static final int GRID_H = 54;

    // faixa de inventário e hotbar
    public static final int INV_X = 8;
    public static final int INV_Y = 131;
    public static final int HOTBAR_X = 8;
    public static final int HOTBAR_Y = 189;

    // --- Moedas: 2 linhas por lado ---
    public static final int MY_COIN_X = 9;
    public static final int MY_COIN_Y = 89;
    public static final int MY_COIN_W = 47;
    public static final int MY_COIN_H = 9;

    /**
     * 120 + 47 ends at 167, inside the 176 px width.
     */
    public static final int THEIR_COIN_X = 120;
    public static final int THEIR_COIN_Y = 89;
    public static final int THEIR_COIN_W = 47;
    public static final int THEIR_COIN_H = 9;

    public static final int MY_NET_X = 9;
    public static final int MY_NET_Y = 101;
    public static final int MY_NET_W = 47;
    public static final int MY_NET_H = 9;

    public static final int THEIR_NET_X = 120;
    /** Mesma linha que MY_NET_Y. */
    public static final int THEIR_NET_Y = 101;
    public static final int THEIR_NET_W = 47;
    public static final int THEIR_NET_H = 9;

    public static final int INFO_X = 59;
    public static final int INFO_Y = 86;
    public static final int INFO_SIZE = 8;

    // --- Botões ---
    public static final int BTN_Y = 86;
    public static final int BTN_SMALL = 16;
    /** X/voltar quando não há Confirmar. */
    public static final int BTN_X = 71;
    /** X/voltar quando o board Confirmar está visível. */
    public static final int BTN_X_CONFIRM_SHIFT = BTN_X - 10;
    public static final int BTN_OK_X = 89;
    /**
     * Resolves to 76; the 38 px board spans 76–114 and covers OK at 89–105.
     */
    public static final int BTN_CONFIRM_X = BTN_OK_X - 13;
    public static final int BTN_CONFIRM_W = 38;
    /**
     * Tied to BTN_SMALL because the Confirmar hover fill is drawn BTN_SMALL tall.
     */
    public static final int BTN_CONFIRM_H = BTN_SMALL;
    /**
     * These paddings leave a text area 38 - 2 - 1 = 35 px wide.
     */
    public static final int BTN_CONFIRM_TEXT_PAD_L = 2;
    public static final int BTN_CONFIRM_TEXT_PAD_R = 1;

    // --- Texto central ---
    public static final int INFO_TEXT_X = 8;
    public static final int INFO_TEXT_Y = 112;
    /**
     * 8 + 161 ends at 169.
     */
    public static final int INFO_TEXT_W = 161;
    public static final int INFO_TEXT_H = 9;

    /** Mask ARGB de hover. */
    public static final int HOVER_MASK = 0x66FFFFFF;
}
