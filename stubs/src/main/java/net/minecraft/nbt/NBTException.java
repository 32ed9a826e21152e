// Stand-in for Minecraft's NBT parse exception (host program not available from a registry): only what the mod calls.
package net.minecraft.nbt;

public class NBTException extends Exception {
    public NBTException(String message) {
        super(message);
    }
}
