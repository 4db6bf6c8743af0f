/*
 * Holds the pixel geometry, ARGB colours and texture ids of the 488x413 board art.
 * LoginRewardScreen draws in these unscaled texture coordinates and maps them to the screen. day()
 * places a 1-based day in a 5-column, 4-row grid of 60x62 boxes with 2px gaps.
 */
package com.selnenix.client.loginreward;

import net.minecraft.resources.Identifier;

/** Geometria 1:1 do quadro {@code board.png} (488x413) para o Login Reward. */
public final class LoginRewardLayout {
	public static final int TEX_W = 488;
	public static final int TEX_H = 413;

	public static final Identifier BOARD = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/loginreward/board.png");
	public static final Identifier DAY_ON = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/loginreward/day_on.png");
	public static final Identifier DAY_OFF = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/loginreward/day_off.png");
	public static final Identifier VERIFIED = Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/loginreward/verified.png");

	public static final int DAY_X = 25;
	public static final int DAY_Y = 95;
	public static final int DAY_W = 60;
	public static final int DAY_H = 62;
	public static final int DAY_GAP = 2;
	public static final int COLS = 5;
	public static final int ROWS = 4;

	public static final int TITLE_X = 86;
	public static final int TITLE_Y = 31;
	public static final int TITLE_W = 315;
	public static final int TITLE_H = 27;
	public static final int DESC_X = 117;
	public static final int DESC_Y = 64;
	public static final int DESC_W = 257;
	public static final int DESC_H = 22;
	public static final int DAYS_X = 373;
	public static final int DAYS_Y = 311;
	public static final int DAYS_W = 42;
	public static final int DAYS_H = 20;
	public static final int LABEL_X = 34;
	public static final int LABEL_Y = 142;
	public static final int LABEL_W = 39;
	public static final int LABEL_H = 9;
	/** Offset em px da textura da area do rotulo "N o dia" de cada caixa. */
	public static final int LABEL_OX = 9;
	public static final int LABEL_OY = 47;

	public static final int VERIFIED_W = 32;
	public static final int VERIFIED_H = 32;
	/** Lado, em pixels de textura, do item da recompensa antes da escala. */
	public static final int ITEM_PX = 16;
	/** Escala visual da arte do item dentro de cada caixa. */
	public static final float ITEM_SCALE = 2.0F;

	/**
	 * Colours are ARGB, and HOVER is white at alpha 0x33, so it lightens the box it covers without
	 * hiding it.
	 */
	public static final int ORANGE = 0xFFFF8A2A;
	public static final int WHITE = 0xFFFFFFFF;
	public static final int LABEL_BLUE = 0xFF31429C;
	public static final int CLAIM_BORDER = 0xFFF75AAD;
	public static final int HOVER = 0x33FFFFFF;

	private LoginRewardLayout() {
	}

	/**
	 * Rectangle in unscaled texture pixels; the screen scales it both for drawing and for mouse
	 * hit tests.
	 */
	public record Hit(int x, int y, int w, int h) {
	}

	public static Hit day(int day) {
		// Day 0 or negative clamps to the first box, but values above 20 are not clamped: day 21
		// gives row 4, below the board's grid.
		int i = Math.max(0, day - 1);
		int col = i % COLS;
		int row = i / COLS;
		// Worked example for day 7: i=6, col 1, row 1, so x=25+62=87 and y=95+64=159. Day 20 lands
		// at (273,287) and ends at (333,349).
		int x = DAY_X + col * (DAY_W + DAY_GAP);
		int y = DAY_Y + row * (DAY_H + DAY_GAP);
		return new Hit(x, y, DAY_W, DAY_H);
	}
}
