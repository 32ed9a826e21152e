// Stand-in for Minecraft's NBT short tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.ShortBinaryTag;

public class NBTTagShort extends NBTBase.NBTPrimitive {
    public NBTTagShort(short data) {
        super(ShortBinaryTag.shortBinaryTag(data));
    }
}
