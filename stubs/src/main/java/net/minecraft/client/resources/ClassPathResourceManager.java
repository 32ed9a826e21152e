// Stand-in for Minecraft's resource manager (host program not available from a registry): only what the mod calls.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import net.minecraft.util.ResourceLocation;

/**
 * Stand-in only: resources are the files `assets/<domain>/<path>` on the class path (the game's
 * default resource pack plus the mod's jar).
 */
public class ClassPathResourceManager implements IResourceManager {

    @Override
    public IResource func_110536_a(ResourceLocation location) throws IOException {
        final String name = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        if (find(name) == null) {
            throw new FileNotFoundException(location.toString());
        }
        return new IResource() {
            @Override
            public InputStream func_110527_b() throws IOException {
                URL url = find(name);
                if (url == null) {
                    throw new FileNotFoundException(name);
                }
                return url.openStream();
            }
        };
    }

    private static URL find(String name) {
        ClassLoader loader = ClassPathResourceManager.class.getClassLoader();
        if (loader == null) {
            loader = ClassLoader.getSystemClassLoader();
        }
        return loader.getResource(name);
    }
}
