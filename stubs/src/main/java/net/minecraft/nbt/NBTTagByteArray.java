// Stand-in for Minecraft's NBT byte array tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import java.util.Arrays;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.ByteArrayBinaryTag;

public class NBTTagByteArray extends NBTBase {
    final byte[] data;

    public NBTTagByteArray(byte[] data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 7;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagByteArray(data.clone());
    }

    @Override
    BinaryTag toAdventure() {
        return ByteArrayBinaryTag.byteArrayBinaryTag(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagByteArray && Arrays.equals(data, ((NBTTagByteArray) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
