// Stand-in for Forge's Constants (host program not available from a registry): only what the mod calls.
package net.minecraftforge.common.util;

public class Constants {
    /** NBT tag type ids. */
    public static class NBT {
        public static final int TAG_COMPOUND = 10;
    }
}
