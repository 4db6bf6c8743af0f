package com.selnenix.api.trade.menu;

import com.selnenix.api.trade.TradeFees;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The trade menu: this side's offer (4x3, slots 0-11), the partner's offer (4x3, slots 12-23,
 * read only) and the player's inventory (slots 24-50, then the hotbar 51-59), laid out as the
 * trade screen draws them.
 */
public class TradeScreenHandler extends AbstractContainerMenu {
    public static final int OFFER_COLUMNS = 4;
    public static final int OFFER_ROWS = 3;
    public static final int OFFER_SIZE = OFFER_COLUMNS * OFFER_ROWS;
    public static final int MY_OFFER_START = 0;
    public static final int THEIR_OFFER_START = OFFER_SIZE;
    /**
     * The two offers fill slots 0-23, so the inventory starts at 24.
     */
    public static final int INVENTORY_START = 2 * OFFER_SIZE;
    /**
     * 36 inventory slots (27 main plus 9 hotbar) give 24 + 36 = 60 slots in all.
     */
    public static final int SLOT_COUNT = INVENTORY_START + 36;

    private final SimpleContainer myOffer = new SimpleContainer(OFFER_SIZE);
    private final SimpleContainer theirOffer = new SimpleContainer(OFFER_SIZE);

    public TradeScreenHandler(int containerId, Inventory inventory) {
        // Slot ids follow the order of the addSlot calls below. The *_START constants rely on my
        // grid, then theirs, then the inventory.
        super(TradeMenus.TRADE, containerId);
        addGrid(myOffer, 8, 30);
        addGrid(theirOffer, 98, 30);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9-35 are the main rows. For example, row 1, col 2 is index 20,
                // drawn at x 44, y 149.
                addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, 131 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Inventory indices 0-8 are the hotbar, added last as menu slots 51-59.
            addSlot(new Slot(inventory, col, 8 + col * 18, 189));
        }
    }

    private void addGrid(SimpleContainer container, int x, int y) {
        for (int row = 0; row < OFFER_ROWS; row++) {
            for (int col = 0; col < OFFER_COLUMNS; col++) {
                // Container index runs row by row. For example, row 2, col 3 is index 11, the last
                // of 12, at x + 54, y + 36.
                addSlot(new Slot(container, row * OFFER_COLUMNS + col, x + col * 18, y + row * 18));
            }
        }
    }

    /** The partner's name, as the server sent it when the trade opened ("" before that). */
    public String partnerName() {
        // This reads the shared client view, not this handler, so it follows the latest open
        // message.
        return TradeClientView.theirName();
    }

    /** True for a slot of this side's offer. */
    public static boolean isMyOfferSlot(int slotId) {
        return slotId >= MY_OFFER_START && slotId < MY_OFFER_START + OFFER_SIZE;
    }

    /** True for a slot of the partner's offer. */
    public static boolean isTheirOfferSlot(int slotId) {
        return slotId >= THEIR_OFFER_START && slotId < THEIR_OFFER_START + OFFER_SIZE;
    }

    /**
     * Shift-click: from this side's offer back to the inventory (hotbar end first), from the
     * inventory into the offer; the partner's offer does not move.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index < 0 || index >= slots.size() || isTheirOfferSlot(index)) {
            return ItemStack.EMPTY;
        }
        Slot slot = getSlot(index);
        ItemStack stack = slot.getItem();
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        // moveItemStackTo shrinks stack in place, so the copy is what was there before the move.
        ItemStack before = stack.copy();
        // Reverse true fills from slot 59 backward. Inventory to offer fills from slot 0 forward.
        boolean moved = isMyOfferSlot(index)
                ? moveItemStackTo(stack, INVENTORY_START, SLOT_COUNT, true)
                : moveItemStackTo(stack, MY_OFFER_START, MY_OFFER_START + OFFER_SIZE, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        // An emptied stack is replaced by EMPTY, so the slot never keeps a zero-count item.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return before;
    }

    /**
     * The partner's offer never takes clicks; this side's offer and moves into it stop while the
     * offer is frozen (after OK or send).
     */
    @Override
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Checked first, so the partner's slots take no click even while this side may edit.
        if (isTheirOfferSlot(slotId)) {
            return;
        }
        // While frozen, a shift-click from the inventory is blocked too, since it would move items
        // into the offer. Other inventory clicks still go through.
        if (!TradeClientView.offerEditable() && (isMyOfferSlot(slotId) || input == ContainerInput.QUICK_MOVE)) {
            return;
        }
        super.clicked(slotId, button, input, player);
    }

    /**
     * What the client knows about the open trade, from the server's open message, and whether
     * this side's offer may still change.
     */
    public static final class TradeClientView {
        /**
         * Static, so one view is shared by the whole client and replaced on each open message.
         */
        private static String myName = "";
        private static String theirName = "";
        private static boolean playerA;
        private static UUID theirUuid;
        /**
         * Until an open message arrives, the fee is TradeFees.PERCENT.
         */
        private static int feePercent = TradeFees.PERCENT;
        private static boolean offerEditable = true;

        private TradeClientView() {
        }

        /** Keeps what the open message brings; a new trade starts editable. */
        public static void apply(String myName, String theirName, boolean isPlayerA, UUID theirUuid, int feePercent) {
            // Null names become "", so the getters never return null.
            TradeClientView.myName = myName == null ? "" : myName;
            TradeClientView.theirName = theirName == null ? "" : theirName;
            TradeClientView.playerA = isPlayerA;
            // May be null; theirUuid() wraps it in an Optional.
            TradeClientView.theirUuid = theirUuid;
            TradeClientView.feePercent = feePercent;
            // A new trade always starts editable, even if the last one ended frozen.
            TradeClientView.offerEditable = true;
        }

        /** Freezes (false) or frees (true) this side's offer slots. */
        public static void setOfferEditable(boolean editable) {
            offerEditable = editable;
        }

        public static boolean offerEditable() {
            return offerEditable;
        }

        public static String myName() {
            return myName;
        }

        public static String theirName() {
            return theirName;
        }

        /** The partner's id, when the server sent one. */
        public static Optional<UUID> theirUuid() {
            return Optional.ofNullable(theirUuid);
        }

        /** The fee percent the server reported. */
        public static int feePercent() {
            return feePercent;
        }
    }
}
