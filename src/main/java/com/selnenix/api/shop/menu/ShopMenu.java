package com.selnenix.api.shop.menu;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * The shop: a 9x5 catalog (slots 0-44) of the active category's listings, scrolling by rows, and
 * a 9x3 panel (slots 45-71) beside it that holds the cart when buying. Category 0 is the search
 * tab, which lists every category's listings whose item matches the search text.
 *
 * <p>The server fills the catalog slots (content sync) and data slot 0, the rows the catalog
 * scrolls by; the client's copy keeps the row, tab and mode its screen shows, and its buttons go
 * to the server: 100+id opens category id, 200 the search tab, 252 buying (cart), 253 selling
 * (inventory), 300+row scrolls to that row.
 *
 * <p>Catalog stacks carry their listing id and unit price in custom data, so a stack taken to
 * the cart keeps them ({@link #listingIdOf}, {@link #unitPrice}).
 */
public class ShopMenu extends AbstractContainerMenu {
    public static final int COLUMNS = 9;
    public static final int CATALOG_ROWS = 5;
    /**
     * 9 x 5 = 45 catalog slots, ids 0-44.
     */
    public static final int CATALOG_SIZE = COLUMNS * CATALOG_ROWS;
    public static final int CART_SIZE = 27;
    /**
     * Cart slot ids follow the catalog: 45 up to SLOT_COUNT (72), exclusive.
     */
    public static final int CART_START = CATALOG_SIZE;
    public static final int SLOT_COUNT = CART_START + CART_SIZE;
    public static final int SEARCH_CATEGORY_ID = 0;
    /**
     * Button ids: category 3 is sent as 103, and scrolling to row 4 as 304.
     */
    public static final int BUTTON_CATEGORY = 100;
    public static final int BUTTON_SEARCH = 200;
    public static final int BUTTON_BUY_MODE = 252;
    public static final int BUTTON_SELL_MODE = 253;
    public static final int BUTTON_SCROLL = 300;
    /** Custom data keys of a catalog stack. */
    public static final String LISTING_KEY = "vanilla_shop_listing";
    /**
     * The price is stored as a long, the listing id as an int.
     */
    public static final String PRICE_KEY = "vanilla_shop_price";

    private final boolean editMode;
    /**
     * Both containers exist only inside this menu. The catalog's contents come from the server by
     * content sync.
     */
    private final SimpleContainer catalog = new SimpleContainer(CATALOG_SIZE);
    private final SimpleContainer cart = new SimpleContainer(CART_SIZE);
    private List<ShopCategory> categories = List.of();
    /** -1 until categories arrive. */
    private int activeCategoryId = -1;
    /** The server's last first row (0 when everything fits). */
    private final DataSlot scrollRows = addDataSlot(DataSlot.standalone());
    /**
     * The row this client shows. setActiveCategory resets it to 0, and setScrollRow keeps it
     * within 0..maxScrollRow.
     */
    private int scrollRow;
    private boolean selling;
    /**
     * Never negative, because setSellTotal raises negative values to 0.
     */
    private long sellTotal;

    public ShopMenu(MenuType<?> type, int containerId, Inventory inventory, boolean editMode) {
        super(type, containerId);
        this.editMode = editMode;
        // Catalog slots are added first, so their slot ids equal their container index.
        // isCatalogSlot, isCartSlot and CART_START rely on this order.
        for (int row = 0; row < CATALOG_ROWS; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                // Slots are 18 pixels apart, starting at (9, 44).
                addSlot(new Slot(catalog, row * COLUMNS + col, 9 + col * 18, 44 + row * 18));
            }
        }
        // 3 rows x 9 = CART_SIZE, giving cart slot ids 45-71.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                addSlot(new Slot(cart, row * COLUMNS + col, 207 + col * 18, 31 + row * 18));
            }
        }
    }

    // --- State ---

    /** True for the editor (prices, listings), false for buying and selling. */
    public boolean isEditMode() {
        return editMode;
    }

    public boolean isSelling() {
        return selling;
    }

    public void setSelling(boolean selling) {
        this.selling = selling;
    }

    /** What the server would pay for the items up for sale. */
    public long sellTotal() {
        return sellTotal;
    }

    public void setSellTotal(long total) {
        this.sellTotal = Math.max(0L, total);
    }

    /** The cart's price: unit price times count over the cart's stacks. */
    public long cartTotal() {
        // Example: 16 items at 5 and 3 items at 100 give 80 + 300 = 380. A stack with no shop
        // price counts as 0.
        long total = 0L;
        for (int i = 0; i < CART_SIZE; i++) {
            ItemStack stack = cart.getItem(i);
            if (!stack.isEmpty()) {
                total += unitPrice(stack) * stack.getCount();
            }
        }
        return total;
    }

    // --- Categories ---

    public List<ShopCategory> categories() {
        return categories;
    }

    public int activeCategoryId() {
        return activeCategoryId;
    }

    /** The open category; an empty one when no category has the active id. */
    public ShopCategory activeCategory() {
        for (ShopCategory category : categories) {
            if (category.id() == activeCategoryId) {
                return category;
            }
        }
        // The fallback is not a search tab, so isSearchTab stays false until categories arrive.
        return new ShopCategory(activeCategoryId, "", "", false, false, List.of());
    }

    /** Opens category {@code id} at its first row. */
    public void setActiveCategory(int id) {
        activeCategoryId = id;
        // Switching category resets the row. The server's data slot then gives the new maximum.
        scrollRow = 0;
    }

    /** True on the search tab when buying; selling shows the inventory, never the search. */
    public boolean isSearchTab() {
        return !selling && activeCategory().search();
    }

    /** A new search text goes back to the first row; the server filters the catalog. */
    public void setSearchQuery(String query) {
        scrollRow = 0;
    }

    /**
     * Replaces the categories. The open category stays when it still exists; otherwise the first
     * category that is not the search tab opens.
     */
    public void replaceClientCategories(List<ShopCategory> newCategories) {
        // List.copyOf throws on a null list or on null entries.
        categories = List.copyOf(newCategories);
        boolean keep = categories.stream().anyMatch(c -> c.id() == activeCategoryId);
        // An empty list keeps the old active id, so activeCategory then returns its empty
        // fallback.
        if (!keep && !categories.isEmpty()) {
            // Prefers the first tab that is not a search tab, and falls back to the first tab when
            // every tab is a search tab.
            activeCategoryId = categories.stream().filter(c -> !c.search()).findFirst()
                    .orElse(categories.get(0)).id();
            scrollRow = 0;
        }
    }

    // --- Scrolling ---

    public int scrollRow() {
        return scrollRow;
    }

    /** The last first row there is (0 when everything fits), as the server's data slot gives it. */
    public int maxScrollRow() {
        // A negative value from the data slot is read as 0.
        return Math.max(0, scrollRows.get());
    }

    public boolean canScroll() {
        return maxScrollRow() > 0;
    }

    /** Scrolls to {@code row}, kept within 0..maxScrollRow. */
    public void setScrollRow(int row) {
        // Example: with a maximum of 3, row 5 becomes 3 and row -1 becomes 0.
        scrollRow = Math.max(0, Math.min(row, maxScrollRow()));
    }

    // --- Slots ---

    public boolean isCatalogSlot(int slotId) {
        return slotId >= 0 && slotId < CATALOG_SIZE;
    }

    public boolean isCartSlot(int slotId) {
        return slotId >= CART_START && slotId < SLOT_COUNT;
    }

    /** The listing a catalog stack stands for, or -1. */
    public static int listingIdOf(ItemStack stack) {
        // -1 for a null or empty stack, or for one without the key.
        return shopData(stack).getInt(LISTING_KEY).orElse(-1);
    }

    /** The price of one item of a catalog stack, or 0. */
    public static long unitPrice(ItemStack stack) {
        // A missing price reads as 0, and a negative stored price also reads as 0.
        return Math.max(0L, shopData(stack).getLong(PRICE_KEY).orElse(0L));
    }

    private static CompoundTag shopData(ItemStack stack) {
        // A null or empty stack reads as an empty tag, so the getters fall back to their defaults.
        CustomData data = stack == null || stack.isEmpty() ? null : stack.get(DataComponents.CUSTOM_DATA);
        return data == null ? new CompoundTag() : data.copyTag();
    }

    /**
     * When buying, the catalog is a source: taking from it takes a copy, and dropping a carried
     * stack on it puts the stack back; shift-click adds a copy to the cart. The cart takes,
     * places, merges (same listing) and swaps stacks, and shift-click empties a cart slot. In the
     * editor and when selling, clicks work as in any container.
     */
    @Override
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Only buying changes clicks on shop slots. Everything else, including clicks outside the
        // slots, gets the default handling.
        if (editMode || selling || !(isCatalogSlot(slotId) || isCartSlot(slotId))) {
            super.clicked(slotId, button, input, player);
            return;
        }
        Slot slot = getSlot(slotId);
        ItemStack inSlot = slot.getItem();
        ItemStack carried = getCarried();
        if (isCatalogSlot(slotId)) {
            if (input == ContainerInput.QUICK_MOVE) {
                if (!inSlot.isEmpty()) {
                    // A copy, so the catalog slot keeps its stack.
                    addToCart(inSlot.copy());
                }
            } else if (input == ContainerInput.PICKUP) {
                // With nothing carried, this picks up a copy. With something carried, the carried
                // stack is cleared and the catalog slot is left unchanged.
                setCarried(carried.isEmpty() ? inSlot.copy() : ItemStack.EMPTY);
            }
            // Other inputs on a catalog slot do nothing.
            return;
        }
        int index = slotId - CART_START;
        if (input == ContainerInput.QUICK_MOVE) {
            // Shift-click clears the cart slot; the stack is not moved anywhere.
            cart.setItem(index, ItemStack.EMPTY);
        } else if (input == ContainerInput.PICKUP) {
            if (carried.isEmpty()) {
                // Either mouse button takes the whole stack, because button is not read in this
                // branch.
                setCarried(inSlot);
                cart.setItem(index, ItemStack.EMPTY);
            } else if (inSlot.isEmpty()) {
                cart.setItem(index, carried);
                setCarried(ItemStack.EMPTY);
            } else if (sameListing(inSlot, carried)) {
                // Example: 60 in the slot, 10 carried, max 64: 4 move and 6 stay carried.
                int moved = Math.min(carried.getCount(), inSlot.getMaxStackSize() - inSlot.getCount());
                inSlot.setCount(inSlot.getCount() + moved);
                carried.setCount(carried.getCount() - moved);
                cart.setItem(index, inSlot);
                // A carried stack that is used up is replaced by ItemStack.EMPTY.
                setCarried(carried.isEmpty() ? ItemStack.EMPTY : carried);
            } else {
                // A different listing: the carried stack and the slot's stack swap.
                cart.setItem(index, carried);
                setCarried(inSlot);
            }
        }
    }

    /** Merges into stacks of the same listing first, then fills empty cart slots. */
    private void addToCart(ItemStack stack) {
        // First pass tops up matching stacks. A stack that is already full takes 0.
        for (int i = 0; i < CART_SIZE && !stack.isEmpty(); i++) {
            ItemStack there = cart.getItem(i);
            if (!there.isEmpty() && sameListing(there, stack)) {
                int moved = Math.min(stack.getCount(), there.getMaxStackSize() - there.getCount());
                there.setCount(there.getCount() + moved);
                stack.setCount(stack.getCount() - moved);
                cart.setItem(i, there);
            }
        }
        // Second pass stores the rest in the first empty slot. A copy is stored because the stack
        // is zeroed next, which also ends the loop. With no room, the rest is not added.
        for (int i = 0; i < CART_SIZE && !stack.isEmpty(); i++) {
            if (cart.getItem(i).isEmpty()) {
                cart.setItem(i, stack.copy());
                stack.setCount(0);
            }
        }
    }

    private static boolean sameListing(ItemStack a, ItemStack b) {
        // Stacks with no listing both read -1, so they match on the item alone.
        return a.getItem() == b.getItem() && listingIdOf(a) == listingIdOf(b);
    }

    /**
     * A shop tab.
     *
     * @param id the category id (0 for the search tab)
     * @param title shown above the catalog
     * @param iconItemId item id of the tab's icon
     * @param topRow true for a tab above the board, false below it
     * @param search true for the search tab
     * @param listings what the category sells (empty on the client, which gets tabs only)
     */
    public record ShopCategory(int id, String title, String iconItemId, boolean topRow, boolean search,
                               List<Listing> listings) {
        public ShopCategory {
            // A null title becomes empty. iconItemId is kept as given, and iconStack handles null.
            title = title == null ? "" : title;
            // Null becomes empty, and the list is kept as an unmodifiable copy.
            listings = listings == null ? List.of() : List.copyOf(listings);
        }

        /** The tab's icon; empty for a missing or unknown item id. */
        public ItemStack iconStack() {
            Item item = itemOf(iconItemId);
            return item == null ? ItemStack.EMPTY : new ItemStack(item);
        }
    }

    /**
     * Something the shop sells.
     *
     * @param id the listing id
     * @param itemId the item's id
     * @param amount how many one pick gives
     * @param unitPrice the price of one item
     */
    public record Listing(int id, String itemId, int amount, long unitPrice) {
    }

    private static Item itemOf(String itemId) {
        // Surrounding spaces are trimmed. tryParse gives null for an invalid id instead of
        // throwing.
        Identifier id = itemId == null ? null : Identifier.tryParse(itemId.trim());
        // An unknown id gives null, not a default item.
        return id == null ? null : BuiltInRegistries.ITEM.getOptional(id).orElse(null);
    }
}
