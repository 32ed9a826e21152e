// Stand-in for Minecraft's NBT byte tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.ByteBinaryTag;

public class NBTTagByte extends NBTBase.NBTPrimitive {
    public NBTTagByte(byte data) {
        super(ByteBinaryTag.byteBinaryTag(data));
    }
}
