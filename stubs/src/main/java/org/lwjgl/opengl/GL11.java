// Stand-in for LWJGL's OpenGL 1.1 bindings (host program not available from a registry): only what the mod calls.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * There is no GL context: every call does nothing, except that the model-view matrix is kept as a
 * translation plus a scale (rotation is ignored), so that FontRenderer can record where text lands
 * in GUI coordinates.
 */
public final class GL11 {
    public static final int GL_ZERO = 0;
    public static final int GL_ONE = 1;
    public static final int GL_LINE_STRIP = 0x0003;
    public static final int GL_TRIANGLE_STRIP = 0x0005;
    public static final int GL_QUADS = 0x0007;
    public static final int GL_DEPTH_BUFFER_BIT = 0x0100;
    public static final int GL_SRC_COLOR = 0x0300;
    public static final int GL_ONE_MINUS_SRC_COLOR = 0x0301;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
    public static final int GL_DST_ALPHA = 0x0304;
    public static final int GL_ONE_MINUS_DST_ALPHA = 0x0305;
    public static final int GL_DST_COLOR = 0x0306;
    public static final int GL_ONE_MINUS_DST_COLOR = 0x0307;
    public static final int GL_SRC_ALPHA_SATURATE = 0x0308;
    public static final int GL_LINE_SMOOTH = 0x0B20;
    public static final int GL_LIGHTING = 0x0B50;
    public static final int GL_COLOR_MATERIAL = 0x0B57;
    public static final int GL_DEPTH_TEST = 0x0B71;
    public static final int GL_ALPHA_TEST = 0x0BC0;
    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_SCISSOR_TEST = 0x0C11;
    public static final int GL_LINE_SMOOTH_HINT = 0x0C52;
    public static final int GL_TEXTURE_2D = 0x0DE1;
    public static final int GL_NICEST = 0x1102;
    /** Only this matrix moves text. */
    public static final int GL_MODELVIEW = 0x1700;
    public static final int GL_PROJECTION = 0x1701;
    public static final int GL_SMOOTH = 0x1D01;
    public static final int GL_ALL_ATTRIB_BITS = 0x000FFFFF;

    private static int matrixMode = GL_MODELVIEW;
    /** Current model-view matrix: x' = tx + sx * x, y' = ty + sy * y. */
    private static double tx;
    private static double ty;
    private static double sx = 1.0;
    private static double sy = 1.0;
    private static final Deque<double[]> stack = new ArrayDeque<double[]>();

    private GL11() {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glBindTexture(int target, int texture) {
    }

    public static void glBlendFunc(int sfactor, int dfactor) {
    }

    public static void glClear(int mask) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }

    public static void glDepthMask(boolean flag) {
    }

    public static void glHint(int target, int mode) {
    }

    public static void glLineWidth(float width) {
    }

    public static void glShadeModel(int mode) {
    }

    public static void glScissor(int x, int y, int width, int height) {
    }

    public static void glViewport(int x, int y, int width, int height) {
    }

    public static void glOrtho(double left, double right, double bottom, double top, double zNear, double zFar) {
    }

    public static void glPushAttrib(int mask) {
    }

    public static void glPopAttrib() {
    }

    public static void glMatrixMode(int mode) {
        matrixMode = mode;
    }

    public static void glLoadIdentity() {
        if (matrixMode == GL_MODELVIEW) {
            tx = 0.0;
            ty = 0.0;
            sx = 1.0;
            sy = 1.0;
        }
    }

    public static void glPushMatrix() {
        if (matrixMode == GL_MODELVIEW) {
            stack.push(new double[] {tx, ty, sx, sy});
        }
    }

    public static void glPopMatrix() {
        if (matrixMode == GL_MODELVIEW && !stack.isEmpty()) {
            double[] m = stack.pop();
            tx = m[0];
            ty = m[1];
            sx = m[2];
            sy = m[3];
        }
    }

    public static void glTranslated(double x, double y, double z) {
        if (matrixMode == GL_MODELVIEW) {
            tx += sx * x;
            ty += sy * y;
        }
    }

    public static void glTranslatef(float x, float y, float z) {
        glTranslated(x, y, z);
    }

    public static void glScaled(double x, double y, double z) {
        if (matrixMode == GL_MODELVIEW) {
            sx *= x;
            sy *= y;
        }
    }

    /** Rotation is not tracked (the mod rotates textures only, never text). */
    public static void glRotated(double angle, double x, double y, double z) {
    }

    // ---- stand-in only ----

    /** Starts a frame: model-view mode, identity matrix, empty matrix stack. */
    public static void standInResetMatrix() {
        matrixMode = GL_MODELVIEW;
        stack.clear();
        tx = 0.0;
        ty = 0.0;
        sx = 1.0;
        sy = 1.0;
    }

    /** Where a point drawn at local x lands in GUI coordinates under the current matrix. */
    public static double standInToGuiX(double x) {
        return tx + sx * x;
    }

    /** Where a point drawn at local y lands in GUI coordinates under the current matrix. */
    public static double standInToGuiY(double y) {
        return ty + sy * y;
    }
}
