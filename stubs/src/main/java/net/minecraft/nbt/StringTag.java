// Stand-in for Minecraft's StringTag: lets the mod's code run on this machine; not the game.
package net.minecraft.nbt;

/** A String tag. */
public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) {
        return new StringTag(value);
    }

    @Override
    public StringTag copy() {
        return this;
    }

    @Override
    public String toString() {
        return "\"" + value.replace("\"", "\\\"") + "\"";
    }
}
