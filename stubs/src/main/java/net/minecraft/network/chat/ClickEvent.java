// Stand-in for Minecraft's ClickEvent: lets the mod's code run on this machine; not the game.
package net.minecraft.network.chat;

import java.util.Optional;

import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;

/** What clicking a piece of chat text does. */
public interface ClickEvent {
    /** A custom action: an id and an optional NBT payload, handled by the game's click handler. */
    record Custom(Identifier id, Optional<Tag> payload) implements ClickEvent {
    }
}
