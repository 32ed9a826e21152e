// Stand-in for Minecraft's world (host program not available from a registry): only what the mod calls.
package net.minecraft.world;

import net.minecraft.world.biome.BiomeGenBase;

/** One dimension; the whole of it is one biome, which the stand-in's start can change. */
public class World {
    /** Stand-in only: the dimension id (the provider's dimensionId in the game). */
    public final int standInDimension;
    private BiomeGenBase biome = BiomeGenBase.func_150565_n()[1];

    public World(int dimension) {
        this.standInDimension = dimension;
    }

    /** getBiomeGenForCoords */
    public BiomeGenBase func_72807_a(int x, int z) {
        return biome;
    }

    /** Stand-in only: the biome every position of this world is in from now on. */
    public void standInSetBiome(BiomeGenBase biome) {
        this.biome = biome;
    }
}
