// Stand-in for Minecraft's RenderHelper (host program not available from a registry): only what the mod calls.
package net.minecraft.client.renderer;

/** Lighting switches; there is no GL context, so they do nothing. */
public class RenderHelper {
    /** disableStandardItemLighting */
    public static void func_74518_a() {
    }

    /** enableGUIStandardItemLighting */
    public static void func_74520_c() {
    }
}
