// Stand-in for Forge's fluid amount (host program not available from a registry): only what the mod calls.
package net.minecraftforge.fluids;

public class FluidStack {
    public int fluidID;
    /** In millibuckets. */
    public int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluidID = fluid.getID();
        this.amount = amount;
    }

    public FluidStack(int fluidID, int amount) {
        this.fluidID = fluidID;
        this.amount = amount;
    }

    public Fluid getFluid() {
        return FluidRegistry.getFluid(fluidID);
    }

    public FluidStack copy() {
        return new FluidStack(fluidID, amount);
    }

    @Override
    public String toString() {
        return amount + "mB " + getFluid();
    }
}
