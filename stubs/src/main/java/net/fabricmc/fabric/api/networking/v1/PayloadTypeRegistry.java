// Stand-in for Fabric API's PayloadTypeRegistry: lets the mod's code run on this machine; not Fabric.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadRegistryImpl;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** The payload types (with their codecs) of one direction; a type id can be registered once per direction. */
public interface PayloadTypeRegistry<B> {
    /** Registers the type with its codec; IllegalArgumentException when the id is already registered here. */
    <T extends CustomPacketPayload> CustomPacketPayload.TypeAndCodec<? super B, T> register(
            CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec);

    /** Payloads the client sends to the server during play. */
    static PayloadTypeRegistry<RegistryFriendlyByteBuf> serverboundPlay() {
        return PayloadRegistryImpl.SERVERBOUND_PLAY;
    }

    /** Payloads the server sends to the client during play. */
    static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() {
        return PayloadRegistryImpl.CLIENTBOUND_PLAY;
    }
}
