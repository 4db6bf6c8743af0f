/*
 * Draws and runs a shop container screen with catalog and cart slots, category tabs, a search
 * field, a scroll bar and a cart panel that switches between buy, sell and edit modes. Tab,
 * scroller, mode and buy/save clicks first change the local ShopMenu state, then tell the server
 * through handleInventoryButtonClick button ids or Fabric payloads for search, checkout and save.
 * Slot presses, drags and releases go through this screen's own handlers, which fire pickups with
 * clickShopSlot, while slotClicked refuses pickup-like clicks on managed slots when that path is
 * not active. While the edit popup is open it takes keyboard and mouse input first. scrollOffs is
 * a 0..1 fraction that each tick copies from the menu's scroll row, except while the scroller is
 * being dragged.
 */
package com.selnenix.client.shop;

import com.selnenix.api.economy.CoinFormat;
import com.selnenix.api.shop.menu.ShopMenu;
import com.selnenix.api.shop.network.ShopCheckoutPayload;
import com.selnenix.api.shop.network.ShopSaveEditPayload;
import com.selnenix.api.shop.network.ShopSearchPayload;
import com.selnenix.client.economy.BalanceClientState;
import com.selnenix.client.menu.VanillaModalKeys;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.PlayerFaceExtractor;
import net.minecraft.client.gui.components.TextCursorUtils;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public final class ShopScreen extends AbstractContainerScreen<ShopMenu> {

  private EditBox searchBox;
  /**
   * True from a press on the scroll track or handle until any mouse release; while set,
   * containerTick leaves scrollOffs alone so the handle follows the mouse smoothly.
   */
  private boolean scrolling;
  /**
   * Scroll position as a fraction from 0 to 1 of maxScrollRow; it drives where the scroller handle
   * is drawn.
   */
  private float scrollOffs;
  /**
   * GLFW cursor handle, or 0 when none exists; init creates it once and removed destroys it.
   */
  private long notAllowedCursor;

  /**
   * Built again on every init; stays null until the first init, so every use checks for null.
   */
  private ShopEditUi editUi;

  /**
   * Mouse button of the slot press being tracked, or -1 when no shop drag is active; origin slot
   * -1 also means no drag.
   */
  private int shopDragButton = -1;
  private int shopDragOriginSlot = -1;
  private boolean shopDragMoved;
  /** O press pegou o item sozinho (mão vazia); soltar no mesmo slot não repõe. */
  private boolean shopDragPickedOnPress;
  /**
   * Whether the cursor already held a stack when the press began; at release this decides whether
   * dropping on the origin slot should still click it.
   */
  private boolean shopDragHadCarried;
  /**
   * Raised only inside clickShopSlot, so pickup-like clicks on managed slots pass the filter in
   * slotClicked during that call.
   */
  private boolean allowManagedSlotClick;

  public ShopScreen(ShopMenu menu, Inventory playerInventory, Component title) {
    // The given title is not passed on; the visible heading comes from drawTitle, and both vanilla
    // label rows are pushed far off-screen.
    super(menu, playerInventory, Component.empty(), ShopScreenLayout.WIDTH, ShopScreenLayout.HEIGHT);
    this.inventoryLabelY = 10000;
    this.titleLabelY = 10000;
  }

  @Override
  protected void init() {
    super.init();
    // The popup gets callbacks to add and remove its own widgets on this screen and to move focus
    // to them.
    this.editUi =
        new ShopEditUi(
            font,
            this::addWidget,
            this::removeWidget,
            w -> this.setFocused(w));
    // The box is registered with addWidget only, so it takes input but is not drawn by itself;
    // drawSearchOverlay paints its text.
    this.searchBox =
        new EditBox(
            font,
            leftPos + ShopScreenLayout.SEARCH_FIELD_X + ShopScreenLayout.SEARCH_PAD,
            topPos + ShopScreenLayout.SEARCH_FIELD_Y + ShopScreenLayout.SEARCH_PAD,
            86,
            10,
            Component.literal("Buscar"));
    this.searchBox.setBordered(false);
    this.searchBox.setTextShadow(false);
    this.searchBox.setMaxLength(64);
    this.searchBox.setTextColor(0xFF3F3F3F);
    this.searchBox.setTextColorUneditable(0xFF707070);
    this.searchBox.setHint(Component.literal("Buscar..."));
    this.searchBox.setResponder(this::onSearchChanged);
    // Sets visibility and focus for the current tab without clearing any text.
    applySearchTabUi(menu.isSearchTab(), false);
    this.addWidget(this.searchBox);
    // Created only when missing, because removed destroys it and sets the field back to 0.
    if (this.notAllowedCursor == 0L) {
      this.notAllowedCursor = GLFW.glfwCreateStandardCursor(GLFW.GLFW_NOT_ALLOWED_CURSOR);
    }
  }

  @Override
  public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    // The overlay is drawn after the slots and widgets so the search text sits on top, and the
    // popup is drawn last so it covers everything.
    drawSearchOverlay(graphics);
    if (this.editUi != null && this.editUi.isOpen()) {
      this.editUi.draw(graphics, mouseX, mouseY, partialTick);
    }
  }

  private void drawSearchOverlay(GuiGraphicsExtractor graphics) {
    if (this.searchBox == null
        || !this.searchBox.isVisible()
        || !this.menu.isSearchTab()) {
      return;
    }
    graphics.blit(
        RenderPipelines.GUI_TEXTURED,
        ShopScreenLayout.SEARCH_FIELD,
        leftPos + ShopScreenLayout.SEARCH_FIELD_X,
        topPos + ShopScreenLayout.SEARCH_FIELD_Y,
        0.0F,
        0.0F,
        ShopScreenLayout.SEARCH_FIELD_W,
        ShopScreenLayout.SEARCH_FIELD_H,
        ShopScreenLayout.SEARCH_FIELD_W,
        ShopScreenLayout.SEARCH_FIELD_H);

    String value = this.searchBox.getValue();
    // The hint shows only when the box is empty and unfocused; on the search tab applySearchTabUi
    // keeps it focused, so usually the typed value or an empty field is shown.
    boolean hint = value.isEmpty() && !this.searchBox.isFocused();
    String display = hint ? "Buscar..." : value;
    int color = hint ? 0xFF808080 : 0xFF3F3F3F;
    int tx = leftPos + ShopScreenLayout.SEARCH_FIELD_X + ShopScreenLayout.SEARCH_PAD;
    int ty = topPos + ShopScreenLayout.SEARCH_FIELD_Y + ShopScreenLayout.SEARCH_PAD;
    int maxW = 86;
    // Recorte por largura: descarta o início para mostrar o fim do texto.
    while (display.length() > 1 && font.width(display) > maxW) {
      display = display.substring(1);
    }
    graphics.text(font, display, tx, ty, color, false);
    // Cursor de texto para indicar o campo ativo (piscando, como nos campos da vanilla)
    if (!hint && this.searchBox.isFocused()) {
      // The caret is always placed after the last visible character, whatever the box's real
      // cursor position is.
      int cursorX = tx + font.width(display);
      if (TextCursorUtils.isCursorVisible(Util.getMillis())) {
        TextCursorUtils.extractAppendCursor(graphics, font, cursorX, ty, color, false);
      }
    }
  }

  /**
   * Called by the EditBox on each change, including when applySearchTabUi clears it; off the
   * search tab nothing is stored or sent.
   */
  private void onSearchChanged(String value) {
    if (!this.menu.isSearchTab()) {
      return;
    }
    String q = value == null ? "" : value;
    this.menu.setSearchQuery(q);
    // A new query starts again from the top row.
    this.scrollOffs = 0.0F;
    if (ClientPlayNetworking.canSend(ShopSearchPayload.TYPE)) {
      ClientPlayNetworking.send(new ShopSearchPayload(q));
    }
  }

  /**
   * On the search tab the box is made visible, editable and focused and cannot lose focus;
   * elsewhere it is hidden and unfocused. The value is cleared only when clearValue is set and the
   * box is not already empty.
   */
  private void applySearchTabUi(boolean search, boolean clearValue) {
    if (this.searchBox == null) {
      return;
    }
    this.searchBox.setVisible(search);
    this.searchBox.setEditable(search);
    this.searchBox.setCanLoseFocus(!search);
    if (search) {
      this.setFocused(this.searchBox);
      this.searchBox.setFocused(true);
      if (clearValue && !this.searchBox.getValue().isEmpty()) {
        this.searchBox.setValue("");
      }
    } else {
      this.searchBox.setFocused(false);
      if (clearValue && !this.searchBox.getValue().isEmpty()) {
        this.searchBox.setValue("");
      }
    }
  }

  @Override
  public void containerTick() {
    super.containerTick();
    syncScrollOffsFromMenu();
    if (this.searchBox != null) {
      boolean search = this.menu.isSearchTab();
      if (this.searchBox.isVisible() != search) {
        applySearchTabUi(search, !search);
      }
    }
  }

  // Alinha o scroller à linha atual do menu, exceto enquanto o usuário arrasta.
  private void syncScrollOffsFromMenu() {
    // Example: maxScrollRow 4 and scrollRow 1 give scrollOffs 0.25; with nothing to scroll the
    // handle is kept at the top.
    int max = this.menu.maxScrollRow();
    if (max <= 0) {
      this.scrollOffs = 0.0F;
      return;
    }
    if (!this.scrolling) {
      this.scrollOffs = (float) this.menu.scrollRow() / max;
    }
  }

  @Override
  public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    drawTabsBehind(graphics);
    graphics.blit(
        RenderPipelines.GUI_TEXTURED,
        ShopScreenLayout.BOARD,
        leftPos,
        topPos,
        0.0F,
        0.0F,
        ShopScreenLayout.BOARD_W,
        ShopScreenLayout.BOARD_H,
        ShopScreenLayout.BOARD_W,
        ShopScreenLayout.BOARD_H);
    drawTabsFront(graphics);
    drawTitle(graphics);
    drawSearchField(graphics);
    drawScroller(graphics, mouseX, mouseY);
    drawCart(graphics, mouseX, mouseY);
    updateCursor(mouseX, mouseY);
  }

  /**
   * In edit mode the full cart texture is drawn with save and price hints. Otherwise only the
   * lower background strip is drawn, with the buy/sell tabs, the total, the action label and the
   * player's balance. The player's face appears in both modes once the player exists.
   */
  private void drawCart(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    int cx = leftPos + ShopScreenLayout.CART_X;
    int cy = topPos + ShopScreenLayout.CART_Y;
    if (this.menu.isEditMode()) {
      graphics.blit(
          RenderPipelines.GUI_TEXTURED,
          ShopScreenLayout.CART,
          cx,
          cy,
          0.0F,
          0.0F,
          ShopScreenLayout.CART_W,
          ShopScreenLayout.CART_H,
          ShopScreenLayout.CART_W,
          ShopScreenLayout.CART_H);
    } else {
      graphics.blit(
          RenderPipelines.GUI_TEXTURED,
          ShopScreenLayout.CART_BG,
          cx,
          cy + ShopScreenLayout.CART_BG_Y,
          0.0F,
          0.0F,
          ShopScreenLayout.CART_W,
          ShopScreenLayout.CART_BG_H,
          ShopScreenLayout.CART_W,
          ShopScreenLayout.CART_BG_H);
    }
    if (this.minecraft != null && this.minecraft.player != null) {
      PlayerFaceExtractor.extractRenderState(graphics, this.minecraft.player.getSkin(),
          cx + ShopScreenLayout.CART_FACE_X, cy + ShopScreenLayout.CART_FACE_Y, ShopScreenLayout.CART_FACE_SIZE);
    }
    if (this.menu.isEditMode()) {
      drawCenteredInBox(graphics, "Inventario",
          cx + ShopScreenLayout.CART_TITLE_X, cy + ShopScreenLayout.CART_TITLE_Y,
          ShopScreenLayout.CART_TITLE_W, ShopScreenLayout.CART_TITLE_H, 0xFFFFFFFF);
    } else {
      drawShopModeTabs(graphics, cx, cy);
    }
    if (this.menu.isEditMode()) {
      drawCenteredInBox(graphics, "Arraste p/ loja",
          cx + ShopScreenLayout.CART_TOTAL_X, cy + ShopScreenLayout.CART_TOTAL_Y,
          ShopScreenLayout.CART_TOTAL_W, ShopScreenLayout.CART_TOTAL_H, 0xFF3F3F3F);
      boolean saveHover = hitBuy(mouseX, mouseY);
      drawCenteredInBox(graphics, "SALVAR",
          cx + ShopScreenLayout.CART_BUY_X, cy + ShopScreenLayout.CART_BUY_Y,
          ShopScreenLayout.CART_BUY_W, ShopScreenLayout.CART_BUY_H, saveHover ? 0xFFFFFFA0 : 0xFFFFFFFF);
      drawCenteredInBox(graphics, "RMB = preco",
          cx + ShopScreenLayout.CART_BALANCE_X, cy + ShopScreenLayout.CART_BALANCE_Y,
          ShopScreenLayout.CART_BALANCE_W, ShopScreenLayout.CART_BALANCE_H, 0xFF3F3F3F);
    } else {
      // The total shown follows the mode: sellTotal while selling, cartTotal while buying.
      String total = "$ " + CoinFormat.format(this.menu.isSelling() ? this.menu.sellTotal() : this.menu.cartTotal());
      drawCenteredInBox(graphics, total,
          cx + ShopScreenLayout.CART_TOTAL_X, cy + ShopScreenLayout.CART_TOTAL_Y,
          ShopScreenLayout.CART_TOTAL_W, ShopScreenLayout.CART_TOTAL_H, 0xFF3F3F3F);
      boolean buyHover = hitBuy(mouseX, mouseY);
      drawCenteredInBox(
          graphics,
          this.menu.isSelling() ? "VENDER" : "COMPRAR",
          cx + ShopScreenLayout.CART_BUY_X,
          cy + ShopScreenLayout.CART_BUY_Y,
          ShopScreenLayout.CART_BUY_W,
          ShopScreenLayout.CART_BUY_H,
          buyHover ? 0xFFFFFFA0 : 0xFFFFFFFF);
      String saldo = "Saldo: " + CoinFormat.format(BalanceClientState.balance());
      drawCenteredInBox(graphics, saldo,
          cx + ShopScreenLayout.CART_BALANCE_X, cy + ShopScreenLayout.CART_BALANCE_Y,
          ShopScreenLayout.CART_BALANCE_W, ShopScreenLayout.CART_BALANCE_H, 0xFF3F3F3F);
    }
  }

  /**
   * Both tabs are first drawn in the idle style, then the active one is drawn again on top, taller
   * and at the active y. When selling, the inventory tab is active; otherwise the cart tab is.
   */
  private void drawShopModeTabs(GuiGraphicsExtractor graphics, int cx, int cy) {
    blitModeTab(graphics, ShopScreenLayout.TAB_MODE_IDLE,
        cx + ShopScreenLayout.TAB_CART_X, cy + ShopScreenLayout.TAB_MODE_IDLE_Y,
        ShopScreenLayout.TAB_MODE_IDLE_H);
    blitModeTab(graphics, ShopScreenLayout.TAB_MODE_IDLE,
        cx + ShopScreenLayout.TAB_INVENTORY_X, cy + ShopScreenLayout.TAB_MODE_IDLE_Y,
        ShopScreenLayout.TAB_MODE_IDLE_H);
    if (this.menu.isSelling()) {
      blitModeTab(graphics, ShopScreenLayout.TAB_INVENTORY,
          cx + ShopScreenLayout.TAB_INVENTORY_X, cy + ShopScreenLayout.TAB_MODE_ACTIVE_Y,
          ShopScreenLayout.TAB_MODE_ACTIVE_H);
    } else {
      blitModeTab(graphics, ShopScreenLayout.TAB_CART,
          cx + ShopScreenLayout.TAB_CART_X, cy + ShopScreenLayout.TAB_MODE_ACTIVE_Y,
          ShopScreenLayout.TAB_MODE_ACTIVE_H);
    }
    // The labels change with the mode: while selling the left tab reads "Comprar" and the right
    // one "Inventário"; while buying they read "Carrinho" and "VENDER".
    drawCenteredInBox(graphics, this.menu.isSelling() ? "Comprar" : "Carrinho",
        cx + ShopScreenLayout.TAB_CART_TEXT_X, cy + ShopScreenLayout.TAB_MODE_TEXT_Y,
        ShopScreenLayout.TAB_MODE_TEXT_W, ShopScreenLayout.TAB_MODE_TEXT_H, 0xFFFFFFFF);
    drawCenteredInBox(graphics, this.menu.isSelling() ? "Inventário" : "VENDER",
        cx + ShopScreenLayout.TAB_INVENTORY_TEXT_X, cy + ShopScreenLayout.TAB_MODE_TEXT_Y,
        ShopScreenLayout.TAB_MODE_TEXT_W, ShopScreenLayout.TAB_MODE_TEXT_H, 0xFFFFFFFF);
  }

  private static void blitModeTab(GuiGraphicsExtractor graphics, Identifier texture, int x, int y, int h) {
    graphics.blit(
        RenderPipelines.GUI_TEXTURED,
        texture,
        x,
        y,
        0.0F,
        0.0F,
        ShopScreenLayout.TAB_MODE_W,
        h,
        ShopScreenLayout.TAB_MODE_W,
        h);
  }

  /**
   * Centers text in a box by halving the leftover space. Example: a 60-wide, 12-high box with
   * 20-pixel-wide text gives offsets 20 and 2. Text wider than the box gets offset 0 and runs past
   * the right edge.
   */
  private void drawCenteredInBox(
      GuiGraphicsExtractor graphics, String text, int x, int y, int w, int h, int color) {
    int tw = this.font.width(text);
    int tx = x + Math.max(0, (w - tw) / 2);
    int ty = y + Math.max(0, (h - 8) / 2);
    graphics.text(this.font, text, tx, ty, color, false);
  }

  private void drawTabsBehind(GuiGraphicsExtractor graphics) {
    for (TabHit tab : tabs()) {
      if (tab.selected()) {
        continue;
      }
      blitTab(graphics, tab, false);
    }
  }

  private void drawTabsFront(GuiGraphicsExtractor graphics) {
    for (TabHit tab : tabs()) {
      if (!tab.selected()) {
        continue;
      }
      blitTab(graphics, tab, true);
    }
  }

  /**
   * Size and texture come from whether the tab is selected. The icon's vertical offset is worked
   * out from that height, so it moves when the tab grows.
   */
  private void blitTab(GuiGraphicsExtractor graphics, TabHit tab, boolean selected) {
    Identifier tex = tab.texture(selected);
    int h = tab.height(selected);
    graphics.blit(
        RenderPipelines.GUI_TEXTURED,
        tex,
        leftPos + tab.x(),
        topPos + tab.y(),
        0.0F,
        0.0F,
        tab.w(),
        h,
        tab.w(),
        h);
    ItemStack icon = tab.icon();
    if (!icon.isEmpty()) {
      int ix = leftPos + tab.x() + ShopScreenLayout.ICON_PAD_X;
      int iy = topPos + tab.y() + ShopScreenLayout.iconOffsetY(h);
      graphics.item(icon, ix, iy);
    }
  }

  /**
   * No category title is shown in sell mode or on the search tab.
   */
  private void drawTitle(GuiGraphicsExtractor graphics) {
    if (this.menu.isSelling() || this.menu.isSearchTab()) {
      return;
    }
    String title = this.menu.activeCategory().title();
    int maxW = ShopScreenLayout.TITLE_W;
    // Recorte por largura real, substituindo o que não couber por reticências.
    while (title.length() > 1 && font.width(title) > maxW) {
      title = title.substring(0, title.length() - 1);
    }
    if (!this.menu.activeCategory().title().equals(title) && title.length() > 1) {
      title = title.substring(0, Math.max(1, title.length() - 1)) + "…";
    }
    graphics.text(
        font, title, leftPos + ShopScreenLayout.TITLE_X, topPos + ShopScreenLayout.TITLE_Y + 1, 0xFF404040, false);
  }

  /**
   * Only the field's background during the background pass; drawSearchOverlay draws the same
   * texture again with the text later in the frame.
   */
  private void drawSearchField(GuiGraphicsExtractor graphics) {
    if (!this.menu.isSearchTab()) {
      return;
    }
    graphics.blit(
        RenderPipelines.GUI_TEXTURED,
        ShopScreenLayout.SEARCH_FIELD,
        leftPos + ShopScreenLayout.SEARCH_FIELD_X,
        topPos + ShopScreenLayout.SEARCH_FIELD_Y,
        0.0F,
        0.0F,
        ShopScreenLayout.SEARCH_FIELD_W,
        ShopScreenLayout.SEARCH_FIELD_H,
        ShopScreenLayout.SEARCH_FIELD_W,
        ShopScreenLayout.SEARCH_FIELD_H);
  }

  private void drawScroller(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    // The disabled texture is shown whenever the menu cannot scroll, and updateCursor then shows
    // the not-allowed cursor over it.
    Identifier tex = this.menu.canScroll() ? ShopScreenLayout.SCROLLER : ShopScreenLayout.SCROLLER_DISABLED;
    int y = scrollerY();
    graphics.blit(
        RenderPipelines.GUI_TEXTURED,
        tex,
        leftPos + ShopScreenLayout.SCROLLER_X,
        topPos + y,
        0.0F,
        0.0F,
        ShopScreenLayout.SCROLLER_W,
        ShopScreenLayout.SCROLLER_H,
        ShopScreenLayout.SCROLLER_W,
        ShopScreenLayout.SCROLLER_H);
  }

  /**
   * Example: scrollOffs 0.5 gives SCROLLER_Y_MIN + round(47.5) = SCROLLER_Y_MIN + 48. Values
   * outside 0..1 are clamped, and with no rows to scroll the handle stays at the minimum.
   */
  private int scrollerY() {
    int max = this.menu.maxScrollRow();
    if (max <= 0) {
      return ShopScreenLayout.SCROLLER_Y_MIN;
    }
    return ShopScreenLayout.SCROLLER_Y_MIN
        + Math.round(Mth.clamp(this.scrollOffs, 0.0F, 1.0F) * 95.0F);
  }

  /**
   * Runs every frame. Passing 0 restores the default cursor, so the not-allowed cursor shows only
   * while the pointer is over a scroller that cannot scroll.
   */
  private void updateCursor(int mouseX, int mouseY) {
    if (this.minecraft == null) {
      return;
    }
    long window = this.minecraft.getWindow().handle();
    if (!this.menu.canScroll() && hitScroller(mouseX, mouseY)) {
      GLFW.glfwSetCursor(window, this.notAllowedCursor);
    } else {
      GLFW.glfwSetCursor(window, 0L);
    }
  }

  /**
   * Closes the editor popup and restores the default cursor before the screen goes away, so it
   * does not stay over the game; the "not allowed" cursor is freed and made again by init().
   */
  @Override
  public void removed() {
    if (this.editUi != null) {
      this.editUi.close();
    }
    if (this.minecraft != null) {
      GLFW.glfwSetCursor(this.minecraft.getWindow().handle(), 0L);
    }
    if (this.notAllowedCursor != 0L) {
      GLFW.glfwDestroyCursor(this.notAllowedCursor);
      this.notAllowedCursor = 0L;
    }
    super.removed();
  }

  /**
   * Each wheel notch moves one row, up for positive scrollY. Example: row 3 of 5, scrolling up,
   * gives row 2 and scrollOffs 0.4. At an end the row is clamped, and the same row is still sent
   * to the server.
   */
  @Override
  public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
    if (scrollY == 0.0
        || this.minecraft == null
        || this.minecraft.gameMode == null
        || !this.menu.canScroll()) {
      return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
    int max = this.menu.maxScrollRow();
    int next = Mth.clamp(this.menu.scrollRow() + (scrollY > 0.0 ? -1 : 1), 0, max);
    this.scrollOffs = max <= 0 ? 0.0F : (float) next / max;
    this.menu.setScrollRow(next);
    // The server learns the row as an offset from BUTTON_SCROLL, the same encoding that
    // applyScrollFromMouseY uses.
    this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, ShopMenu.BUTTON_SCROLL + next);
    return true;
  }

  /** Indica se o popup de preço do editor está aberto. */
  public boolean isPriceInputOpen() {
    return this.editUi != null && this.editUi.isPriceInput();
  }

  @Override
  public boolean keyPressed(KeyEvent event) {
    if (VanillaModalKeys.close(this, event)) {
      return true;
    }
    if (this.editUi != null && this.editUi.isOpen()) {
      return this.editUi.keyPressed(event);
    }
    if (this.menu.isSearchTab() && this.searchBox != null) {
      if (this.searchBox.keyPressed(event)) {
        return true;
      }
      if (this.searchBox.isFocused() && this.searchBox.isVisible() && !event.isEscape()) {
        return true;
      }
    }
    return super.keyPressed(event);
  }

  @Override
  public boolean charTyped(CharacterEvent event) {
    if (this.editUi != null && this.editUi.isOpen()) {
      return this.editUi.charTyped(event);
    }
    if (this.menu.isSearchTab() && this.searchBox != null) {
      if (!this.searchBox.isFocused()) {
        this.setFocused(this.searchBox);
        this.searchBox.setFocused(true);
      }
      if (this.searchBox.charTyped(event)) {
        return true;
      }
    }
    return super.charTyped(event);
  }

  @Override
  protected void slotClicked(Slot slot, int slotId, int mouseButton, ContainerInput type) {
    if (slot == null) {
      return;
    }
    // Edit Item usa RMB no slot da loja para o popup; não trocar na mão nem no slot.
    if (this.menu.isEditMode()
        && this.menu.isCatalogSlot(slotId)
        && mouseButton == 1) {
      return;
    }
    // In edit mode cart slots are not managed, so ordinary vanilla clicks work on them there.
    boolean managed =
        this.menu.isCatalogSlot(slotId)
            || (!this.menu.isEditMode() && this.menu.isCartSlot(slotId));
    if (managed
        && !allowManagedSlotClick
        && (type == ContainerInput.PICKUP
            || type == ContainerInput.QUICK_CRAFT
            || type == ContainerInput.PICKUP_ALL
            || type == ContainerInput.THROW
            || type == ContainerInput.SWAP)) {
      return;
    }
    if (managed && type == ContainerInput.QUICK_MOVE && mouseButton != 0) {
      return;
    }
    if (this.menu.isCatalogSlot(slotId) || this.menu.isCartSlot(slotId)) {
      super.slotClicked(slot, slotId, mouseButton, type);
    }
  }

  @Override
  public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    double mx = event.x();
    double my = event.y();
    if (this.editUi != null && this.editUi.isOpen()) {
      return this.editUi.mouseClicked(event, doubleClick);
    }
    if (this.menu.isEditMode()
        && this.editUi != null
        && event.button() == 1) {
      // Only catalog slots are checked here. The click is consumed over any catalog slot, even an
      // empty one or an item without a listing, so it never reaches the vanilla slot handling.
      Integer slotId = findInteractiveSlot(mx, my, true, false);
      if (slotId != null) {
        Slot slot = this.menu.getSlot(slotId);
        if (slot.hasItem()) {
          // Stacks without a listing id give -1 and open no popup.
          int listingId = ShopMenu.listingIdOf(slot.getItem());
          if (listingId != -1) {
            this.editUi.openContext(listingId, slot.getItem(), (int) mx, (int) my);
          }
        }
        return true;
      }
    }
    int button = event.button();
    // Left presses work in every mode; right presses start a drag only outside edit mode, because
    // there they open the popup above. Cart slots are searched only outside edit mode.
    if (button == 0 || (button == 1 && !this.menu.isEditMode())) {
      Integer slotId = findInteractiveSlot(mx, my, true, !this.menu.isEditMode());
      if (slotId != null) {
        Slot slot = this.menu.getSlot(slotId);
        this.shopDragButton = button;
        this.shopDragOriginSlot = slotId;
        this.shopDragMoved = false;
        this.shopDragHadCarried = !this.menu.getCarried().isEmpty();
        this.shopDragPickedOnPress = false;
        // Shift with the left button quick-moves the stack at once. Shift with the right button
        // does nothing, and in both cases the drag is dropped so the release does not click.
        if (isShiftDown()) {
          if (button == 0 && slot.hasItem()) {
            clickShopSlot(slot, slotId, 0, ContainerInput.QUICK_MOVE);
          }
          clearShopDrag();
          return true;
        }
        // With an empty hand the item is picked up on press. When the hand is already full, the
        // press does nothing and the release decides where the stack goes.
        if (!this.shopDragHadCarried && slot.hasItem()) {
          clickShopSlot(slot, slotId, button, ContainerInput.PICKUP);
          this.shopDragPickedOnPress = true;
        }
        return true;
      }
    }
    if (this.minecraft == null || this.minecraft.gameMode == null) {
      return super.mouseClicked(event, doubleClick);
    }
    // The menu is switched locally before the server message so this frame already draws the new
    // mode. The search box is then set to whatever tab the menu now reports.
    if (!this.menu.isEditMode() && event.button() == 0 && hitCartTab(mx, my)) {
      this.menu.setSelling(false);
      this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, ShopMenu.BUTTON_BUY_MODE);
      applySearchTabUi(this.menu.isSearchTab(), true);
      return true;
    }
    if (!this.menu.isEditMode() && event.button() == 0 && hitInventoryTab(mx, my)) {
      this.menu.setSelling(true);
      this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, ShopMenu.BUTTON_SELL_MODE);
      applySearchTabUi(false, true);
      return true;
    }
    // In edit mode the button sends a save request; otherwise it sends a checkout carrying the
    // current buy or sell flag. The click is consumed even when the payload cannot be sent.
    if (event.button() == 0 && hitBuy(mx, my)) {
      if (this.menu.isEditMode()) {
        if (ClientPlayNetworking.canSend(ShopSaveEditPayload.TYPE)) {
          ClientPlayNetworking.send(new ShopSaveEditPayload());
        }
        return true;
      }
      if (ClientPlayNetworking.canSend(ShopCheckoutPayload.TYPE)) {
        ClientPlayNetworking.send(new ShopCheckoutPayload(this.menu.isSelling()));
      }
      return true;
    }
    for (TabHit tab : tabs()) {
      // The hit area uses the same height the tab is drawn with, so a selected tab is easier to
      // hit. Example: button id BUTTON_CATEGORY + 3 selects category 3.
      int h = tab.height(tab.selected());
      if (mx >= leftPos + tab.x()
          && mx < leftPos + tab.x() + tab.w()
          && my >= topPos + tab.y()
          && my < topPos + tab.y() + h) {
        int categoryId = tab.search() ? ShopMenu.SEARCH_CATEGORY_ID : tab.buttonId() - ShopMenu.BUTTON_CATEGORY;
        this.menu.setActiveCategory(categoryId);
        this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, tab.buttonId());
        this.scrollOffs = 0.0F;
        applySearchTabUi(tab.search(), true);
        return true;
      }
    }
    // The click is passed on to the EditBox so it can place its cursor.
    if (this.menu.isSearchTab() && hitSearchField(mx, my) && this.searchBox != null) {
      this.setFocused(this.searchBox);
      this.searchBox.setFocused(true);
      return this.searchBox.mouseClicked(event, doubleClick);
    }
    // A press anywhere on the track jumps the handle there, and dragging continues from that
    // point.
    if (this.menu.canScroll() && (hitScrollTrack(mx, my) || hitScroller(mx, my))) {
      this.scrolling = true;
      this.setDragging(true);
      applyScrollFromMouseY(my);
      return true;
    }
    return super.mouseClicked(event, doubleClick);
  }

  /**
   * All hit tests here use half-open rectangles: the left and top edges are inside, the right and
   * bottom edges are not.
   */
  private boolean hitBuy(double mx, double my) {
    int x = leftPos + ShopScreenLayout.cartAbsX(ShopScreenLayout.CART_BUY_X);
    int y = topPos + ShopScreenLayout.cartAbsY(ShopScreenLayout.CART_BUY_Y);
    return mx >= x && mx < x + ShopScreenLayout.CART_BUY_W && my >= y && my < y + ShopScreenLayout.CART_BUY_H;
  }

  private boolean hitCartTab(double mx, double my) {
    return hitModeTab(mx, my, ShopScreenLayout.TAB_CART_X);
  }

  private boolean hitInventoryTab(double mx, double my) {
    return hitModeTab(mx, my, ShopScreenLayout.TAB_INVENTORY_X);
  }

  private boolean hitModeTab(double mx, double my, int localX) {
    int x = leftPos + ShopScreenLayout.cartAbsX(localX);
    int y = topPos + ShopScreenLayout.cartAbsY(ShopScreenLayout.TAB_MODE_ACTIVE_Y);
    return mx >= x
        && mx < x + ShopScreenLayout.TAB_MODE_W
        && my >= y
        && my < y + ShopScreenLayout.TAB_MODE_ACTIVE_H;
  }

  @Override
  public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
    if (this.scrolling && this.menu.canScroll()) {
      applyScrollFromMouseY(event.y());
      return true;
    }
    if (this.shopDragButton == event.button() && this.shopDragOriginSlot >= 0) {
      Integer over = findInteractiveSlot(event.x(), event.y(), true, !this.menu.isEditMode());
      if (over != null && over != this.shopDragOriginSlot) {
        this.shopDragMoved = true;
      } else if (Math.abs(dx) > 0.5 || Math.abs(dy) > 0.5) {
        this.shopDragMoved = true;
      }
      return true;
    }
    return super.mouseDragged(event, dx, dy);
  }

  @Override
  public boolean mouseReleased(MouseButtonEvent event) {
    this.scrolling = false;
    this.setDragging(false);
    if (this.shopDragButton == event.button() && this.shopDragOriginSlot >= 0) {
      Integer target = findInteractiveSlot(event.x(), event.y(), true, !this.menu.isEditMode());
      boolean sameOrigin = target != null && target == this.shopDragOriginSlot;
      // Soltar no slot de origem, após pegar o item no press com a mão vazia, mantém o item na mão.
      boolean keepInHand =
          sameOrigin
              && this.shopDragPickedOnPress
              && !this.shopDragHadCarried;
      if (target != null && !keepInHand) {
        clickShopSlot(this.menu.getSlot(target), target, this.shopDragButton, ContainerInput.PICKUP);
      }
      clearShopDrag();
      return true;
    }
    clearShopDrag();
    return super.mouseReleased(event);
  }

  /**
   * Catalog indices 0 to CATALOG_SIZE-1 are checked first, then CART_START to SLOT_COUNT-1; the
   * first slot under the point wins, and null means none.
   */
  private Integer findInteractiveSlot(double mx, double my, boolean catalog, boolean cart) {
    if (catalog) {
      for (int i = 0; i < ShopMenu.CATALOG_SIZE; i++) {
        Slot slot = this.menu.getSlot(i);
        if (isHovering(slot.x, slot.y, ShopScreenLayout.SLOT_SIZE, ShopScreenLayout.SLOT_SIZE, mx, my)) {
          return i;
        }
      }
    }
    if (cart) {
      for (int i = ShopMenu.CART_START; i < ShopMenu.SLOT_COUNT; i++) {
        Slot slot = this.menu.getSlot(i);
        if (isHovering(slot.x, slot.y, ShopScreenLayout.SLOT_SIZE, ShopScreenLayout.SLOT_SIZE, mx, my)) {
          return i;
        }
      }
    }
    return null;
  }

  /**
   * Reads the key state straight from GLFW, so either Shift key counts at the moment of the press.
   */
  private boolean isShiftDown() {
    if (this.minecraft == null) {
      return false;
    }
    long handle = this.minecraft.getWindow().handle();
    return GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
        || GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
  }

  /**
   * Calls the parent slotClicked directly, so the filters in this class's override are skipped.
   * The flag is lowered in finally, so it never stays raised after an exception.
   */
  private void clickShopSlot(Slot slot, int slotId, int button, ContainerInput type) {
    this.allowManagedSlotClick = true;
    try {
      super.slotClicked(slot, slotId, button, type);
    } finally {
      this.allowManagedSlotClick = false;
    }
  }

  private void clearShopDrag() {
    this.shopDragButton = -1;
    this.shopDragOriginSlot = -1;
    this.shopDragMoved = false;
    this.shopDragPickedOnPress = false;
    this.shopDragHadCarried = false;
  }

  /**
   * Example: with a track range of 100 and the mouse 57.5 pixels below the top, scrollOffs becomes
   * (57.5 - 7.5) / 100 = 0.5; with maxScrollRow 4 that gives row 2. scrollOffs itself stays
   * unrounded, and the server is told only when the row changes.
   */
  private void applyScrollFromMouseY(double mouseY) {
    if (this.minecraft == null || this.minecraft.gameMode == null) {
      return;
    }
    int trackTop = topPos + ShopScreenLayout.SCROLLER_Y_MIN;
    int trackBottom = topPos + ShopScreenLayout.SCROLLER_Y_MAX;
    float range = trackBottom - trackTop;
    if (range <= 0.0F) {
      return;
    }
    this.scrollOffs = Mth.clamp((float) (mouseY - trackTop - 7.5) / range, 0.0F, 1.0F);
    int max = this.menu.maxScrollRow();
    int row = max <= 0 ? 0 : Mth.clamp(Math.round(this.scrollOffs * max), 0, max);
    if (row != this.menu.scrollRow()) {
      this.menu.setScrollRow(row);
      this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, ShopMenu.BUTTON_SCROLL + row);
    }
  }

  private boolean hitSearchField(double mx, double my) {
    return mx >= leftPos + ShopScreenLayout.SEARCH_FIELD_X
        && mx < leftPos + ShopScreenLayout.SEARCH_FIELD_X + ShopScreenLayout.SEARCH_FIELD_W
        && my >= topPos + ShopScreenLayout.SEARCH_FIELD_Y
        && my < topPos + ShopScreenLayout.SEARCH_FIELD_Y + ShopScreenLayout.SEARCH_FIELD_H;
  }

  private boolean hitScroller(double mx, double my) {
    int y = scrollerY();
    return mx >= leftPos + ShopScreenLayout.SCROLLER_X
        && mx < leftPos + ShopScreenLayout.SCROLLER_X + ShopScreenLayout.SCROLLER_W
        && my >= topPos + y
        && my < topPos + y + ShopScreenLayout.SCROLLER_H;
  }

  private boolean hitScrollTrack(double mx, double my) {
    return mx >= leftPos + ShopScreenLayout.SCROLL_TRACK_X
        && mx < leftPos + ShopScreenLayout.SCROLL_TRACK_X + ShopScreenLayout.SCROLL_TRACK_W
        && my >= topPos + ShopScreenLayout.SCROLL_TRACK_Y
        && my < topPos + ShopScreenLayout.SCROLL_TRACK_Y + ShopScreenLayout.SCROLL_TRACK_H;
  }

  /**
   * Rebuilt on every call from the menu's categories. In sell mode the list is empty, so no
   * category tabs are drawn or clickable. The search category has a fixed place; the others fill
   * the top or bottom row in the order they come. Example: top A, bottom B, top C give A at
   * topTabX(0), C at topTabX(1) and B at bottomTabX(0).
   */
  private List<TabHit> tabs() {
    List<TabHit> hits = new ArrayList<>();
    if (this.menu.isSelling()) {
      return hits;
    }
    int topIndex = 0;
    int bottomIndex = 0;
    int active = this.menu.activeCategoryId();
    for (ShopMenu.ShopCategory category : this.menu.categories()) {
      if (category.search()) {
        hits.add(
            new TabHit(
                ShopScreenLayout.TAB_SEARCH_X,
                ShopScreenLayout.TAB_SEARCH_Y,
                ShopScreenLayout.TAB_SEARCH_W,
                ShopScreenLayout.TAB_SEARCH_H,
                ShopScreenLayout.TAB_SEARCH_H,
                true,
                category.id() == active,
                ShopMenu.BUTTON_SEARCH,
                category.iconStack(),
                ShopScreenLayout.TAB_SEARCH,
                ShopScreenLayout.TAB_SEARCH_SELECTED));
        continue;
      }
      if (category.topRow()) {
        hits.add(
            new TabHit(
                ShopScreenLayout.topTabX(topIndex),
                ShopScreenLayout.TAB_TOP_Y,
                ShopScreenLayout.TAB_W,
                ShopScreenLayout.TAB_TOP_RECOIL_H,
                ShopScreenLayout.TAB_TOP_H,
                false,
                category.id() == active,
                ShopMenu.BUTTON_CATEGORY + category.id(),
                category.iconStack(),
                ShopScreenLayout.TAB_TOP,
                ShopScreenLayout.TAB_TOP_SELECTED));
        topIndex++;
        continue;
      }
      hits.add(
          new TabHit(
              ShopScreenLayout.bottomTabX(bottomIndex),
              ShopScreenLayout.TAB_BOTTOM_Y,
              ShopScreenLayout.TAB_W,
              ShopScreenLayout.TAB_BOTTOM_RECOIL_H,
              ShopScreenLayout.TAB_BOTTOM_H,
              false,
              category.id() == active,
              ShopMenu.BUTTON_CATEGORY + category.id(),
              category.iconStack(),
              ShopScreenLayout.TAB_BOTTOM,
              ShopScreenLayout.TAB_BOTTOM_SELECTED));
      bottomIndex++;
    }
    return hits;
  }

  /**
   * Left empty, so no container labels are drawn.
   */
  protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
  }

  /**
   * One tab's position relative to the screen's left and top, its unselected (recoil) and selected
   * heights and textures, and the button id sent when it is clicked.
   */
  private record TabHit(
      int x,
      int y,
      int w,
      int recoilH,
      int selectedH,
      boolean search,
      boolean selected,
      int buttonId,
      ItemStack icon,
      Identifier recoilTex,
      Identifier selectedTex) {

    int height(boolean selected) {
      return selected ? this.selectedH : this.recoilH;
    }

    Identifier texture(boolean selected) {
      return selected ? this.selectedTex : this.recoilTex;
    }
  }
}
