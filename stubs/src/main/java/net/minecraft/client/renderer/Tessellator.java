// Stand-in for Minecraft's Tessellator (host program not available from a registry): only what the mod calls.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

/** Takes vertices and draws nothing (there is no GL context). */
public class Tessellator {
    /** instance */
    public static final Tessellator field_78398_a = new Tessellator();

    private int vertexCount;

    /** startDrawingQuads */
    public void func_78382_b() {
        func_78371_b(GL11.GL_QUADS);
    }

    /** startDrawing(mode) */
    public void func_78371_b(int mode) {
        vertexCount = 0;
    }

    /** setColorRGBA_F */
    public void func_78369_a(float red, float green, float blue, float alpha) {
    }

    /** addVertexWithUV */
    public void func_78374_a(double x, double y, double z, double u, double v) {
        func_78377_a(x, y, z);
    }

    /** addVertex */
    public void func_78377_a(double x, double y, double z) {
        vertexCount++;
    }

    /** draw: returns the number of vertices taken since the start. */
    public int func_78381_a() {
        int count = vertexCount;
        vertexCount = 0;
        return count;
    }
}
