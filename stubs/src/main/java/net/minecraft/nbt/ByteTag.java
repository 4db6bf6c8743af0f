// Stand-in for Minecraft's ByteTag: lets the mod's code run on this machine; not the game.
package net.minecraft.nbt;

/** A byte tag. */
public record ByteTag(byte value) implements Tag {
    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }

    @Override
    public ByteTag copy() {
        return this;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
