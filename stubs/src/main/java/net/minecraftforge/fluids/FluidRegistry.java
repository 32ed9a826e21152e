// Stand-in for Forge's fluid registry (host program not available from a registry): only what the mod calls.
package net.minecraftforge.fluids;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FluidRegistry {
    private static final Map<String, Fluid> FLUIDS = new LinkedHashMap<String, Fluid>();
    private static final Map<String, Integer> IDS = new HashMap<String, Integer>();
    private static final Map<Integer, Fluid> BY_ID = new HashMap<Integer, Fluid>();

    public static final Fluid WATER = new Fluid("water").setUnlocalizedName("tile.water");
    public static final Fluid LAVA = new Fluid("lava").setUnlocalizedName("tile.lava");

    static {
        WATER.standInName = "Water";
        LAVA.standInName = "Lava";
        registerFluid(WATER);
        registerFluid(LAVA);
    }

    /** Adds a fluid under its name with the next id; false when the name is taken. */
    public static boolean registerFluid(Fluid fluid) {
        if (FLUIDS.containsKey(fluid.getName())) return false;
        int id = IDS.size();
        FLUIDS.put(fluid.getName(), fluid);
        IDS.put(fluid.getName(), id);
        BY_ID.put(id, fluid);
        return true;
    }

    /** null when no fluid has that name. */
    public static Fluid getFluid(String name) {
        return name == null ? null : FLUIDS.get(name);
    }

    public static Fluid getFluid(int id) {
        return BY_ID.get(id);
    }

    /** -1 when no fluid has that name. */
    public static int getFluidID(String name) {
        Integer id = IDS.get(name);
        return id == null ? -1 : id;
    }

    /** Every fluid by name. */
    public static Map<String, Fluid> getRegisteredFluids() {
        return Collections.unmodifiableMap(FLUIDS);
    }
}
