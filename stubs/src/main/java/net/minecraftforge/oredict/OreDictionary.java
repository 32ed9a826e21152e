// Stand-in for Forge's ore dictionary (host program not available from a registry): only what the mod calls.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/** Ore names with their ids and the stacks registered under each. */
public class OreDictionary {
    /** A registered damage that matches every damage. */
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;

    private static final Map<String, Integer> IDS = new HashMap<String, Integer>();
    private static final List<ArrayList<ItemStack>> ORES = new ArrayList<ArrayList<ItemStack>>();

    static {
        registerOre("gemDiamond", new ItemStack(Items.field_151045_i));
    }

    /** The id of an ore name, made on first use. */
    public static int getOreID(String name) {
        Integer id = IDS.get(name);
        if (id == null) {
            id = IDS.size();
            IDS.put(name, id);
            ORES.add(new ArrayList<ItemStack>());
        }
        return id;
    }

    /** Adds a copy of the stack under the name. */
    public static void registerOre(String name, ItemStack stack) {
        if (name == null || name.isEmpty() || stack == null || stack.func_77973_b() == null) return;
        ORES.get(getOreID(name)).add(stack.func_77946_l());
    }

    /** The ids of every name a stack of this item and damage is registered under. */
    public static int[] getOreIDs(ItemStack stack) {
        if (stack == null || stack.func_77973_b() == null) return new int[0];
        List<Integer> found = new ArrayList<Integer>();
        for (int id = 0; id < ORES.size(); id++) {
            for (ItemStack ore : ORES.get(id)) {
                if (ore.func_77973_b() == stack.func_77973_b()
                        && (ore.func_77960_j() == WILDCARD_VALUE || ore.func_77960_j() == stack.func_77960_j())) {
                    found.add(id);
                    break;
                }
            }
        }
        int[] ids = new int[found.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = found.get(i);
        return ids;
    }
}
