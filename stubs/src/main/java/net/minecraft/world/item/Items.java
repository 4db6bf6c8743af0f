// Stand-in for Minecraft's Items: lets the mod's code run on this machine; not the game.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** The vanilla items the mod names, registered when this class loads. */
public final class Items {
    /**
     * Only these two; the game registers every vanilla item.
     */
    public static final Item AIR = register("air");
    public static final Item OAK_DOOR = register("oak_door");

    private Items() {
    }

    private static Item register(String path) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }
}
