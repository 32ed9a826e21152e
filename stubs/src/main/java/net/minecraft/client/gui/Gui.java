// Stand-in for Minecraft's Gui (host program not available from a registry): only what the mod calls.
package net.minecraft.client.gui;

/** Base of the drawing helpers; shapes and textures are not drawn (there is no GL context). */
public class Gui {

    /** drawHorizontalLine */
    public void func_73730_a(int startX, int endX, int y, int color) {
    }

    /** drawVerticalLine */
    public void func_73728_b(int x, int startY, int endY, int color) {
    }

    /** drawTexturedModalRect */
    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
    }
}
