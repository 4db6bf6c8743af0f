package com.selnenix.api.loginreward.network;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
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
    /**
     * This is the only clientbound channel of the board.
     */
    public static final CustomPacketPayload.Type<OpenLoginRewardPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("vanilla", "open_login_reward"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenLoginRewardPayload> CODEC = StreamCodec.of(
            (buf, payload) -> write(buf, payload),
            buf -> read(buf)
    );

    /** Keeps an unmodifiable copy of the list; null becomes empty. */
    public OpenLoginRewardPayload {
        // A null slot in the list throws here because List.copyOf rejects null elements.
        slots = slots == null ? List.of() : List.copyOf(slots);
    }

    /** Field order here must match read exactly. */
    private static void write(RegistryFriendlyByteBuf buf, OpenLoginRewardPayload payload) {
        buf.writeUtf(payload.title());
        // The description is optional and carries a presence flag. The title has none, so read
        // always expects it.
        buf.writeBoolean(payload.description() != null);
        if (payload.description() != null) {
            buf.writeUtf(payload.description());
        }
        buf.writeVarInt(payload.daysLeft());
        // A claimable day of 0 is sent as a one-byte VarInt meaning none.
        buf.writeVarInt(payload.claimableDay());
        buf.writeVarInt(payload.claimedCount());
        // Writes the slot count, then each slot. Slot i on the wire is day i + 1.
        buf.writeCollection(payload.slots(), Slot::write);
    }

    private static OpenLoginRewardPayload read(RegistryFriendlyByteBuf buf) {
        String title = buf.readUtf();
        String description = buf.readBoolean() ? buf.readUtf() : null;
        int daysLeft = buf.readVarInt();
        int claimableDay = buf.readVarInt();
        int claimedCount = buf.readVarInt();
        List<Slot> slots = buf.readList(Slot::read);
        return new OpenLoginRewardPayload(title, description, daysLeft, claimableDay, claimedCount, slots);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /** The reward of a day, 1-based; a day past the list has no reward. */
    public Slot slot(int day) {
        // Day 1 maps to index 0. With 3 slots, day 4, day 0 or a negative day all give EMPTY,
        // never an exception.
        return day >= 1 && day <= slots.size() ? slots.get(day - 1) : Slot.EMPTY;
    }

    /** A day's reward: item id (null for none), amount, enchantments, and potion id (null for none). */
    public record Slot(String itemId, int amount, List<Enchantment> enchantments, String potion) {
        /** A day with no reward. */
        public static final Slot EMPTY = new Slot(null, 0, List.of(), null);

        /** Keeps an unmodifiable copy of the list; null becomes empty. */
        public Slot {
            // A null enchantment in the list throws here because List.copyOf rejects null
            // elements.
            enchantments = enchantments == null ? List.of() : List.copyOf(enchantments);
        }

        private static void write(FriendlyByteBuf buf, Slot value) {
            // itemId and potion each carry their own presence flag. The wire order is item,
            // amount, enchantments, potion, and read follows it.
            buf.writeBoolean(value.itemId() != null);
            if (value.itemId() != null) {
                buf.writeUtf(value.itemId());
            }
            buf.writeVarInt(value.amount());
            // Writes the count, then each enchantment. EMPTY writes a zero count.
            buf.writeCollection(value.enchantments(), Enchantment::write);
            buf.writeBoolean(value.potion() != null);
            if (value.potion() != null) {
                buf.writeUtf(value.potion());
            }
        }

        private static Slot read(FriendlyByteBuf buf) {
            // Each flag decides whether a string follows. A false flag gives null, as in EMPTY.
            String itemId = buf.readBoolean() ? buf.readUtf() : null;
            int amount = buf.readVarInt();
            List<Enchantment> enchantments = buf.readList(Enchantment::read);
            String potion = buf.readBoolean() ? buf.readUtf() : null;
            return new Slot(itemId, amount, enchantments, potion);
        }
    }

    /** An enchantment by id (e.g. "minecraft:sharpness") and level. */
    public record Enchantment(String id, int level) {
        private static void write(FriendlyByteBuf buf, Enchantment value) {
            // The id has no presence flag, so the reader always expects a string.
            buf.writeUtf(value.id());
            buf.writeVarInt(value.level());
        }

        private static Enchantment read(FriendlyByteBuf buf) {
            String id = buf.readUtf();
            int level = buf.readVarInt();
            return new Enchantment(id, level);
        }
    }
}
