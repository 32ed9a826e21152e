// Stand-in for Minecraft's NBT string tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.StringBinaryTag;

public class NBTTagString extends NBTBase {
    final String data;

    public NBTTagString(String data) {
        if (data == null) throw new IllegalArgumentException("NBT string tag with a null value");
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 8;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagString(data);
    }

    @Override
    BinaryTag toAdventure() {
        return StringBinaryTag.stringBinaryTag(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagString && data.equals(((NBTTagString) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
