// Stand-in for Minecraft's PlayerSkin: lets the mod's code run on this machine; not the game.
package net.minecraft.world.entity.player;

import net.minecraft.resources.Identifier;

/** A player's skin texture and whether it uses the slim model. */
public record PlayerSkin(Identifier texture, boolean slim) {
}
