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
import java.util.Objects;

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
  private boolean scrolling;
  private float scrollOffs;
  private long notAllowedCursor;

  private ShopEditUi editUi;

  private int shopDragButton = -1;
  private int shopDragOriginSlot = -1;
  private boolean shopDragMoved;
  /** O press pegou o item sozinho (mão vazia); soltar no mesmo slot não repõe. */
  private boolean shopDragPickedOnPress;
  private boolean shopDragHadCarried;
  private boolean allowEditCatalogPickup;

  public ShopScreen(ShopMenu menu, Inventory playerInventory, Component title) {
    // Width 375 covers the 195-pixel board plus the cart panel that starts 199 pixels to the
    // right.
    super(menu, playerInventory, Component.empty(), 375, 190);
    // Labels are pushed far off screen so the vanilla title and inventory text never show.
    this.inventoryLabelY = 10000;
    this.titleLabelY = 10000;
  }

  @Override
  protected void init() {
    super.init();
    this.editUi =
        new ShopEditUi(
            font,
            this::addWidget,
            this::removeWidget,
            w -> this.setFocused(w));
    this.searchBox =
        new EditBox(
            font,
            leftPos + 80 + 2,
            topPos + 30 + 2,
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
    applySearchTabUi(menu.isSearchTab(), false);
    this.addWidget(this.searchBox);
    // The GLFW cursor is created only once and kept across re-inits of the screen.
    if (this.notAllowedCursor == 0L) {
      this.notAllowedCursor = GLFW.glfwCreateStandardCursor(GLFW.GLFW_NOT_ALLOWED_CURSOR);
    }
  }

  @Override
  public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    super.extractRenderState(graphics, mouseX, mouseY, partialTick);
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
        leftPos + 80,
        topPos + 30,
        0.0F,
        0.0F,
        90,
        12,
        90,
        12);

    // The field is drawn here rather than by the EditBox, so hint, colour and cursor are handled
    // by hand.
    String value = this.searchBox.getValue();
    boolean hint = value.isEmpty() && !this.searchBox.isFocused();
    String display = hint ? "Buscar..." : value;
    int color = hint ? 0xFF808080 : 0xFF3F3F3F;
    int tx = leftPos + 80 + 2;
    int ty = topPos + 30 + 2;
    int maxW = 86;
    // Recorte por largura: descarta o início para mostrar o fim do texto.
    while (display.length() > 1 && font.width(display) > maxW) {
      display = display.substring(1);
    }
    graphics.text(font, display, tx, ty, color, false);
    // Cursor de texto para indicar o campo ativo (piscando, como nos campos da vanilla)
    if (!hint && this.searchBox.isFocused()) {
      int cursorX = tx + font.width(display);
      if (TextCursorUtils.isCursorVisible(Util.getMillis())) {
        TextCursorUtils.extractAppendCursor(graphics, font, cursorX, ty, color, false);
      }
    }
  }

  /**
   * Every change resets scrolling to the top and asks the server to filter, only while the search
   * tab is active and the payload can be sent.
   */
  private void onSearchChanged(String value) {
    if (!this.menu.isSearchTab()) {
      return;
    }
    String q = value == null ? "" : value;
    this.menu.setSearchQuery(q);
    this.scrollOffs = 0.0F;
    if (ClientPlayNetworking.canSend(ShopSearchPayload.TYPE)) {
      ClientPlayNetworking.send(new ShopSearchPayload(q));
    }
  }

  private void applySearchTabUi(boolean search, boolean clearValue) {
    if (this.searchBox == null) {
      return;
    }
    this.searchBox.setVisible(search);
    this.searchBox.setEditable(search);
    // On the search tab the field keeps focus so typing always goes to it; elsewhere it is hidden
    // and cannot be edited.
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

  /**
   * When the menu switches tab on its own, the search field follows; leaving the search tab also
   * clears its text.
   */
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
    int max = this.menu.maxScrollRow();
    if (max <= 0) {
      this.scrollOffs = 0.0F;
      return;
    }
    if (!this.scrolling) {
      this.scrollOffs = (float) this.menu.scrollRow() / (float) max;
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
        195,
        190,
        195,
        190);
    drawTabsFront(graphics);
    drawTitle(graphics);
    drawSearchField(graphics);
    drawScroller(graphics, mouseX, mouseY);
    drawCart(graphics, mouseX, mouseY);
    updateCursor(mouseX, mouseY);
  }

  private void drawCart(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    int cx = leftPos + 199;
    int cy = topPos + 0;
    if (this.menu.isEditMode()) {
      graphics.blit(
          RenderPipelines.GUI_TEXTURED,
          ShopScreenLayout.CART,
          cx,
          cy,
          0.0F,
          0.0F,
          176,
          136,
          176,
          136);
    } else {
      graphics.blit(
          RenderPipelines.GUI_TEXTURED,
          ShopScreenLayout.CART_BG,
          cx,
          cy + 1,
          0.0F,
          0.0F,
          176,
          135,
          176,
          135);
    }
    if (this.minecraft != null && this.minecraft.player != null) {
      PlayerFaceExtractor.extractRenderState(graphics, this.minecraft.player.getSkin(), cx + 4, cy + 2, 22);
    }
    if (this.menu.isEditMode()) {
      drawCenteredInBox(graphics, "Inventario", cx + 31, cy + 4, 82, 18, 0xFFFFFFFF);
    } else {
      drawShopModeTabs(graphics, cx, cy);
    }
    if (this.menu.isEditMode()) {
      drawCenteredInBox(graphics, "Arraste p/ loja", cx + 32, cy + 94, 74, 10, 0xFF3F3F3F);
      boolean saveHover = hitBuy(mouseX, mouseY);
      drawCenteredInBox(graphics, "SALVAR", cx + 115, cy + 90, 53, 18, saveHover ? 0xFFFFFFA0 : 0xFFFFFFFF);
      drawCenteredInBox(graphics, "RMB = preco", cx + 75, cy + 118, 88, 14, 0xFF3F3F3F);
    } else {
      String total = "$ " + CoinFormat.format(this.menu.isSelling() ? this.menu.sellTotal() : this.menu.cartTotal());
      drawCenteredInBox(graphics, total, cx + 32, cy + 94, 74, 10, 0xFF3F3F3F);
      boolean buyHover = hitBuy(mouseX, mouseY);
      drawCenteredInBox(
          graphics,
          this.menu.isSelling() ? "VENDER" : "COMPRAR",
          cx + 115,
          cy + 90,
          53,
          18,
          buyHover ? 0xFFFFFFA0 : 0xFFFFFFFF);
      String saldo = "Saldo: " + CoinFormat.format(BalanceClientState.balance());
      drawCenteredInBox(graphics, saldo, cx + 75, cy + 118, 88, 14, 0xFF3F3F3F);
    }
  }

  private void drawShopModeTabs(GuiGraphicsExtractor graphics, int cx, int cy) {
    blitModeTab(graphics, ShopScreenLayout.TAB_MODE_IDLE, cx + 28, cy + 4, 21);
    blitModeTab(graphics, ShopScreenLayout.TAB_MODE_IDLE, cx + 99, cy + 4, 21);
    if (this.menu.isSelling()) {
      blitModeTab(graphics, ShopScreenLayout.TAB_INVENTORY, cx + 99, cy + 1, 24);
    } else {
      blitModeTab(graphics, ShopScreenLayout.TAB_CART, cx + 28, cy + 1, 24);
    }
    drawCenteredInBox(graphics, this.menu.isSelling() ? "Comprar" : "Carrinho", cx + 30, cy + 5, 62, 19, 0xFFFFFFFF);
    drawCenteredInBox(graphics, this.menu.isSelling() ? "Inventário" : "VENDER", cx + 101, cy + 5, 62, 19, 0xFFFFFFFF);
  }

  private static void blitModeTab(GuiGraphicsExtractor graphics, Identifier texture, int x, int y, int h) {
    graphics.blit(
        RenderPipelines.GUI_TEXTURED,
        texture,
        x,
        y,
        0.0F,
        0.0F,
        67,
        h,
        67,
        h);
  }

  /**
   * Text is centred in the box assuming an 8-pixel line; text wider than the box starts at its
   * left edge.
   */
  private void drawCenteredInBox(
      GuiGraphicsExtractor graphics, String text, int x, int y, int w, int h, int color) {
    int tw = this.font.width(text);
    int tx = x + Math.max(0, (w - tw) / 2);
    int ty = y + Math.max(0, (h - 8) / 2);
    graphics.text(this.font, text, tx, ty, color, false);
  }

  /**
   * Unselected tabs are drawn before the board and the selected one after, so only the selected
   * tab overlaps the board edge.
   */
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
      int ix = leftPos + tab.x() + 5;
      int iy = topPos + tab.y() + ShopScreenLayout.iconOffsetY(h);
      graphics.item(icon, ix, iy);
    }
  }

  private void drawTitle(GuiGraphicsExtractor graphics) {
    if (this.menu.isSelling() || this.menu.isSearchTab()) {
      return;
    }
    String title = this.menu.activeCategory().title();
    int maxW = 70;
    // Recorte por largura real, substituindo o que não couber por reticências.
    while (title.length() > 1 && font.width(title) > maxW) {
      title = title.substring(0, title.length() - 1);
    }
    if (!this.menu.activeCategory().title().equals(title) && title.length() > 1) {
      title = title.substring(0, Math.max(1, title.length() - 1)) + "…";
    }
    graphics.text(font, title, leftPos + 8, topPos + 31 + 1, 0xFF404040, false);
  }

  private void drawSearchField(GuiGraphicsExtractor graphics) {
    if (!this.menu.isSearchTab()) {
      return;
    }
    graphics.blit(
        RenderPipelines.GUI_TEXTURED,
        ShopScreenLayout.SEARCH_FIELD,
        leftPos + 80,
        topPos + 30,
        0.0F,
        0.0F,
        90,
        12,
        90,
        12);
  }

  private void drawScroller(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    boolean canScroll = this.menu.canScroll();
    Identifier tex = canScroll ? ShopScreenLayout.SCROLLER : ShopScreenLayout.SCROLLER_DISABLED;
    int y = scrollerY();
    graphics.blit(
        RenderPipelines.GUI_TEXTURED,
        tex,
        leftPos + 175,
        topPos + y,
        0.0F,
        0.0F,
        12,
        15,
        12,
        15);
  }

  /**
   * The knob starts 44 pixels down and travels 95 pixels; with nothing to scroll it stays at the
   * top.
   */
  private int scrollerY() {
    int max = this.menu.maxScrollRow();
    if (max <= 0) {
      return 44;
    }
    return 44
        + Math.round(Mth.clamp(this.scrollOffs, 0.0F, 1.0F) * 95.0F);
  }

  private void updateCursor(int mouseX, int mouseY) {
    if (this.minecraft == null) {
      return;
    }
    // The "not allowed" cursor shows only over a knob that cannot move; otherwise the default
    // cursor (0) is restored.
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

  @Override
  public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
    if (scrollY == 0.0
        || this.minecraft == null
        || this.minecraft.gameMode == null
        || !this.menu.canScroll()) {
      return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
    int max = this.menu.maxScrollRow();
    // Wheel up moves one row back, down one row forward, clamped to 0..max.
    int next = Mth.clamp(this.menu.scrollRow() + (scrollY > 0.0 ? -1 : 1), 0, max);
    this.scrollOffs = max <= 0 ? 0.0F : (float) next / (float) max;
    this.menu.setScrollRow(next);
    // Scroll rows are sent as button ids 300+row, tabs as 100+category id, search tab as 200, cart
    // and inventory mode as 252 and 253.
    this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 300 + next);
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
    // While the search field is focused it swallows all keys except Escape, so inventory hotkeys
    // do not fire while typing.
    if (this.menu.isSearchTab() && this.searchBox != null) {
      String old = this.searchBox.getValue();
      if (this.searchBox.keyPressed(event)) {
        if (!Objects.equals(old, this.searchBox.getValue())) {
        }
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
    // Typing on the search tab refocuses the field first, so characters are never lost after a
    // click elsewhere.
    if (this.menu.isSearchTab() && this.searchBox != null) {
      if (!this.searchBox.isFocused()) {
        this.setFocused(this.searchBox);
        this.searchBox.setFocused(true);
      }
      String old = this.searchBox.getValue();
      if (this.searchBox.charTyped(event)) {
        if (!Objects.equals(old, this.searchBox.getValue())) {
        }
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
    boolean managed =
        this.menu.isCatalogSlot(slotId)
            || (!this.menu.isEditMode() && this.menu.isCartSlot(slotId));
    // Direct vanilla pickup, drag-spread, collect, throw and hotbar swap are refused in managed
    // slots unless they come through clickShopSlot.
    if (managed
        && !allowEditCatalogPickup
        && (type == ContainerInput.PICKUP
            || type == ContainerInput.QUICK_CRAFT
            || type == ContainerInput.PICKUP_ALL
            || type == ContainerInput.THROW
            || type == ContainerInput.SWAP)) {
      return;
    }
    // Quick move in managed slots is allowed only for the left button.
    if (managed && type == ContainerInput.QUICK_MOVE && mouseButton != 0) {
      return;
    }
    // Clicks outside the catalog and cart ranges are never forwarded, so player inventory slots
    // cannot be acted on from this screen.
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
      // In edit mode the right button on a catalog slot opens the item context popup instead of
      // changing any stack; the click is consumed even when the slot is empty or the item has no
      // listing id (-1).
      Integer slotId = findInteractiveSlot(mx, my, true, false);
      if (slotId != null) {
        Slot slot = this.menu.getSlot(slotId);
        if (slot.hasItem()) {
          int listingId = ShopMenu.listingIdOf(slot.getItem());
          if (listingId != -1) {
            this.editUi.openContext(listingId, slot.getItem(), (int) mx, (int) my);
          }
        }
        return true;
      }
    }
    int button = event.button();
    // Right button acts on slots only outside edit mode, where cart slots are also targets; in
    // edit mode only catalog slots take part.
    if (button == 0 || (button == 1 && !this.menu.isEditMode())) {
      Integer slotId = findInteractiveSlot(mx, my, true, !this.menu.isEditMode());
      if (slotId != null) {
        Slot slot = this.menu.getSlot(slotId);
        this.shopDragButton = button;
        this.shopDragOriginSlot = slotId;
        this.shopDragMoved = false;
        this.shopDragHadCarried = !this.menu.getCarried().isEmpty();
        this.shopDragPickedOnPress = false;
        // Shift sends a single quick move with the left button and ends the drag at once, so
        // release will not place anything.
        if (isShiftDown()) {
          if (button == 0 && slot.hasItem()) {
            clickShopSlot(slot, slotId, 0, ContainerInput.QUICK_MOVE);
          }
          clearShopDrag();
          return true;
        }
        // With an empty hand the item is taken on press; with something already carried, nothing
        // happens until release, which places or swaps it on the target.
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
    if (!this.menu.isEditMode() && event.button() == 0 && hitCartTab(mx, my)) {
      this.menu.setSelling(false);
      this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 252);
      applySearchTabUi(this.menu.isSearchTab(), true);
      return true;
    }
    if (!this.menu.isEditMode() && event.button() == 0 && hitInventoryTab(mx, my)) {
      this.menu.setSelling(true);
      this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 253);
      applySearchTabUi(false, true);
      return true;
    }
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
      int h = tab.height(tab.selected());
      if (mx >= leftPos + tab.x()
          && mx < leftPos + tab.x() + tab.w()
          && my >= topPos + tab.y()
          && my < topPos + tab.y() + h) {
        // The search tab maps to category 0; other tabs carry 100+id in buttonId, so the id is
        // recovered by subtracting 100.
        int categoryId = tab.search() ? 0 : tab.buttonId() - 100;
        this.menu.setActiveCategory(categoryId);
        this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, tab.buttonId());
        this.scrollOffs = 0.0F;
        applySearchTabUi(tab.search(), true);
        return true;
      }
    }
    if (this.menu.isSearchTab() && hitSearchField(mx, my) && this.searchBox != null) {
      this.setFocused(this.searchBox);
      this.searchBox.setFocused(true);
      return this.searchBox.mouseClicked(event, doubleClick);
    }
    if (this.menu.canScroll() && (hitScrollTrack(mx, my) || hitScroller(mx, my))) {
      this.scrolling = true;
      this.setDragging(true);
      applyScrollFromMouseY(my);
      return true;
    }
    return super.mouseClicked(event, doubleClick);
  }

  /**
   * The buy/sell/save button is the 53x18 area at cart offset 115,90.
   */
  private boolean hitBuy(double mx, double my) {
    int x = leftPos + ShopScreenLayout.cartAbsX(115);
    int y = topPos + ShopScreenLayout.cartAbsY(90);
    return mx >= x && mx < x + 53 && my >= y && my < y + 18;
  }

  private boolean hitCartTab(double mx, double my) {
    return hitModeTab(mx, my, 28);
  }

  private boolean hitInventoryTab(double mx, double my) {
    return hitModeTab(mx, my, 99);
  }

  private boolean hitModeTab(double mx, double my, int localX) {
    int x = leftPos + ShopScreenLayout.cartAbsX(localX);
    int y = topPos + ShopScreenLayout.cartAbsY(1);
    return mx >= x
        && mx < x + 67
        && my >= y
        && my < y + 24;
  }

  @Override
  public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
    if (this.scrolling && this.menu.canScroll()) {
      applyScrollFromMouseY(event.y());
      return true;
    }
    // Only the button that started the drag counts; moving onto another slot or by more than half
    // a pixel marks the drag as moved.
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
    // A press-and-release on a shop slot acts as pick-up on press plus place-down on release;
    // releasing back on the origin slot is skipped only when the press itself picked the item with
    // an empty hand, otherwise the item would go straight back.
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
   * Slot ids 0..44 are the catalog and 45..71 the cart; catalog is checked first and the first
   * 18x18 hit wins, null when none.
   */
  private Integer findInteractiveSlot(double mx, double my, boolean catalog, boolean cart) {
    if (catalog) {
      for (int i = 0; i < 45; i++) {
        Slot slot = this.menu.getSlot(i);
        if (isHovering(slot.x, slot.y, 18, 18, mx, my)) {
          return i;
        }
      }
    }
    if (cart) {
      for (int i = 45; i < 72; i++) {
        Slot slot = this.menu.getSlot(i);
        if (isHovering(slot.x, slot.y, 18, 18, mx, my)) {
          return i;
        }
      }
    }
    return null;
  }

  private boolean isShiftDown() {
    if (this.minecraft == null) {
      return false;
    }
    long handle = this.minecraft.getWindow().handle();
    return GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
        || GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
  }

  /**
   * Routes a click to the container while lifting the pickup block in slotClicked, so only clicks
   * driven by this screen's drag logic can move stacks in shop-managed slots; the finally resets
   * the flag even if the click throws.
   */
  private void clickShopSlot(Slot slot, int slotId, int button, ContainerInput type) {
    this.allowEditCatalogPickup = true;
    try {
      super.slotClicked(slot, slotId, button, type);
    } finally {
      this.allowEditCatalogPickup = false;
    }
  }

  private void clearShopDrag() {
    this.shopDragButton = -1;
    this.shopDragOriginSlot = -1;
    this.shopDragMoved = false;
    this.shopDragPickedOnPress = false;
    this.shopDragHadCarried = false;
  }

  private void applyScrollFromMouseY(double mouseY) {
    if (this.minecraft == null || this.minecraft.gameMode == null) {
      return;
    }
    int trackTop = topPos + 44;
    int trackBottom = topPos + 139;
    float range = trackBottom - trackTop;
    if (range <= 0.0F) {
      return;
    }
    // The 7.5 offset centres the 15-pixel knob on the pointer; the track spans 95 pixels, e.g. a
    // pointer 55 pixels below the track top gives (55-7.5)/95 = 0.5.
    this.scrollOffs = Mth.clamp((float) (mouseY - trackTop - 7.5) / range, 0.0F, 1.0F);
    int max = this.menu.maxScrollRow();
    // The fraction is rounded to a row, e.g. 0.5 with max 7 gives row 4; a packet is sent only
    // when the row changes.
    int row = max <= 0 ? 0 : Mth.clamp(Math.round(this.scrollOffs * (float) max), 0, max);
    if (row != this.menu.scrollRow()) {
      this.menu.setScrollRow(row);
      this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 300 + row);
    }
  }

  private boolean hitSearchField(double mx, double my) {
    return mx >= leftPos + 80
        && mx < leftPos + 80 + 90
        && my >= topPos + 30
        && my < topPos + 30 + 12;
  }

  private boolean hitScroller(double mx, double my) {
    int y = scrollerY();
    return mx >= leftPos + 175
        && mx < leftPos + 175 + 12
        && my >= topPos + y
        && my < topPos + y + 15;
  }

  private boolean hitScrollTrack(double mx, double my) {
    return mx >= leftPos + 174
        && mx < leftPos + 174 + 14
        && my >= topPos + 43
        && my < topPos + 43 + 112;
  }

  /**
   * No tabs exist in selling mode; top and bottom tabs get positions by their own running index,
   * and the search tab has a fixed spot.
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
                169,
                0,
                26,
                29,
                29,
                true,
                category.id() == active,
                200,
                category.iconStack(),
                ShopScreenLayout.TAB_SEARCH,
                ShopScreenLayout.TAB_SEARCH_SELECTED));
        continue;
      }
      if (category.topRow()) {
        hits.add(
            new TabHit(
                ShopScreenLayout.topTabX(topIndex),
                0,
                26,
                28,
                30,
                false,
                category.id() == active,
                100 + category.id(),
                category.iconStack(),
                ShopScreenLayout.TAB_TOP,
                ShopScreenLayout.TAB_TOP_SELECTED));
        topIndex++;
        continue;
      }
      hits.add(
          new TabHit(
              ShopScreenLayout.bottomTabX(bottomIndex),
              159,
              26,
              27,
              31,
              false,
              category.id() == active,
              100 + category.id(),
              category.iconStack(),
              ShopScreenLayout.TAB_BOTTOM,
              ShopScreenLayout.TAB_BOTTOM_SELECTED));
      bottomIndex++;
    }
    return hits;
  }

  protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
  }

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
