// Stand-in for Fabric API's FabricCreativeModeTabOutput: lets the mod's code run on this machine; not Fabric.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/** A creative tab's item list as modify-output listeners add to it. */
public class FabricCreativeModeTabOutput implements CreativeModeTab.Output {
    private final List<ItemStack> stacks = new ArrayList<>();

    @Override
    public void accept(ItemStack stack) {
        stacks.add(stack);
    }

    /** What was added, in order. */
    public List<ItemStack> stacks() {
        return stacks;
    }
}
