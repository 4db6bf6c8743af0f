package com.selnenix.api.loginreward.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Clientbound login reward board: title, optional description, days left, the day that can be
 * claimed now (0 = none), how many days are claimed, and the reward of each day.
 */
public record OpenLoginRewardPayload(
        String title,
        String description,
        int daysLeft,
        int claimableDay,
        int claimedCount,
        List<Slot> slots
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenLoginRewardPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "open_login_reward"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenLoginRewardPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Keeps an unmodifiable copy of the list; null becomes empty. */
    public OpenLoginRewardPayload {
        slots = slots == null ? List.of() : List.copyOf(slots);
    }

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, OpenLoginRewardPayload payload) {
        buf.writeUtf(payload.title());
        buf.writeBoolean(payload.description() != null);
        if (payload.description() != null) {
            buf.writeUtf(payload.description());
        }
        buf.writeVarInt(payload.daysLeft());
        buf.writeVarInt(payload.claimableDay());
        buf.writeVarInt(payload.claimedCount());
        buf.writeVarInt(payload.slots().size());
        for (Slot element : payload.slots()) {
            Slot.write(buf, element);
        }
    }

    private static OpenLoginRewardPayload read(RegistryFriendlyByteBuf buf) {
        String title = buf.readUtf();
        String description = buf.readBoolean() ? buf.readUtf() : null;
        int daysLeft = buf.readVarInt();
        int claimableDay = buf.readVarInt();
        int claimedCount = buf.readVarInt();
        int slotsCount = buf.readVarInt();
        // Every element takes at least one byte, so a count beyond the bytes left is a broken packet.
        if (slotsCount < 0 || slotsCount > buf.readableBytes()) {
            throw new IllegalArgumentException("bad slots count " + slotsCount);
        }
        List<Slot> slots = new ArrayList<>(slotsCount);
        for (int i = 0; i < slotsCount; i++) {
            slots.add(Slot.read(buf));
        }
        return new OpenLoginRewardPayload(title, description, daysLeft, claimableDay, claimedCount, slots);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** The reward of a day, 1-based; a day past the list has no reward. */
    public Slot slot(int day) {
        return day >= 1 && day <= slots.size() ? slots.get(day - 1) : Slot.EMPTY;
    }

    /** A day's reward: item id (null for none), amount, enchantments, and potion id (null for none). */
    public record Slot(String itemId, int amount, List<Enchantment> enchantments, String potion) {
        /** A day with no reward. */
        public static final Slot EMPTY = new Slot(null, 0, List.of(), null);

        /** Keeps an unmodifiable copy of the list; null becomes empty. */
        public Slot {
            enchantments = enchantments == null ? List.of() : List.copyOf(enchantments);
        }

        private static void write(RegistryFriendlyByteBuf buf, Slot value) {
            buf.writeBoolean(value.itemId() != null);
            if (value.itemId() != null) {
                buf.writeUtf(value.itemId());
            }
            buf.writeVarInt(value.amount());
            buf.writeVarInt(value.enchantments().size());
            for (Enchantment element : value.enchantments()) {
                Enchantment.write(buf, element);
            }
            buf.writeBoolean(value.potion() != null);
            if (value.potion() != null) {
                buf.writeUtf(value.potion());
            }
        }

        private static Slot read(RegistryFriendlyByteBuf buf) {
            String itemId = buf.readBoolean() ? buf.readUtf() : null;
            int amount = buf.readVarInt();
            int enchantmentsCount = buf.readVarInt();
            // Every element takes at least one byte, so a count beyond the bytes left is a broken packet.
            if (enchantmentsCount < 0 || enchantmentsCount > buf.readableBytes()) {
                throw new IllegalArgumentException("bad enchantments count " + enchantmentsCount);
            }
            List<Enchantment> enchantments = new ArrayList<>(enchantmentsCount);
            for (int i = 0; i < enchantmentsCount; i++) {
                enchantments.add(Enchantment.read(buf));
            }
            String potion = buf.readBoolean() ? buf.readUtf() : null;
            return new Slot(itemId, amount, enchantments, potion);
        }
    }

    /** An enchantment by id (e.g. "minecraft:sharpness") and level. */
    public record Enchantment(String id, int level) {
        private static void write(RegistryFriendlyByteBuf buf, Enchantment value) {
            buf.writeUtf(value.id());
            buf.writeVarInt(value.level());
        }

        private static Enchantment read(RegistryFriendlyByteBuf buf) {
            String id = buf.readUtf();
            int level = buf.readVarInt();
            return new Enchantment(id, level);
        }
    }
}
