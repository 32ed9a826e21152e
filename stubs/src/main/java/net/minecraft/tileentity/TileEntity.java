// Stand-in for Minecraft's block entity (host program not available from a registry): only what the mod calls.
package net.minecraft.tileentity;

public class TileEntity {
    /** xCoord, yCoord, zCoord */
    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;
}
