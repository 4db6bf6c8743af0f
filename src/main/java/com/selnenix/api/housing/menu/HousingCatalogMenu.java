package com.selnenix.api.housing.menu;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;

/**
 * The housing catalog: two tabs of plot entries (0 = plots for sale, 1 = the player's own),
 * shown nine a row in a 9x6 grid (slots 0-53) that scrolls by rows.
 *
 * <p>The server fills the grid (content sync) and the data slots: 0 the open tab, 1 the first row
 * shown, 2 the last first row there is. The client only sends buttons: 0 scrolls up a row, 1 down
 * a row, 2 opens tab 0, 3 opens tab 1, 100+row jumps to that row.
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

    /**
     * Backing store for the 54 grid slots. On the client it holds only what the server syncs.
     */
    private final SimpleContainer grid = new SimpleContainer(GRID_SIZE);
    /**
     * Data slots sync in the order they are added, so this order fixes the indices in the class
     * doc: 0 tab, 1 scroll row, 2 max scroll row.
     */
    private final DataSlot activeTab = addDataSlot(DataSlot.standalone());
    private final DataSlot scrollRow = addDataSlot(DataSlot.standalone());
    private final DataSlot maxScrollRow = addDataSlot(DataSlot.standalone());

    /** The client's copy, filled by the server. */
    public HousingCatalogMenu(int containerId, Inventory inventory) {
        super(HousingCatalogMenus.CATALOG, containerId);
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                // Slot index is row * 9 + col, at pixel (8 + 18 * col, 18 + 18 * row). For
                // example, slot 10 (row 1, col 1) sits at (26, 36).
                addSlot(new Slot(grid, row * COLUMNS + col, 8 + col * 18, 18 + row * 18));
            }
        }
    }

    /** The open tab: 0 = for sale, 1 = the player's plots. */
    public int activeTab() {
        return activeTab.get();
    }

    /** The first row shown. */
    public int scrollRow() {
        return scrollRow.get();
    }

    /** The last first row there is (0 when the tab fits in the grid). */
    public int maxScrollRow() {
        return maxScrollRow.get();
    }

    /** The entries are shown, not taken: clicks on the grid move nothing. */
    @Override
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Returning before super means a grid click never picks up, swaps or moves an entry. Ids
        // outside 0-53, such as negative ones, still get the default handling.
        if (slotId >= 0 && slotId < GRID_SIZE) {
            return;
        }
        super.clicked(slotId, button, input, player);
    }
}
