/*
 * Draws a housing catalogue menu on the vanilla chest background, with two clickable tabs above
 * the panel and a scrollbar on its right edge. The screen never changes menu state on its own. Tab
 * clicks, wheel ticks and scrollbar clicks are each turned into a container button id and sent
 * through handleInventoryButtonClick. Drawing then reads activeTab, scrollRow and maxScrollRow
 * back from the menu. Slot clicks whose index is GRID_SIZE or higher are dropped before reaching
 * vanilla handling.
 */
package com.selnenix.client.housing;

import com.selnenix.api.housing.menu.HousingCatalogMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

/**
 * Catálogo de casas em grade. Aba 0 = casas pra comprar; aba 1 = minhas casas.
 */
public final class HousingCatalogScreen extends AbstractContainerScreen<HousingCatalogMenu> {
    /**
     * Only the top 125 rows of this 256x256 sheet are blitted, cutting the chest art short.
     */
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");
    private static final int GUI_WIDTH = 176;
    /**
     * Passed to the superclass as the image height, which sets how topPos is centred.
     */
    private static final int GUI_HEIGHT = 125;
    /**
     * Two 86-wide tabs plus the 2 px gap between them span 174 of the panel's 176 pixels.
     */
    private static final int TAB_W = 86;
    private static final int TAB_H = 18;

