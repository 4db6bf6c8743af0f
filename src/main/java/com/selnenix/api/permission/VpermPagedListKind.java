package com.selnenix.api.permission;

/**
 * The permission lists that can be paged through in chat. Each kind has a stable id used in
 * click payloads and page requests.
 */
public enum VpermPagedListKind {
    /** Every permission node the server knows, with its description. */
    CATALOG("catalog"),
    /** The permission groups. */
    GROUPS("groups"),
    /** The nodes granted to one group (the query's group). */
    GROUP_NODES("group_nodes"),
    /** The players in one group (the query's group). */
    GROUP_MEMBERS("group_members"),
    /** The nodes and groups of one player (the query's player). */
    PLAYER_NODES("player_nodes");

    /**
     * The id is written into click payloads, so renaming it makes links already in chat decode as
     * an unknown kind.
     */
    private final String id;

    VpermPagedListKind(String id) {
        this.id = id;
    }

    /** The stable id of this kind. */
    public String id() {
        return id;
    }

    /** The kind with this id, or null for an unknown or null id. */
    public static VpermPagedListKind fromId(String id) {
        // Accepts null, so decode can pass a missing kind tag straight in.
        if (id == null) {
            return null;
        }
        for (VpermPagedListKind kind : values()) {
            if (kind.id.equals(id)) {
                return kind;
            }
        }
        return null;
    }
}
