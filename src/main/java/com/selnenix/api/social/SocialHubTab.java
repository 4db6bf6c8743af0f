package com.selnenix.api.social;

/** The tabs of the social hub; a hub request names one and gets that tab's snapshot. */
public enum SocialHubTab {
    /**
     * Tabs are sent by ordinal, so reordering or inserting constants changes what the other side
     * reads.
     */
    FRIENDS,
    PARTY
}
