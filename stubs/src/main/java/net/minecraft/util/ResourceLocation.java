// Stand-in for Minecraft's ResourceLocation (host program not available from a registry): only what the mod calls.
package net.minecraft.util;

/** A resource name: domain and path, written "domain:path"; the domain defaults to "minecraft". */
public class ResourceLocation {
    private final String resourceDomain;
    private final String resourcePath;

    public ResourceLocation(String domain, String path) {
        if (path == null) {
            throw new NullPointerException("path");
        }
        // This stub lowercases a domain passed to the two-argument constructor, whereas
        // Minecraft's keeps it as given and lowercases only in the one-string form.
        this.resourceDomain = domain == null || domain.isEmpty() ? "minecraft" : domain.toLowerCase();
        this.resourcePath = path;
    }

    public ResourceLocation(String location) {
        this(domainOf(location), pathOf(location));
    }

    private static String domainOf(String location) {
        int colon = location.indexOf(':');
        return colon >= 0 ? location.substring(0, colon) : null;
    }

    private static String pathOf(String location) {
        int colon = location.indexOf(':');
        return colon >= 0 ? location.substring(colon + 1) : location;
    }

    /** getResourcePath */
    public String func_110623_a() {
        return resourcePath;
    }

    /** getResourceDomain */
    public String func_110624_b() {
        return resourceDomain;
    }

    @Override
    public String toString() {
        return resourceDomain + ":" + resourcePath;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourceLocation)) {
            return false;
        }
        ResourceLocation that = (ResourceLocation) other;
        return resourceDomain.equals(that.resourceDomain) && resourcePath.equals(that.resourcePath);
    }

    @Override
    public int hashCode() {
        return 31 * resourceDomain.hashCode() + resourcePath.hashCode();
    }
}
