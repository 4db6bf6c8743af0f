// Stand-in for Mojang authlib's GameProfile: lets the mod's code run on this machine; not the game.
package com.mojang.authlib;

import java.util.UUID;

import com.mojang.authlib.properties.PropertyMap;

/** A player's id, name and properties (the skin texture, for instance). */
public record GameProfile(UUID id, String name, PropertyMap properties) {
    public GameProfile(UUID id, String name) {
        this(id, name, PropertyMap.EMPTY);
    }
}
