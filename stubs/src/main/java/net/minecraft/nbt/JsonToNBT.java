// Stand-in for Minecraft's NBT text parser (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

import java.io.IOException;

import net.kyori.adventure.nbt.TagStringIO;

public class JsonToNBT {

    /** Parses the text form that NBTBase.toString() gives (any tag type) back into a tag. */
    public static NBTBase func_150315_a(String text) throws NBTException {
        if (text == null) throw new NBTException("no NBT text");
        try {
            return NBTBase.fromAdventure(TagStringIO.get().asCompound("{v:" + text.trim() + "}").get("v"));
        } catch (IOException e) {
            throw new NBTException(e.getMessage() + ": " + text);
        } catch (RuntimeException e) {
            throw new NBTException(e + ": " + text);
        }
    }
}
