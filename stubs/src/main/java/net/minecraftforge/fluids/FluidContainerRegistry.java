// Stand-in for Forge's fluid container registry (host program not available from a registry): only what the mod calls.
package net.minecraftforge.fluids;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/** Filled containers (by item and damage) with the fluid they hold and the empty container they leave. */
public class FluidContainerRegistry {
    public static final int BUCKET_VOLUME = 1000;

    private static final List<Entry> CONTAINERS = new ArrayList<Entry>();

    static {
        registerFluidContainer(new FluidStack(FluidRegistry.WATER, BUCKET_VOLUME),
                new ItemStack(Items.field_151131_as), new ItemStack(Items.field_151133_ar));
        registerFluidContainer(new FluidStack(FluidRegistry.LAVA, BUCKET_VOLUME),
                new ItemStack(Items.field_151129_at), new ItemStack(Items.field_151133_ar));
    }

    private static final class Entry {
        final FluidStack fluid;
        final ItemStack filled;
        final ItemStack empty;

        Entry(FluidStack fluid, ItemStack filled, ItemStack empty) {
            this.fluid = fluid;
            this.filled = filled;
            this.empty = empty;
        }
    }

    /** false when that filled container is already known. */
    public static boolean registerFluidContainer(FluidStack fluid, ItemStack filledContainer, ItemStack emptyContainer) {
        if (find(filledContainer) != null) return false;
        CONTAINERS.add(new Entry(fluid.copy(), filledContainer.func_77946_l(), emptyContainer.func_77946_l()));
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

    public static boolean isFilledContainer(ItemStack container) {
        return find(container) != null;
    }

    /** The empty container this filled one leaves (a new stack of one), or null. */
    public static ItemStack drainFluidContainer(ItemStack container) {
        Entry e = find(container);
        return e == null ? null : e.empty.func_77946_l();
    }
}
