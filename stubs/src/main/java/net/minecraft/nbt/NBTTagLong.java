// Stand-in for Minecraft's NBT long tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.LongBinaryTag;

public class NBTTagLong extends NBTBase.NBTPrimitive {
    public NBTTagLong(long data) {
        super(LongBinaryTag.longBinaryTag(data));
    }
}
