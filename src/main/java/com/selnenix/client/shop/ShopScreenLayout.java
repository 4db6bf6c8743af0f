package com.selnenix.client.shop;

import net.minecraft.resources.Identifier;

/** Posições da tela de loja (aba inferior + painel do carrinho). */
public final class ShopScreenLayout {
	/** Tamanho da imagem de fundo da loja (uma parte da composição do painel todo). */
	public static final int BOARD_W = 195;
	public static final int BOARD_H = 190;

	/**
	 * Holds only constants and static helpers, so it is never instantiated.
	 */
	private ShopScreenLayout() {
	}

	// --- Campo de pesquisa (board) ---
	public static final int TITLE_X = 8;
	/**
	 * Board-relative coordinates, measured from the top-left of the board texture like every
	 * constant up to the cart block.
	 */
	public static final int TITLE_Y = 31;
	public static final int TITLE_W = 70;
	public static final int TITLE_H = 10;

	/**
	 * The search field sits to the right of the title area: TITLE_X + TITLE_W = 78, leaving a 2px
	 * gap before x = 80.
	 */
	public static final int SEARCH_FIELD_X = 80;
	public static final int SEARCH_FIELD_Y = 30;
	public static final int SEARCH_FIELD_W = 90;
	public static final int SEARCH_FIELD_H = 12;
	public static final int SEARCH_PAD = 2;

	// --- Grade de itens (board) ---
	public static final int SLOT_X0 = 9;
	/**
	 * The grid starts one pixel below the search field's bottom edge (30 + 12 = 42) plus a small
	 * margin, and each slot takes SLOT_SIZE pixels.
	 */
	public static final int SLOT_Y0 = 44;
	public static final int SLOT_SIZE = 18;
	public static final int COLS = 9;
	public static final int ROWS = 5;
	/**
	 * 9 × 5 = 45 items per page; changing COLS or ROWS changes how many items each page shows.
	 */
	public static final int PAGE_SIZE = COLS * ROWS;

	// --- Barra de rolagem (board) ---
	public static final int SCROLL_TRACK_X = 174;
	public static final int SCROLL_TRACK_Y = 43;
	public static final int SCROLL_TRACK_W = 14;
	public static final int SCROLL_TRACK_H = 112;

	public static final int SCROLLER_X = 175;
	public static final int SCROLLER_Y_MIN = SCROLL_TRACK_Y + 1;
	/**
	 * Lowest top edge of the scroller: it must stay inside the track, so 43 + 112 - 1 - 15 = 139.
	 */
	public static final int SCROLLER_Y_MAX = SCROLL_TRACK_Y + SCROLL_TRACK_H - 1 - ShopScreenLayout.SCROLLER_H;
	public static final int SCROLLER_W = 12;
	public static final int SCROLLER_H = 15;

	// --- Abas ---
	public static final int TAB_W = 26;
	public static final int TAB_GAP = 1;
	/**
	 * Horizontal step between adjacent tabs: 26 + 1 = 27, so tab 2 starts at x = 54.
	 */
	public static final int TAB_STRIDE = TAB_W + TAB_GAP;

	/** Aba superior: y=0. */
	public static final int TAB_TOP_Y = 0;
	public static final int TAB_TOP_H = 30;
	/**
	 * Height drawn for an unselected top tab, two pixels shorter than a selected one.
	 */
	public static final int TAB_TOP_RECOIL_H = TAB_TOP_H - 2;

	/** Aba inferior. */
	public static final int TAB_BOTTOM_Y = 159;
	public static final int TAB_BOTTOM_H = 31;
	/**
	 * TAB_BOTTOM_Y + TAB_BOTTOM_H = 190 = BOARD_H, so bottom tabs end flush with the board.
	 */
	public static final int TAB_BOTTOM_RECOIL_H = 27;

	public static final int TAB_SEARCH_X = 169;
	public static final int TAB_SEARCH_Y = 0;
	public static final int TAB_SEARCH_W = TAB_W;
	public static final int TAB_SEARCH_H = 29;

	public static final int ICON_SIZE = 16;
	/** Recuo horizontal do ícone dentro da aba. */
	public static final int ICON_PAD_X = 5;

	/** Face do jogador. */
	public static final int CART_FACE_X = 4;
	public static final int CART_FACE_Y = 2;
	public static final int CART_FACE_SIZE = 22;

	/** Título principal. */
	public static final int CART_TITLE_X = 31;
	public static final int CART_TITLE_Y = 4;
	public static final int CART_TITLE_W = 82;
	public static final int CART_TITLE_H = 18;

	// --- Começo do painel do carrinho ---
	public static final int CART_GAP = 4;
	public static final int CART_W = 176;
	public static final int CART_H = 136;

	/**
	 * Texturas do carrinho: canvas (x 0..175, y 0..135) à direita do board.
	 */
	public static final int CART_X = BOARD_W + CART_GAP;
	public static final int CART_Y = 0;

