// Stand-in for Minecraft's TextureUtil (host program not available from a registry): only what the mod calls.
package net.minecraft.client.renderer.texture;

/** Hands out texture names; the pixels go nowhere (there is no GL context). */
public class TextureUtil {
    private static int lastTextureId;

    /** glGenTextures: a new texture name each call. */
    public static synchronized int func_110996_a() {
        return ++lastTextureId;
    }

    /** allocateTexture */
    public static void func_110991_a(int textureId, int width, int height) {
    }

    /** uploadTexture */
    public static void func_110988_a(int textureId, int[] pixels, int width, int height) {
    }
}
