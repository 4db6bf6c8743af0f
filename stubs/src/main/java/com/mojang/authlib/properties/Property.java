// Stand-in for Mojang authlib's Property: lets the mod's code run on this machine; not the game.
package com.mojang.authlib.properties;

/** A named profile property; the signature may be null. */
public record Property(String name, String value, String signature) {
    public Property(String name, String value) {
        this(name, value, null);
    }
}
