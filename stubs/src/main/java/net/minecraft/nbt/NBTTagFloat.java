// Stand-in for Minecraft's NBT float tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.FloatBinaryTag;

public class NBTTagFloat extends NBTBase.NBTPrimitive {
    public NBTTagFloat(float data) {
        super(FloatBinaryTag.floatBinaryTag(data));
    }
}
