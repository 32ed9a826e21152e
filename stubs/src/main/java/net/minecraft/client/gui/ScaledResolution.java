// Stand-in for Minecraft's ScaledResolution (host program not available from a registry): only what the mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/**
 * The GUI's coordinate space for a display: the scale factor is the largest whole factor that
 * keeps at least 320 x 240 GUI pixels (at least 1); the scaled size is the display size divided by
 * it, rounded up.
 */
public class ScaledResolution {
    private final int scaledWidth;
    private final int scaledHeight;
    private final int scaleFactor;

    public ScaledResolution(Minecraft mc, int displayWidth, int displayHeight) {
        int factor = 1;
        while (displayWidth / (factor + 1) >= 320 && displayHeight / (factor + 1) >= 240) {
            factor++;
        }
        this.scaleFactor = factor;
        this.scaledWidth = (displayWidth + factor - 1) / factor;
        this.scaledHeight = (displayHeight + factor - 1) / factor;
    }

    /** getScaledWidth */
    public int func_78326_a() {
        return scaledWidth;
    }

    /** getScaledHeight */
    public int func_78328_b() {
        return scaledHeight;
    }

    /** getScaleFactor */
    public int func_78325_e() {
        return scaleFactor;
    }
}
