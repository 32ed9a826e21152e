// Stand-in for Minecraft's chat component (host program not available from a registry): only what the mod calls.
package net.minecraft.util;

public interface IChatComponent {
    /** getFormattedText */
    String func_150254_d();
}
