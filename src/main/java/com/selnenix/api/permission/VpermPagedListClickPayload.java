package com.selnenix.api.permission;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

/**
 * The NBT a page link carries in its {@code ClickEvent.Custom} payload: the list kind's id, the
 * page, and the group and player when the list has them.
 */
public final class VpermPagedListClickPayload {
    /**
     * Tag keys shared by encode and decode. Links already sent in chat carry these names, so
     * renaming one breaks them.
     */
    static final String KIND = "kind";
    static final String PAGE = "page";
    static final String GROUP = "group";
    static final String PLAYER = "player";

    private VpermPagedListClickPayload() {
    }

    /** The tag for a link to {@code query}. */
    public static CompoundTag encode(VpermPagedListQuery query) {
        CompoundTag tag = new CompoundTag();
        tag.putString(KIND, query.kind().id());
        tag.putInt(PAGE, query.page());
        // A blank group is left out, and decode reads a missing or blank group as null, so the two
        // agree.
        if (query.group() != null && !query.group().isBlank()) {
            tag.putString(GROUP, query.group());
        }
        if (query.playerUuid() != null) {
            tag.putString(PLAYER, query.playerUuid().toString());
        }
        return tag;
    }

    /**
     * Reads a link's payload; empty when it is missing or malformed (not a compound, unknown
     * kind, no page or a page below 1, or a player that is not a UUID).
     */
    public static Optional<VpermPagedListQuery> decode(Optional<Tag> payload) {
        // The tag comes back from a click, so each field is checked before it is used.
        if (payload == null || payload.isEmpty() || !(payload.get() instanceof CompoundTag tag)) {
            return Optional.empty();
        }
        VpermPagedListKind kind = VpermPagedListKind.fromId(tag.getString(KIND).orElse(null));
        Optional<Integer> page = tag.getInt(PAGE);
        // A page of 0 or less is refused, not clamped, even though the query constructor would
        // raise it to 1.
        if (kind == null || page.isEmpty() || page.get() < 1) {
            return Optional.empty();
        }
        String group = tag.getString(GROUP).filter(g -> !g.isBlank()).orElse(null);
        UUID player = null;
        Optional<String> playerText = tag.getString(PLAYER);
        if (playerText.isPresent()) {
            try {
                player = UUID.fromString(playerText.get());
            } catch (IllegalArgumentException e) {
                // A malformed player rejects the whole link; the player is not just dropped.
                return Optional.empty();
            }
        }
        return Optional.of(new VpermPagedListQuery(kind, page.get(), group, player));
    }
}
