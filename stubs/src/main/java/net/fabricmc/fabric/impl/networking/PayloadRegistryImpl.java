// Stand-in for Fabric API's payload registry: keeps each direction's codecs and runs them; not Fabric.
package net.fabricmc.fabric.impl.networking;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** One direction's payload types by id. */
public final class PayloadRegistryImpl implements PayloadTypeRegistry<RegistryFriendlyByteBuf> {
    public static final PayloadRegistryImpl SERVERBOUND_PLAY = new PayloadRegistryImpl("serverbound");
    public static final PayloadRegistryImpl CLIENTBOUND_PLAY = new PayloadRegistryImpl("clientbound");

    private final String direction;
    private final Map<Identifier, CustomPacketPayload.TypeAndCodec<? super RegistryFriendlyByteBuf, ?>> types =
            new LinkedHashMap<>();

    private PayloadRegistryImpl(String direction) {
        this.direction = direction;
    }

    @Override
    public <T extends CustomPacketPayload> CustomPacketPayload.TypeAndCodec<? super RegistryFriendlyByteBuf, T> register(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        if (types.containsKey(type.id())) {
            throw new IllegalArgumentException("Payload type " + type.id() + " is already registered " + direction);
        }
        CustomPacketPayload.TypeAndCodec<? super RegistryFriendlyByteBuf, T> entry =
                new CustomPacketPayload.TypeAndCodec<>(type, codec);
        types.put(type.id(), entry);
        return entry;
    }

    public boolean contains(Identifier id) {
        return types.containsKey(id);
    }

    /** Throws IllegalArgumentException unless the type is registered in this direction. */
    public void require(CustomPacketPayload.Type<?> type) {
        if (!contains(type.id())) {
            throw new IllegalArgumentException("Payload type " + type.id() + " is not registered " + direction);
        }
    }

    /**
     * Sends the payload through its registered codec: encodes it into bytes and decodes those into the
     * payload the other side receives. Bytes the decoder leaves unread are an error, as in the game.
     */
    @SuppressWarnings("unchecked")
    public CustomPacketPayload transcode(CustomPacketPayload payload) {
        require(payload.type());
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec =
                (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) (StreamCodec<?, ?>)
                        types.get(payload.type().id()).codec();
        RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf();
        codec.encode(out, payload);
        RegistryFriendlyByteBuf in = new RegistryFriendlyByteBuf(out.toByteArray());
        CustomPacketPayload decoded = codec.decode(in);
        if (in.readableBytes() > 0) {
            throw new IllegalStateException("Payload " + payload.type().id() + " (" + direction + ") left "
                    + in.readableBytes() + " bytes unread after decoding");
        }
        return decoded;
    }
}
