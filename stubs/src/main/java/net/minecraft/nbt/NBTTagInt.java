// Stand-in for Minecraft's NBT int tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.IntBinaryTag;

public class NBTTagInt extends NBTBase.NBTPrimitive {
    final int data;

    public NBTTagInt(int data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 3;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagInt(data);
    }

    @Override
    BinaryTag toAdventure() {
        return IntBinaryTag.intBinaryTag(data);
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
