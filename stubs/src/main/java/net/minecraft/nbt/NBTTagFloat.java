// Stand-in for Minecraft's NBT float tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.FloatBinaryTag;

public class NBTTagFloat extends NBTBase.NBTPrimitive {
    final float data;

    public NBTTagFloat(float data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 5;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagFloat(data);
    }

    @Override
    BinaryTag toAdventure() {
        return FloatBinaryTag.floatBinaryTag(data);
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
