// Stand-in for Minecraft's NBT double tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.DoubleBinaryTag;

public class NBTTagDouble extends NBTBase.NBTPrimitive {
    final double data;

    public NBTTagDouble(double data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 6;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagDouble(data);
    }

    @Override
    BinaryTag toAdventure() {
        return DoubleBinaryTag.doubleBinaryTag(data);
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
