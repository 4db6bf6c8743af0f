// Stand-in for Minecraft's IntTag: lets the mod's code run on this machine; not the game.
package net.minecraft.nbt;

/** A int tag. */
public record IntTag(int value) implements Tag {
    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    @Override
    public IntTag copy() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
