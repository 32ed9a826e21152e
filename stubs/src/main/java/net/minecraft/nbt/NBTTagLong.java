// Stand-in for Minecraft's NBT long tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.LongBinaryTag;

public class NBTTagLong extends NBTBase.NBTPrimitive {
    final long data;

    public NBTTagLong(long data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 4;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagLong(data);
    }

    @Override
    BinaryTag toAdventure() {
        return LongBinaryTag.longBinaryTag(data);
    }

    @Override
    long longValue() {
        return (long) data;
    }

    @Override
    double doubleValue() {
        return data;
    }
}
