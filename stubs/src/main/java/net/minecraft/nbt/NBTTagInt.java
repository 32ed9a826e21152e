// Stand-in for Minecraft's NBT int tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.IntBinaryTag;

public class NBTTagInt extends NBTBase.NBTPrimitive {
    public NBTTagInt(int data) {
        super(IntBinaryTag.intBinaryTag(data));
    }
}
