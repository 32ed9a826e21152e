// Stand-in for Minecraft's OpenGlHelper (host program not available from a registry): only what the mod calls.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    /** glBlendFunc (separate colour and alpha factors); no GL context, does nothing. */
    public static void func_148821_a(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha) {
    }
}
