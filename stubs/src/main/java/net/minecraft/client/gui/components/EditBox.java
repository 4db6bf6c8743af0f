// Stand-in for Minecraft's EditBox: lets the mod's code run on this machine; not the game.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

/**
 * A one-line text field: typed characters go in at the cursor while it is focused, visible and
 * editable, up to the maximum length; every change of the value reaches the responder.
 */
public class EditBox extends AbstractWidget {
    private static final Identifier SPRITE = Identifier.withDefaultNamespace("widget/text_field");
    private static final Identifier SPRITE_HIGHLIGHTED =
            Identifier.withDefaultNamespace("widget/text_field_highlighted");

    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private boolean bordered = true;
    private boolean textShadow = true;
    private boolean editable = true;
    private boolean canLoseFocus = true;
    private int textColor = 0xFFE0E0E0;
    private int textColorUneditable = 0xFF707070;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component narration) {
        super(x, y, width, height, narration);
        this.font = font;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
            cursorPos = Math.min(cursorPos, value.length());
            onValueChange();
        }
    }

    /** Replaces the value (cut to the maximum length), moves the cursor to the end and tells the responder. */
    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
        onValueChange();
    }

    public String getValue() {
        return value;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public void setTextShadow(boolean textShadow) {
        this.textShadow = textShadow;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextColorUneditable(int color) {
        this.textColorUneditable = color;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    /** Focus can only be taken away while the box allows losing it. */
    @Override
    public void setFocused(boolean focused) {
        if (canLoseFocus || focused) {
            super.setFocused(focused);
        }
    }

    public boolean canConsumeInput() {
        return isVisible() && isFocused() && editable;
    }

    /** Backspace, Delete, arrows, Home and End edit or move within the value. */
    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!canConsumeInput()) {
            return false;
        }
        // Only plain editing and cursor keys are handled here, with no selection and no Shift or
        // Ctrl combinations such as select-all, copy, paste or word jumps, all of which the game's
        // text field supports.
        switch (event.key()) {
            case InputConstants.KEY_BACKSPACE -> {
                if (cursorPos > 0) {
                    value = value.substring(0, cursorPos - 1) + value.substring(cursorPos);
                    cursorPos--;
                    onValueChange();
                }
            }
            case InputConstants.KEY_DELETE -> {
                if (cursorPos < value.length()) {
                    value = value.substring(0, cursorPos) + value.substring(cursorPos + 1);
                    onValueChange();
                }
            }
            case InputConstants.KEY_LEFT -> cursorPos = Math.max(0, cursorPos - 1);
            case InputConstants.KEY_RIGHT -> cursorPos = Math.min(value.length(), cursorPos + 1);
            case InputConstants.KEY_HOME -> cursorPos = 0;
            case InputConstants.KEY_END -> cursorPos = value.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Inserts a printable character at the cursor when it fits in the maximum length. */
    @Override
    public boolean charTyped(CharacterEvent event) {
        if (!canConsumeInput()) {
            return false;
        }
        int codepoint = event.codepoint();
        if (codepoint < 32 || codepoint == 127 || codepoint == 0xA7) {
            return false;
        }
        String inserted = new String(Character.toChars(codepoint));
        if (value.length() + inserted.length() <= maxLength) {
            value = value.substring(0, cursorPos) + inserted + value.substring(cursorPos);
            cursorPos += inserted.length();
            onValueChange();
        }
        return true;
    }

    /** A click puts the cursor at the character under the pointer. */
    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // The offset counts from the start of the value because this stub never scrolls the text
        // sideways, while the game's field measures from its first shown character and lets a
        // Shift-click extend a selection.
        int offset = (int) event.x() - getX() - (bordered ? 4 : 0);
        int pos = 0;
        while (pos < value.length() && font.width(value.substring(0, pos + 1)) <= offset) {
            pos++;
        }
        cursorPos = pos;
    }

    /** Frame (when bordered), then the value or the hint, then the cursor while focused. */
    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!isVisible()) {
            return;
        }
        if (bordered) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, isFocused() ? SPRITE_HIGHLIGHTED : SPRITE,
                    getX(), getY(), getWidth(), getHeight());
        }
        int textX = bordered ? getX() + 4 : getX();
        int textY = bordered ? getY() + (getHeight() - 8) / 2 : getY();
        int color = editable ? textColor : textColorUneditable;
        if (value.isEmpty() && hint != null && !isFocused()) {
            graphics.text(font, hint, textX, textY, color, textShadow);
        } else {
            // The whole value is drawn even when it is wider than the box, while the game draws
            // only the part that fits from its scroll position.
            graphics.text(font, value, textX, textY, color, textShadow);
        }
        if (isFocused() && editable && TextCursorUtils.isCursorVisible(Util.getMillis())) {
            TextCursorUtils.extractAppendCursor(graphics, font, textX + font.width(value.substring(0, cursorPos)),
                    textY, color, textShadow);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        output.add(NarratedElementType.TITLE, getMessage());
    }

    private void onValueChange() {
        if (responder != null) {
            responder.accept(value);
        }
    }
}
