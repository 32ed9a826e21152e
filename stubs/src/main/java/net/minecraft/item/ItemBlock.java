// Stand-in for Minecraft's item form of a block (host program not available from a registry): only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {
    public ItemBlock(Block block) {
        Item.linkBlock(block, this);
    }

    /** getUnlocalizedName: "tile." + the name given. */
    @Override
    public String func_77658_a() {
        String item = super.func_77658_a();
        return "tile." + item.substring("item.".length());
    }
}
