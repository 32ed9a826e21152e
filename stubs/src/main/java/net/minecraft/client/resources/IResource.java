// Stand-in for Minecraft's IResource (host program not available from a registry): only what the mod calls.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;

public interface IResource {
    /** getInputStream */
    InputStream func_110527_b() throws IOException;
}
