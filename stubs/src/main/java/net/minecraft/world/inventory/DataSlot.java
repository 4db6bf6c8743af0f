// Stand-in for Minecraft's DataSlot: lets the mod's code run on this machine; not the game.
package net.minecraft.world.inventory;

/** One number of a menu that the server syncs to the client's copy ({@link AbstractContainerMenu#setData}). */
public class DataSlot {
    private int value;

    public static DataSlot standalone() {
        return new DataSlot();
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
