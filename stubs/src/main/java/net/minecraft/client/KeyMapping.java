// Stand-in for Minecraft's KeyMapping: lets the mod's code run on this machine; not the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A named key binding that queues presses until the code consumes them. */
public class KeyMapping {
    /** Every mapping created, by name, in creation order. */
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final InputConstants.Type type;
    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.type = type;
        this.key = keyCode;
        ALL.put(name, this);
    }

    public String getName() {
        return name;
    }

    /** The bound GLFW key code. */
    public int getKey() {
        return key;
    }

    /** Queues one press. */
    public void click() {
        clickCount++;
    }

    /** Takes one queued press; false when none is left. */
    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public boolean matches(KeyEvent event) {
        return type == InputConstants.Type.KEYSYM && key != InputConstants.UNKNOWN && event.key() == key;
    }

    /** True when both mappings are bound to the same key. */
    public boolean same(KeyMapping other) {
        return type == other.type && key == other.key;
    }

    /** The bound key's name, as a player reads it on the keyboard. */
    public Component getTranslatedKeyMessage() {
        return Component.literal(keyName(key));
    }

    /**
     * Fixed English names, and "Key n" for the rest; the game shows translated, keyboard-layout
     * names.
     */
    static String keyName(int key) {
        if ((key >= 'A' && key <= 'Z') || (key >= '0' && key <= '9')) {
            return String.valueOf((char) key);
        }
        return switch (key) {
            case InputConstants.UNKNOWN -> "Not Bound";
            case 32 -> "Space";
            case InputConstants.KEY_ESCAPE -> "Escape";
            case InputConstants.KEY_RETURN -> "Enter";
            case 258 -> "Tab";
            case InputConstants.KEY_BACKSPACE -> "Backspace";
            case 340 -> "Left Shift";
            case 341 -> "Left Control";
            case 342 -> "Left Alt";
            default -> key >= 290 && key <= 314 ? "F" + (key - 289) : "Key " + key;
        };
    }

    @Override
    public String toString() {
        return name + "=" + keyName(key);
    }

    /** A group of mappings in the controls list. */
    public record Category(Identifier id) {
        private static final Set<Identifier> REGISTERED = new LinkedHashSet<>();

        public static final Category INVENTORY = register(Identifier.withDefaultNamespace("inventory"));
        public static final Category MULTIPLAYER = register(Identifier.withDefaultNamespace("multiplayer"));

        /** Registers a category; an id can be registered only once. */
        public static Category register(Identifier id) {
            if (!REGISTERED.add(id)) {
                throw new IllegalArgumentException("Category '" + id + "' is already registered.");
            }
            return new Category(id);
        }
    }
}
