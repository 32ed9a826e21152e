// Stand-in for Minecraft's NBT stream and file tools (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

public class CompressedStreamTools {

    /** readCompressed: a GZip'd named compound; closes the stream. */
    public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
        try {
            return (NBTTagCompound) NBTBase.fromAdventure(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP));
        } finally {
            in.close();
        }
    }

    /** writeCompressed: closes the stream. */
    public static void func_74799_a(NBTTagCompound tag, OutputStream out) throws IOException {
        try {
            BinaryTagIO.writer().write(tag.toAdventure(), out, BinaryTagIO.Compression.GZIP);
        } finally {
            out.close();
        }
    }

    /** Stand-in only (used by ByteBufUtils): an uncompressed named compound. */
    public static void writeStandIn(NBTTagCompound tag, DataOutput out) throws IOException {
        BinaryTagIO.writer().write(tag.toAdventure(), out);
    }

    /** Stand-in only (used by ByteBufUtils). */
    public static NBTTagCompound readStandIn(DataInput in) throws IOException {
        CompoundBinaryTag tag = BinaryTagIO.unlimitedReader().read(in);
        return (NBTTagCompound) NBTBase.fromAdventure(tag);
    }
}
