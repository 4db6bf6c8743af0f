// Stand-in for Minecraft's Component: lets the mod's code run on this machine; not the game.
package net.minecraft.network.chat;

import java.util.List;

/** Chat text: its own contents, a style and appended siblings. */
public interface Component extends FormattedText {
    static MutableComponent literal(String text) {
        return MutableComponent.ofLiteral(text);
    }

    static MutableComponent translatable(String key) {
        return MutableComponent.ofTranslatable(key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.ofTranslatable(key, args);
    }

    static MutableComponent empty() {
        return MutableComponent.ofLiteral("");
    }

    /** The plain text with translations resolved, siblings included. */
    @Override
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    MutableComponent copy();
}
