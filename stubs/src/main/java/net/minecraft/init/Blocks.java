// Stand-in for Minecraft's vanilla block list (host program not available from a registry): only what the mod calls.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    /** bedrock */
    public static final Block field_150357_h = new Block();
    /** crafting_table */
    public static final Block field_150462_ai = new Block();
    /** furnace */
    public static final Block field_150460_al = new Block();
}
