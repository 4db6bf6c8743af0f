// Stand-in for Minecraft's AbstractContainerScreen: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * A screen over a container menu: an image of imageWidth x imageHeight centred on the screen, the
 * menu's slots (positions relative to the image), labels, the carried stack and the hovered slot's
 * tooltip. A click on a slot goes to {@link #slotClicked}.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen
        implements MenuAccess<T> {
    private static final int SLOT_SIZE = 16;

    protected final T menu;
    protected final Component playerInventoryTitle;
    protected int imageWidth;
    protected int imageHeight;
    protected int leftPos;
    protected int topPos;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this(menu, inventory, title, 176, 166);
    }

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth,
            int imageHeight) {
        super(title);
        this.menu = menu;
        // This stub always uses a literal title and ignores the inventory argument; the game takes
        // it from the inventory's display name.
        this.playerInventoryTitle = Component.literal("Inventory");
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.inventoryLabelY = imageHeight - 94;
    }

    @Override
    public T getMenu() {
        return menu;
    }

    /** Centres the image. */
    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void tick() {
        containerTick();
    }

    protected void containerTick() {
    }

    /** Background and widgets, then slots and labels (relative to the image), the carried stack and the tooltip. */
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        Slot hovered = getHoveredSlot(mouseX, mouseY);
        graphics.pose().pushMatrix();
        graphics.pose().translate(leftPos, topPos);
        for (Slot slot : menu.slots) {
            graphics.item(slot.getItem(), slot.x, slot.y);
        }
        if (hovered != null) {
            graphics.fill(hovered.x, hovered.y, hovered.x + SLOT_SIZE, hovered.y + SLOT_SIZE, 0x80FFFFFF);
        }
        extractLabels(graphics, mouseX, mouseY);
        graphics.pose().popMatrix();
        ItemStack carried = menu.getCarried();
        if (!carried.isEmpty()) {
            graphics.item(carried, mouseX - 8, mouseY - 8);
        } else if (hovered != null && hovered.hasItem()) {
            graphics.setComponentTooltipForNextFrame(font, hovered.getItem().getTooltipLines(
                    Item.TooltipContext.of(minecraft.level), minecraft.player, TooltipFlag.NORMAL), mouseX, mouseY);
        }
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, title, titleLabelX, titleLabelY, 0xFF404040, false);
        graphics.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFF404040, false);
    }

    /** True when the point lies on the rectangle given relative to the image (1 px margin). */
    protected boolean isHovering(int left, int top, int width, int height, double mouseX, double mouseY) {
        double x = mouseX - leftPos;
        double y = mouseY - topPos;
        return x >= left - 1 && x < left + width + 1 && y >= top - 1 && y < top + height + 1;
    }

    private Slot getHoveredSlot(double mouseX, double mouseY) {
        for (Slot slot : menu.slots) {
            if (isHovering(slot.x, slot.y, SLOT_SIZE, SLOT_SIZE, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    /** Widgets first; then a slot under the pointer is clicked (shift-click moves the stack). */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        }
        Slot slot = getHoveredSlot(event.x(), event.y());
        if (slot != null) {
            ContainerInput input = event.hasShiftDown() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP;
            slotClicked(slot, slot.index, event.button(), input);
            return true;
        }
        // A click outside every slot only reports whether it landed on the image. The game also
        // throws the carried stack when the click is outside the image, and it handles
        // drag-splitting and double-click collecting, none of which this stub does.
        return event.x() >= leftPos && event.y() >= topPos && event.x() < leftPos + imageWidth
                && event.y() < topPos + imageHeight;
    }

    /** Runs the click on the menu, for the local player. */
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ContainerInput type) {
        if (slot != null) {
            slotId = slot.index;
        }
        // This runs the click on the client menu directly. The game sends it through the game
        // mode, which also tells the server.
        menu.clicked(slotId, mouseButton, type, minecraft.player);
    }

    /** The inventory key closes the screen, as ESC does. */
    @Override
    public boolean keyPressed(KeyEvent event) {
        if (super.keyPressed(event)) {
            return true;
        }
        // Only the inventory key is handled here. The game also swaps hotbar slots on the number
        // keys and drops items on the drop key.
        if (minecraft.options.keyInventory.matches(event)) {
            onClose();
            return true;
        }
        return false;
    }

    /** Closing the screen closes the container. */
    @Override
    public void onClose() {
        if (minecraft.player != null) {
            minecraft.player.closeContainer();
        } else {
            super.onClose();
        }
    }

    @Override
    public void removed() {
        if (minecraft != null && minecraft.player != null) {
            menu.removed(minecraft.player);
        }
        super.removed();
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
