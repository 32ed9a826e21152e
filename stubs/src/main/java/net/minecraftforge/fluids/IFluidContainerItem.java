// Stand-in for Forge's fluid-holding item (host program not available from a registry): only what the mod calls.
package net.minecraftforge.fluids;

import net.minecraft.item.ItemStack;

public interface IFluidContainerItem {
    /** The fluid in this container stack, or null when empty. */
    FluidStack getFluid(ItemStack container);

    int getCapacity(ItemStack container);

    /** How much of the resource is (or, when !doFill, would be) put in. */
    int fill(ItemStack container, FluidStack resource, boolean doFill);

    /** The fluid taken (or, when !doDrain, that would be), or null. */
    FluidStack drain(ItemStack container, int maxDrain, boolean doDrain);
}
