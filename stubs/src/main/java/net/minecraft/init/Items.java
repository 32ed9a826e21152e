// Stand-in for Minecraft's vanilla item list (host program not available from a registry): only what the mod calls.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    /** apple */
    public static final Item field_151034_e = get("apple");
    /** bucket */
    public static final Item field_151133_ar = get("bucket");
    /** water_bucket */
    public static final Item field_151131_as = get("water_bucket");
    /** lava_bucket */
    public static final Item field_151129_at = get("lava_bucket");
    /** diamond */
    public static final Item field_151045_i = get("diamond");

    private static Item get(String name) {
        return (Item) Item.field_150901_e.func_82594_a("minecraft:" + name);
    }
}
