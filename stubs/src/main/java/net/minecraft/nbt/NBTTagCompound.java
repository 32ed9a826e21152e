// Stand-in for Minecraft's NBT compound tag (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.TagStringIO;

public class NBTTagCompound extends NBTBase {
    final Map<String, NBTBase> tagMap = new LinkedHashMap<String, NBTBase>();

    /** getKeySet (live view) */
    public Set<String> func_150296_c() {
        return tagMap.keySet();
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tagMap.containsKey(key);
    }

    /** setTag: keeps the given tag itself, not a copy. */
    public void func_74782_a(String key, NBTBase value) {
        if (value == null) throw new IllegalArgumentException("null NBT tag for key " + key);
        tagMap.put(key, value);
    }

    /** setByte */
    public void func_74774_a(String key, byte value) {
        tagMap.put(key, new NBTTagByte(value));
    }

    /** setShort */
    public void func_74777_a(String key, short value) {
        tagMap.put(key, new NBTTagShort(value));
    }

    /** setInteger */
    public void func_74768_a(String key, int value) {
        tagMap.put(key, new NBTTagInt(value));
    }

    /** setLong */
    public void func_74772_a(String key, long value) {
        tagMap.put(key, new NBTTagLong(value));
    }

    /** setDouble */
    public void func_74780_a(String key, double value) {
        tagMap.put(key, new NBTTagDouble(value));
    }

    /** setString */
    public void func_74778_a(String key, String value) {
        tagMap.put(key, new NBTTagString(value));
    }

    /** getTag: the stored tag itself, or null */
    public NBTBase func_74781_a(String key) {
        return tagMap.get(key);
    }

    /** setBoolean: stored as a byte */
    public void func_74757_a(String key, boolean value) {
        func_74774_a(key, (byte) (value ? 1 : 0));
    }

    private NBTPrimitive number(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTPrimitive ? (NBTPrimitive) tag : null;
    }

    /** getByte: 0 when missing or not a number; so for the other number getters. */
    public byte func_74771_c(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0 : (byte) n.longValue();
    }

    /** getShort */
    public short func_74765_d(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0 : (short) n.longValue();
    }

    /** getInteger */
    public int func_74762_e(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0 : (int) n.longValue();
    }

    /** getLong */
    public long func_74763_f(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0L : n.longValue();
    }

    /** getDouble */
    public double func_74769_h(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0.0 : n.doubleValue();
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    /** getString: "" when missing or not a string */
    public String func_74779_i(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).data : "";
    }

    /** getIntArray: an empty array when missing */
    public int[] func_74759_k(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTTagIntArray ? ((NBTTagIntArray) tag).data : new int[0];
    }

    /** getCompoundTag: the stored compound, or a new empty one (not stored) */
    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** getTagList: the stored list if its elements have type `type` (or it is empty), else a new empty one */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tagMap.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.tagType == type || list.tags.isEmpty()) return list;
        }
        return new NBTTagList();
    }

    @Override
    public byte func_74732_a() {
        return 10;
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            copy.tagMap.put(e.getKey(), e.getValue().func_74737_b());
        }
        return copy;
    }

    @Override
    CompoundBinaryTag toAdventure() {
        CompoundBinaryTag.Builder builder = CompoundBinaryTag.builder();
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            builder.put(e.getKey(), e.getValue().toAdventure());
        }
        return builder.build();
    }

    @Override
    public String toString() {
        try {
            return TagStringIO.get().asString(toAdventure());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && tagMap.equals(((NBTTagCompound) o).tagMap);
    }

    @Override
    public int hashCode() {
        return tagMap.hashCode();
    }
}
