// Stand-in for Minecraft's NBT tag base (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import java.io.IOException;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.ByteArrayBinaryTag;
import net.kyori.adventure.nbt.ByteBinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.DoubleBinaryTag;
import net.kyori.adventure.nbt.FloatBinaryTag;
import net.kyori.adventure.nbt.IntArrayBinaryTag;
import net.kyori.adventure.nbt.IntBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.kyori.adventure.nbt.LongBinaryTag;
import net.kyori.adventure.nbt.NumberBinaryTag;
import net.kyori.adventure.nbt.ShortBinaryTag;
import net.kyori.adventure.nbt.StringBinaryTag;
import net.kyori.adventure.nbt.TagStringIO;

public abstract class NBTBase {

    /** The tag's type id (1 byte ... 11 int array). */
    public abstract byte func_74732_a();

    /** A deep copy. */
    public abstract NBTBase func_74737_b();

    /** The same tag as an adventure-nbt tag (for the binary and text forms). */
    abstract BinaryTag toAdventure();

    /** The text form JsonToNBT reads back. */
    @Override
    public String toString() {
        try {
            String s = TagStringIO.get().asString(CompoundBinaryTag.builder().put("v", toAdventure()).build());
            return s.substring("{v:".length(), s.length() - 1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static NBTBase fromAdventure(BinaryTag tag) {
        switch (tag.type().id()) {
            case 1: return new NBTTagByte(((ByteBinaryTag) tag).value());
            case 2: return new NBTTagShort(((ShortBinaryTag) tag).value());
            case 3: return new NBTTagInt(((IntBinaryTag) tag).value());
            case 4: return new NBTTagLong(((LongBinaryTag) tag).value());
            case 5: return new NBTTagFloat(((FloatBinaryTag) tag).value());
            case 6: return new NBTTagDouble(((DoubleBinaryTag) tag).value());
            case 7: return new NBTTagByteArray(((ByteArrayBinaryTag) tag).value());
            case 8: return new NBTTagString(((StringBinaryTag) tag).value());
            case 9: {
                NBTTagList list = new NBTTagList();
                for (BinaryTag element : (ListBinaryTag) tag) {
                    list.func_74742_a(fromAdventure(element));
                }
                return list;
            }
            case 10: {
                CompoundBinaryTag compound = (CompoundBinaryTag) tag;
                NBTTagCompound result = new NBTTagCompound();
                for (String key : compound.keySet()) {
                    result.func_74782_a(key, fromAdventure(compound.get(key)));
                }
                return result;
            }
            case 11: return new NBTTagIntArray(((IntArrayBinaryTag) tag).value());
            // Any tag type id outside 1 to 11 throws here instead of being converted,
            // adventure-nbt's long array tag among them.
            default: throw new IllegalArgumentException("NBT tag type not in 1.7.10: " + tag.type().id());
        }
    }

    /** Numeric tags, each held as its adventure-nbt tag: the compound's number getters read any of them. */
    public abstract static class NBTPrimitive extends NBTBase {
        private final NumberBinaryTag tag;

        NBTPrimitive(NumberBinaryTag tag) {
            this.tag = tag;
        }

        @Override
        public byte func_74732_a() {
            return tag.type().id();
        }

        @Override
        public NBTBase func_74737_b() {
            return fromAdventure(tag);
        }

        @Override
        BinaryTag toAdventure() {
            return tag;
        }

        long longValue() {
            return tag.longValue();
        }

        double doubleValue() {
            return tag.doubleValue();
        }

        @Override
        public boolean equals(Object o) {
            return o != null && o.getClass() == getClass() && tag.equals(((NBTPrimitive) o).tag);
        }

        @Override
        public int hashCode() {
            return tag.hashCode();
        }
    }
}
