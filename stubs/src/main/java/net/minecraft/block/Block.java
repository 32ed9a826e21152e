// Stand-in for Minecraft's block (host program not available from a registry): only what the mod calls.
package net.minecraft.block;

/** A block type; its item form is the ItemBlock made for it. */
public class Block {
    public Block() {
    }
}
