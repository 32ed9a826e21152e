// Stand-in for LWJGL's OpenGL 1.2 bindings (host program not available from a registry): only what the mod calls.
package org.lwjgl.opengl;

public final class GL12 {
    public static final int GL_RESCALE_NORMAL = 0x803A;

    private GL12() {
    }
}
