// Stand-in for Minecraft's TagValueOutput: lets the mod's code run on this machine; not the game.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

/** A ValueOutput that writes into a CompoundTag. */
public final class TagValueOutput implements ValueOutput {
    private final CompoundTag tag;

    public TagValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    @Override
    public void putString(String key, String value) {
        tag.putString(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        tag.putBoolean(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        tag.putInt(key, value);
    }

    @Override
    public ValueOutput child(String key) {
        CompoundTag child = tag.getCompound(key).orElseGet(() -> {
            CompoundTag created = new CompoundTag();
            tag.put(key, created);
            return created;
        });
        return new TagValueOutput(child);
    }
}
