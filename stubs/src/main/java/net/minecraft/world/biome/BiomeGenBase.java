// Stand-in for Minecraft's biomes (host program not available from a registry): only what the mod calls.
package net.minecraft.world.biome;

public class BiomeGenBase {
    private static final BiomeGenBase[] BIOMES = new BiomeGenBase[256];

    static {
        new BiomeGenBase(0, "Ocean");
        new BiomeGenBase(1, "Plains");
        new BiomeGenBase(2, "Desert");
        new BiomeGenBase(3, "Extreme Hills");
        new BiomeGenBase(4, "Forest");
        new BiomeGenBase(5, "Taiga");
        new BiomeGenBase(6, "Swampland");
        new BiomeGenBase(7, "River");
        new BiomeGenBase(8, "Hell");
        new BiomeGenBase(9, "Sky");
    }

    /** biomeName */
    public String field_76791_y;

    public BiomeGenBase(int id, String name) {
        this.field_76791_y = name;
        BIOMES[id] = this;
    }

    /** getBiomeGenArray: 256 places by id, null where no biome is. */
    public static BiomeGenBase[] func_150565_n() {
        return BIOMES;
    }
}
