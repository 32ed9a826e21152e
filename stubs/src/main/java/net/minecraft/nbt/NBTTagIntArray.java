// Stand-in for Minecraft's NBT int array tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import java.util.Arrays;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.IntArrayBinaryTag;

public class NBTTagIntArray extends NBTBase {
    final int[] data;

    public NBTTagIntArray(int[] data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 11;
    }

    @Override
    public NBTTagIntArray func_74737_b() {
        return new NBTTagIntArray(data.clone());
    }

    @Override
    BinaryTag toAdventure() {
        return IntArrayBinaryTag.intArrayBinaryTag(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagIntArray && Arrays.equals(data, ((NBTTagIntArray) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
