// Stand-in for Minecraft's InteractionResult: lets the mod's code run on this machine; not the game.
package net.minecraft.world;

/** The outcome of a use/interaction callback. */
public interface InteractionResult {
    InteractionResult PASS = new Outcome("pass", false);
    InteractionResult SUCCESS = new Outcome("success", true);
    InteractionResult CONSUME = new Outcome("consume", true);
    InteractionResult FAIL = new Outcome("fail", false);

    /** True when the interaction was handled and later handlers are skipped. */
    boolean consumesAction();

    /** A named outcome. */
    record Outcome(String name, boolean consumesAction) implements InteractionResult {
    }
}
