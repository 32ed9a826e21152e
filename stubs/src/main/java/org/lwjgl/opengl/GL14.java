// Stand-in for LWJGL's OpenGL 1.4 bindings (host program not available from a registry): only what the mod calls.
package org.lwjgl.opengl;

public final class GL14 {
    public static final int GL_CONSTANT_COLOR = 0x8001;
    public static final int GL_ONE_MINUS_CONSTANT_COLOR = 0x8002;
    public static final int GL_CONSTANT_ALPHA = 0x8003;
    public static final int GL_ONE_MINUS_CONSTANT_ALPHA = 0x8004;

    private GL14() {
    }
}
