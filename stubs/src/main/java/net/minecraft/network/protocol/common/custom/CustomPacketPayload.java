// Stand-in for Minecraft's CustomPacketPayload: lets the mod's code run on this machine; not the game.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

/** A mod's network message; its type names the channel. */
public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    /** A channel id. */
    record Type<T extends CustomPacketPayload>(Identifier id) {
    }

    /** A channel with its codec. */
    record TypeAndCodec<B, T extends CustomPacketPayload>(Type<T> type, StreamCodec<B, T> codec) {
    }
}
