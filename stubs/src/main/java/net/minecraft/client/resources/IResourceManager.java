// Stand-in for Minecraft's IResourceManager (host program not available from a registry): only what the mod calls.
package net.minecraft.client.resources;

import java.io.IOException;
import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
    /** getResource: java.io.FileNotFoundException when there is no such resource. */
    IResource func_110536_a(ResourceLocation location) throws IOException;
}
