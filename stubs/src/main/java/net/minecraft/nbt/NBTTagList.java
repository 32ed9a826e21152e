// Stand-in for Minecraft's NBT list tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

public class NBTTagList extends NBTBase {
    final List<NBTBase> tags = new ArrayList<NBTBase>();
    /** Element type id; 0 while empty. */
    byte tagType = 0;

    /** appendTag: all elements share one type; a tag of another type is refused with a warning. */
    public void func_74742_a(NBTBase tag) {
        if (tagType == 0) {
            tagType = tag.func_74732_a();
        } else if (tagType != tag.func_74732_a()) {
            System.err.println("[NBT] list of type " + tagType + " refuses a tag of type " + tag.func_74732_a());
            return;
        }
        tags.add(tag);
    }

    /** tagCount */
    public int func_74745_c() {
        return tags.size();
    }

    /** getCompoundTagAt: a new empty compound when the index or the element type does not fit. */
    public NBTTagCompound func_150305_b(int index) {
        if (index >= 0 && index < tags.size() && tags.get(index) instanceof NBTTagCompound) {
            return (NBTTagCompound) tags.get(index);
        }
        return new NBTTagCompound();
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tags) {
            copy.tags.add(tag.func_74737_b());
        }
        return copy;
    }

    @Override
    BinaryTag toAdventure() {
        if (tags.isEmpty()) return ListBinaryTag.empty();
        List<BinaryTag> elements = new ArrayList<BinaryTag>();
        for (NBTBase tag : tags) {
            elements.add(tag.toAdventure());
        }
        return ListBinaryTag.listBinaryTag(elements.get(0).type(), elements);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && tagType == ((NBTTagList) o).tagType && tags.equals(((NBTTagList) o).tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode() * 31 + tagType;
    }
}
