// Stand-in for Minecraft's NBT byte tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.ByteBinaryTag;

public class NBTTagByte extends NBTBase.NBTPrimitive {
    final byte data;

    public NBTTagByte(byte data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 1;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagByte(data);
    }

    @Override
    BinaryTag toAdventure() {
        return ByteBinaryTag.byteBinaryTag(data);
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
