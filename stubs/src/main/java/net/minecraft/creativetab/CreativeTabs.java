// Stand-in for Minecraft's creative inventory tabs (host program not available from a registry): only what the mod calls.
package net.minecraft.creativetab;

import java.util.Arrays;

import net.minecraft.item.Item;

public abstract class CreativeTabs {
    /** creativeTabArray: every tab in creation order; grows as tabs are made. */
    public static CreativeTabs[] field_78032_a = new CreativeTabs[0];

    static {
        vanilla("buildingBlocks", "minecraft:bedrock");
        vanilla("decorations", "minecraft:crafting_table");
        vanilla("misc", "minecraft:lava_bucket");
        vanilla("food", "minecraft:apple");
        vanilla("materials", "minecraft:diamond");
    }

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
        int index = field_78032_a.length;
        field_78032_a = Arrays.copyOf(field_78032_a, index + 1);
        field_78032_a[index] = this;
    }

    /** getTabIconItem */
    public abstract Item func_78016_d();

    /** getTabLabel */
    public String func_78013_b() {
        return label;
    }

    private static void vanilla(String label, final String iconName) {
        new CreativeTabs(label) {
            @Override
            public Item func_78016_d() {
                return (Item) Item.field_150901_e.func_82594_a(iconName);
            }
        };
    }
}
