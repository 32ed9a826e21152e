// Stand-in for Minecraft's TextureManager (host program not available from a registry): only what the mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /** bindTexture: no GL context, so nothing is loaded or bound. */
    public void func_110577_a(ResourceLocation location) {
    }
}
