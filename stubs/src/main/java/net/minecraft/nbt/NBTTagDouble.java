// Stand-in for Minecraft's NBT double tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.DoubleBinaryTag;

public class NBTTagDouble extends NBTBase.NBTPrimitive {
    public NBTTagDouble(double data) {
        super(DoubleBinaryTag.doubleBinaryTag(data));
    }
}