    public HousingCatalogScreen(HousingCatalogMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, GUI_WIDTH, GUI_HEIGHT);
        this.inventoryLabelY = 10000;
        this.titleLabelY = 6;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Tabs are drawn before the panel. Each tab runs from topPos-15 to topPos+3, so its bottom
        // 3 px are covered by the panel blit.
        drawTabs(graphics, mouseX, mouseY);
        int x = this.leftPos;
        int y = this.topPos;
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0.0F, 0.0F, GUI_WIDTH, GUI_HEIGHT, 256, 256);
        renderScrollbar(graphics);
        // Subtitle da aba ativa, em vez do título estático do container.
        String subtitle = menu.activeTab() == HousingCatalogMenu.TAB_OWNED ? "Minhas casas" : "Casas pra comprar";
        graphics.text(this.font, subtitle, x + 8, y + 6, 0xFF404040, false);
    }

    private void drawTabs(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int tabY = this.topPos - TAB_H + 3;
        drawTab(graphics, this.leftPos, tabY, "Minhas casas", menu.activeTab() == HousingCatalogMenu.TAB_OWNED,
                mouseX, mouseY);
        drawTab(graphics, this.leftPos + TAB_W + 2, tabY, "Comprar",
                menu.activeTab() == HousingCatalogMenu.TAB_FOR_SALE, mouseX, mouseY);
    }

    private void drawTab(GuiGraphicsExtractor graphics, int x, int y, String label, boolean active,
                         int mouseX, int mouseY) {
        // Half-open bounds match hitTab, so the hover highlight and the click area agree pixel for
        // pixel.
        boolean hover = mouseX >= x && mouseX < x + TAB_W && mouseY >= y && mouseY < y + TAB_H;
        // The active tab takes the light panel grey; hover lightening applies only to inactive
        // tabs.
        int bg = active ? 0xFFC6C6C6 : hover ? 0xFF9A9A9A : 0xFF8B8B8B;
        int border = active ? 0xFFFFFFFF : 0xFF373737;
        graphics.fill(x, y, x + TAB_W, y + TAB_H, bg);
        // Bordas (estilo painel simples).
        graphics.fill(x, y, x + TAB_W, y + 1, border);
        graphics.fill(x, y, x + 1, y + TAB_H, border);
        graphics.fill(x + TAB_W - 1, y, x + TAB_W, y + TAB_H, border);
        int textColor = active ? 0xFF202020 : 0xFF404040;
        // Example: a 40-pixel label starts (86 - 40) / 2 = 23 px into the tab.
        graphics.text(this.font, label, x + (TAB_W - this.font.width(label)) / 2, y + 5, textColor, false);
    }

    private void renderScrollbar(GuiGraphicsExtractor graphics) {
        // A maximum of zero or less means every row fits. No bar is drawn, and clicks on the track
        // area fall through in mouseClicked.
        int max = menu.maxScrollRow();
        if (max <= 0) {
            return;
        }
        // The track is 4 px wide at x 175 of the 176-wide panel; mouseClicked accepts 6 px there.
        int trackX = this.leftPos + 175;
        int trackY = this.topPos + 18;
        int trackH = 108;
        graphics.fill(trackX, trackY, trackX + 4, trackY + trackH, 0xFF555555);
        float ratio = max == 0 ? 0.0F : (float) menu.scrollRow() / max;
        // The thumb shrinks as rows grow but never below 8 px. With max 3 it is 108/4 = 27; with
        // max 20, 108/21 = 5 is raised to 8.
        int thumbH = Math.max(8, trackH / (max + 1));
        // Example: scrollRow 1 of max 3 with a 27 px thumb gives ratio 0.333, and (108 - 27) *
        // 0.333 rounds to 27, so the thumb starts 27 px down.
        int thumbY = trackY + Math.round((trackH - thumbH) * ratio);
        graphics.fill(trackX, thumbY, trackX + 4, thumbY + thumbH, 0xFFAAAAAA);
    }

    /**
     * Left empty so no vanilla title or inventory label is drawn over the grid.
     */
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Labels padrão suprimidas; o subtítulo da aba ativa é desenhado em extractBackground.
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Purely horizontal scrolling, or a missing game mode, gets the default handling.
        if (scrollY == 0.0 || minecraft == null || minecraft.gameMode == null) {
            return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        }
        // Scroll vertical = botão 0 (pra cima) / 1 (pra baixo). Um "tique" do scroll = um botão.
        int button = scrollY > 0 ? HousingCatalogMenu.BUTTON_SCROLL_UP : HousingCatalogMenu.BUTTON_SCROLL_DOWN;
        // One button is sent per event, whatever the size of scrollY.
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, button);
        return true;
    }

    @Override
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ContainerInput type) {
        // A null slot (a click off any slot) and every index from GRID_SIZE upward are ignored.
        if (slot == null || slot.index >= HousingCatalogMenu.GRID_SIZE) {
            return;
        }
        super.slotClicked(slot, slotId, mouseButton, type);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (minecraft != null && minecraft.gameMode != null) {
            double mx = event.x();
            double my = event.y();
            // Tabs are tested first; they lie above the panel, so they never overlap grid slots.
            if (hitTab(mx, my, this.leftPos)) {
                minecraft.gameMode.handleInventoryButtonClick(menu.containerId, HousingCatalogMenu.BUTTON_TAB_OWNED);
                return true;
            }
            if (hitTab(mx, my, this.leftPos + TAB_W + 2)) {
                minecraft.gameMode.handleInventoryButtonClick(menu.containerId, HousingCatalogMenu.BUTTON_TAB_FOR_SALE);
                return true;
            }
            if (menu.maxScrollRow() > 0) {
                int trackX = this.leftPos + 175;
                int trackY = this.topPos + 18;
                int trackH = 108;
                if (mx >= trackX && mx < trackX + 6 && my >= trackY && my < trackY + trackH) {
                    // Maps the click to a row. Example: with max 4, a click 54 px down the 108 px
                    // track gives t 0.5, row 2, and sends BUTTON_JUMP_TO_ROW + 2.
                    float t = (float) ((my - trackY) / trackH);
                    int row = Mth.clamp(Math.round(t * menu.maxScrollRow()), 0, menu.maxScrollRow());
                    // Botões a partir de 100 pulam direto pra linha de scroll.
                    minecraft.gameMode.handleInventoryButtonClick(menu.containerId,
                            HousingCatalogMenu.BUTTON_JUMP_TO_ROW + row);
                    return true;
                }
            }
        }
        // Everything else, including grid slot clicks, goes to vanilla handling, which calls
        // slotClicked.
        return super.mouseClicked(event, doubleClick);
    }

    /**
     * Both tabs share the same y; only tabX differs.
     */
    private boolean hitTab(double mx, double my, int tabX) {
        int tabY = this.topPos - TAB_H + 3;
        return mx >= tabX && mx < tabX + TAB_W && my >= tabY && my < tabY + TAB_H;
    }

}
