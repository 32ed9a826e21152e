// Stand-in for Forge's fluid-holding item (host program not available from a registry): only what the mod calls.
package net.minecraftforge.fluids;

import net.minecraft.item.ItemStack;

public interface IFluidContainerItem {
    /** The fluid in this container stack, or null when empty. */
    FluidStack getFluid(ItemStack container);

    /** The fluid taken (or, when !doDrain, that would be), or null. */
    FluidStack drain(ItemStack container, int maxDrain, boolean doDrain);
}
