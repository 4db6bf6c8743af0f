/*
 * Sends the client what its manage screen shows for one plot: id, name, whether it is listed for
 * resale and at what price, its X and Z size, a container count, and two rights flags for the
 * viewing player. write lays the fields out in record order and read takes them back in the same
 * order. Adding or moving a field therefore means changing both methods together. TYPE is
 * registered for clientbound play.
 */
package com.selnenix.api.housing.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound request to open the manage screen of a plot: its resale state, size, container count
 * and the player's rights.
 */
public record OpenManageScreenPayload(
        int spotId,
        String name,
        boolean listed,
        long price,
        int sizeX,
        int sizeZ,
        int containerCount,
        boolean owner,
        boolean canManage
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenManageScreenPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "open_manage_screen"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenManageScreenPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, OpenManageScreenPayload payload) {
        buf.writeVarInt(payload.spotId());
        buf.writeUtf(payload.name());
        // The price is written even when listed is false, so the byte layout never depends on the
        // flag.
        buf.writeBoolean(payload.listed());
        buf.writeLong(payload.price());
        buf.writeVarInt(payload.sizeX());
        buf.writeVarInt(payload.sizeZ());
        buf.writeVarInt(payload.containerCount());
        // owner and canManage travel as two separate flags; neither is derived from the other
        // here.
        buf.writeBoolean(payload.owner());
        buf.writeBoolean(payload.canManage());
    }

    /**
     * Booleans take one byte, VarInts one to five and the long eight; each read must match write's
     * type and position.
     */
    private static OpenManageScreenPayload read(RegistryFriendlyByteBuf buf) {
        int spotId = buf.readVarInt();
        String name = buf.readUtf();
        boolean listed = buf.readBoolean();
        long price = buf.readLong();
        int sizeX = buf.readVarInt();
        int sizeZ = buf.readVarInt();
        int containerCount = buf.readVarInt();
        boolean owner = buf.readBoolean();
        boolean canManage = buf.readBoolean();
        return new OpenManageScreenPayload(spotId, name, listed, price, sizeX, sizeZ, containerCount, owner, canManage);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