	// -- fundo do carrinho (background): 1px abaixo do topo --
	public static final int CART_BG_H = 135;
	/**
	 * With y = 1 and height 135, the background ends at 136 = CART_H.
	 */
	public static final int CART_BG_Y = 1;

	// -- marcador de inventario + modo (compra / venda) --
	public static final int TAB_MODE_W = 67;
	public static final int TAB_MODE_ACTIVE_Y = 1;
	public static final int TAB_MODE_ACTIVE_H = 24;
	/**
	 * Idle mode tabs start 3px lower and are 3px shorter than the active one, so both end at y =
	 * 25.
	 */
	public static final int TAB_MODE_IDLE_Y = 4;
	public static final int TAB_MODE_IDLE_H = 21;
	public static final int TAB_CART_X = 28;
	public static final int TAB_INVENTORY_X = 99;
	/** Y constante do texto dentro das abas. */
	public static final int TAB_MODE_TEXT_Y = 5;
	public static final int TAB_MODE_TEXT_W = 62;
	public static final int TAB_MODE_TEXT_H = 19;
	public static final int TAB_CART_TEXT_X = 30;
	public static final int TAB_INVENTORY_TEXT_X = 101;

	// -- slots do carrinho --
	public static final int CART_SLOT_X0 = 8;
	public static final int CART_SLOT_Y0 = 31;
	public static final int CART_COLS = 9;
	public static final int CART_ROWS = 3;
	/**
	 * 9 × 3 = 27 cart slots.
	 */
	public static final int CART_SIZE = CART_COLS * CART_ROWS;

	// -- parte do carrinho (cart area) --
	public static final int CART_TOTAL_X = 32;
	public static final int CART_TOTAL_Y = 94;
	public static final int CART_TOTAL_W = 74;
	public static final int CART_TOTAL_H = 10;
	public static final int CART_BUY_X = 115;
	public static final int CART_BUY_Y = 90;
	public static final int CART_BUY_W = 53;
	public static final int CART_BUY_H = 18;
	public static final int CART_BALANCE_X = 75;
	public static final int CART_BALANCE_Y = 118;
	public static final int CART_BALANCE_W = 88;
	public static final int CART_BALANCE_H = 14;

	public static final Identifier BOARD =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/board.png");
	public static final Identifier CART =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/cart.png");
	public static final Identifier CART_BG =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/background-iventario.png");
	public static final Identifier TAB_CART =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/carrinho.png");
	public static final Identifier TAB_INVENTORY =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/inventario.png");
	/**
	 * Botão compra / vender na aba do carrinho (imagem {@code comprar-vender.png}).
	 */
	public static final Identifier TAB_MODE_IDLE =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/comprar-vender.png");
	public static final Identifier TAB_TOP =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/tab_top.png");
	public static final Identifier TAB_TOP_SELECTED =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/tab_top_selected.png");
	public static final Identifier TAB_BOTTOM =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/tab_bottom.png");
	public static final Identifier TAB_BOTTOM_SELECTED =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/tab_bottom_selected.png");
	public static final Identifier TAB_SEARCH =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/tab_search.png");
	public static final Identifier TAB_SEARCH_SELECTED =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/tab_search_selected.png");
	public static final Identifier SEARCH_FIELD =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/search_field.png");
	public static final Identifier SCROLLER =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/scroller.png");
	public static final Identifier SCROLLER_DISABLED =
		Identifier.fromNamespaceAndPath("vanilla-client", "textures/gui/shop/scroller_disabled.png");

	/** Tamanho do canvas da tela. */
	public static final int WIDTH = CART_X + CART_W;
	/**
	 * Total canvas width is 199 + 176 = 375. Height follows the board because the cart (136) is
	 * shorter than it (190).
	 */
	public static final int HEIGHT = BOARD_H;

	/**
	 * The index is not bounds-checked; an index past the last tab yields x beyond the board.
	 */
	public static int topTabX(int index) {
		return index * TAB_STRIDE;
	}
	public static int bottomTabX(int index) {
		return index * TAB_STRIDE;
	}

	/**
	 * Ícone 16x16 estará centralizado verticalmente na aba com altura {@code tabHeight}.
	 */
	public static int iconOffsetY(int tabHeight) {
		// Example: a 31px bottom tab gives (31 - 16) / 2 = 7. A tab shorter than the icon clamps
		// to 0 rather than going negative.
		return Math.max(0, (tabHeight - ICON_SIZE) / 2);
	}

	/**
	 * Converts a cart-local coordinate to canvas space, e.g. cart slot x 8 → 207.
	 */
	public static int cartAbsX(int localX) {
		return CART_X + localX;
	}

	public static int cartAbsY(int localY) {
		return CART_Y + localY;
	}
}
