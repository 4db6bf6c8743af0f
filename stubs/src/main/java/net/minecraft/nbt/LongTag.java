// Stand-in for Minecraft's LongTag: lets the mod's code run on this machine; not the game.
package net.minecraft.nbt;

/** A long tag. */
public record LongTag(long value) implements Tag {
    public static LongTag valueOf(long value) {
        return new LongTag(value);
    }

    @Override
    public LongTag copy() {
        return this;
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
