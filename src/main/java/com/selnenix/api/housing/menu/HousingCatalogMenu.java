package com.selnenix.api.housing.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The housing catalog: two tabs of plot entries (0 = plots for sale, 1 = the player's own),
 * shown nine a row in a 9x6 grid (slots 0-53) that scrolls by rows.
 *
 * <p>Buttons: 0 scrolls up a row, 1 down a row, 2 opens tab 0, 3 opens tab 1, 100+row jumps to
 * that row.
 */
public class HousingCatalogMenu extends AbstractContainerMenu {
    public static final int COLUMNS = 9;
    public static final int VISIBLE_ROWS = 6;
    public static final int GRID_SIZE = COLUMNS * VISIBLE_ROWS;
    public static final int TAB_FOR_SALE = 0;
    public static final int TAB_OWNED = 1;
    public static final int BUTTON_SCROLL_UP = 0;
    public static final int BUTTON_SCROLL_DOWN = 1;
    public static final int BUTTON_TAB_FOR_SALE = 2;
    public static final int BUTTON_TAB_OWNED = 3;
    public static final int BUTTON_JUMP_TO_ROW = 100;

    private final SimpleContainer grid = new SimpleContainer(GRID_SIZE);
    private final List<List<ItemStack>> tabs;
    private int activeTab;
    private int scrollRow;

    /** An empty catalog (the client's copy, filled by the server). */
    public HousingCatalogMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, List.of(), List.of());
    }

    /** A catalog with the entries of each tab, one stack per plot. */
    public HousingCatalogMenu(int containerId, Inventory inventory, List<ItemStack> forSale, List<ItemStack> owned) {
        super(HousingCatalogMenus.CATALOG, containerId);
        this.tabs = List.of(new ArrayList<>(forSale), new ArrayList<>(owned));
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                addSlot(new Slot(grid, row * COLUMNS + col, 8 + col * 18, 18 + row * 18));
            }
        }
        refill();
    }

    /** The open tab: 0 = for sale, 1 = the player's plots. */
    public int activeTab() {
        return activeTab;
    }

    /** The first row shown. */
    public int scrollRow() {
        return scrollRow;
    }

    /** The last first row there is (0 when the tab fits in the grid). */
    public int maxScrollRow() {
        int rows = (tabs.get(activeTab).size() + COLUMNS - 1) / COLUMNS;
        return Math.max(0, rows - VISIBLE_ROWS);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id == BUTTON_SCROLL_UP) {
            setScrollRow(scrollRow - 1);
        } else if (id == BUTTON_SCROLL_DOWN) {
            setScrollRow(scrollRow + 1);
        } else if (id == BUTTON_TAB_FOR_SALE || id == BUTTON_TAB_OWNED) {
            activeTab = id == BUTTON_TAB_FOR_SALE ? TAB_FOR_SALE : TAB_OWNED;
            setScrollRow(0);
        } else if (id >= BUTTON_JUMP_TO_ROW) {
            setScrollRow(id - BUTTON_JUMP_TO_ROW);
        } else {
            return false;
        }
        return true;
    }

    /** The entries are shown, not taken: clicks on the grid move nothing. */
    @Override
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        if (slotId >= 0 && slotId < GRID_SIZE) {
            return;
        }
        super.clicked(slotId, button, input, player);
    }

    private void setScrollRow(int row) {
        scrollRow = Math.max(0, Math.min(row, maxScrollRow()));
        refill();
    }

    /** Puts the open tab's entries from the scroll row into the grid. */
    private void refill() {
        List<ItemStack> entries = tabs.get(activeTab);
        int first = scrollRow * COLUMNS;
        for (int i = 0; i < GRID_SIZE; i++) {
            int index = first + i;
            grid.setItem(i, index < entries.size() ? entries.get(index).copy() : ItemStack.EMPTY);
        }
    }
}
