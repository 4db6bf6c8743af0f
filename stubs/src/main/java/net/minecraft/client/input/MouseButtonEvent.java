// Stand-in for Minecraft's MouseButtonEvent: lets the mod's code run on this machine; not the game.
package net.minecraft.client.input;

/** A mouse button event at a GUI position. */
public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) implements InputWithModifiers {
    public int button() {
        return buttonInfo.button();
    }

    @Override
    public int input() {
        return button();
    }

    @Override
    public int modifiers() {
        return buttonInfo.modifiers();
    }
}
