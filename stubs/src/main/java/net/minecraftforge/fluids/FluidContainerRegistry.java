// Stand-in for Forge's fluid container registry (host program not available from a registry): only what the mod calls.
package net.minecraftforge.fluids;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/** Filled containers (by item and damage) with the fluid they hold. */
public class FluidContainerRegistry {
    public static final int BUCKET_VOLUME = 1000;

    private static final List<Entry> CONTAINERS = new ArrayList<Entry>();

    static {
        registerFluidContainer(new FluidStack(FluidRegistry.WATER, BUCKET_VOLUME), new ItemStack(Items.field_151131_as));
        registerFluidContainer(new FluidStack(FluidRegistry.LAVA, BUCKET_VOLUME), new ItemStack(Items.field_151129_at));
    }

    private static final class Entry {
        final FluidStack fluid;
        final ItemStack filled;

        Entry(FluidStack fluid, ItemStack filled) {
            this.fluid = fluid;
            this.filled = filled;
        }
    }

    /** false when that filled container is already known. */
    public static boolean registerFluidContainer(FluidStack fluid, ItemStack filledContainer) {
        if (find(filledContainer) != null) return false;
        CONTAINERS.add(new Entry(fluid.copy(), filledContainer.func_77946_l()));
        return true;
    }

    private static Entry find(ItemStack filled) {
        if (filled == null) return null;
        for (Entry e : CONTAINERS) {
            if (e.filled.func_77969_a(filled)) return e;
        }
        return null;
    }

    /** A copy of the fluid this filled container holds, or null. */
    public static FluidStack getFluidForFilledItem(ItemStack container) {
        Entry e = find(container);
        return e == null ? null : e.fluid.copy();
    }
}
