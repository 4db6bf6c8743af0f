// Stand-in for Minecraft's ContainerObjectSelectionList: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * A scrolling list of rows of equal height; each row holds its own widgets. Row i starts at
 * {@code y + 4 + i * itemHeight - scroll}; clicks go to the row under the pointer.
 */
public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>>
        extends AbstractWidget {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private int scrollAmount;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    public int getRowWidth() {
        return 220;
    }

    public int getRowLeft() {
        return getX() + width / 2 - getRowWidth() / 2 + 2;
    }

    private int getRowTop(int index) {
        return getY() + 4 - scrollAmount + index * itemHeight;
    }

    public List<E> children() {
        return entries;
    }

    public void replaceEntries(Collection<E> newEntries) {
        entries.clear();
        entries.addAll(newEntries);
        scrollAmount = Math.min(scrollAmount, maxScroll());
        layoutEntries();
    }

    private int maxScroll() {
        return Math.max(0, entries.size() * itemHeight + 4 - height);
    }

    /** Draws the rows that show inside the list's area. */
    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
            float partialTick) {
        layoutEntries();
        // This stub draws no background, separators or scrollbar, unlike the game's list, which
        // draws a scrollbar once the rows overflow its height.
        graphics.enableScissor(getX(), getY(), getX() + width, getY() + height);
        for (Entry<?> entry : entries) {
            if (entry.contentY + entry.contentHeight >= getY() && entry.contentY <= getY() + height) {
                boolean hovered = isMouseOver(mouseX, mouseY) && entry.isMouseOver(mouseX, mouseY);
                entry.extractContent(graphics, mouseX, mouseY, hovered, partialTick);
            }
        }
        graphics.disableScissor();
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Clicks never grab a scrollbar here, while the game's list lets its bar be dragged.
        if (!visible || !isMouseOver(event.x(), event.y())) {
            return false;
        }
        for (E entry : entries) {
            if (entry.isMouseOver(event.x(), event.y())) {
                entry.mouseClicked(event, doubleClick);
                return true;
            }
        }
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // The offset is kept in whole pixels here, so each notch rounds itemHeight / 2 (for
        // itemHeight 25, 12.5 becomes 13), where the game keeps a fractional scroll amount.
        scrollAmount = Math.max(0, Math.min(maxScroll(), scrollAmount - (int) Math.round(scrollY * itemHeight / 2.0)));
        layoutEntries();
        return true;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }

    private void layoutEntries() {
        for (int i = 0; i < entries.size(); i++) {
            Entry<?> entry = entries.get(i);
            entry.contentX = getRowLeft();
            entry.contentY = getRowTop(i);
            entry.contentWidth = getRowWidth() - 4;
            entry.contentHeight = itemHeight - 4;
        }
    }

    /** One row: draws its content and passes clicks to its own widgets. */
    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        private int contentX;
        private int contentY;
        private int contentWidth;
        private int contentHeight;
        private boolean focused;

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered,
                float partialTick);

        public abstract List<? extends GuiEventListener> children();

        public abstract List<? extends NarratableEntry> narratables();

        public int getContentX() {
            return contentX;
        }

        public int getContentY() {
            return contentY;
        }

        public int getContentWidth() {
            return contentWidth;
        }

        public int getContentHeight() {
            return contentHeight;
        }

        /** The first child widget that takes the click gets it. */
        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            for (GuiEventListener child : children()) {
                if (child.mouseClicked(event, doubleClick)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isMouseOver(double mouseX, double mouseY) {
            return mouseX >= contentX && mouseY >= contentY && mouseX < contentX + contentWidth
                    && mouseY < contentY + contentHeight;
        }

        @Override
        public void setFocused(boolean focused) {
            this.focused = focused;
        }

        @Override
        public boolean isFocused() {
            return focused;
        }
    }
}
