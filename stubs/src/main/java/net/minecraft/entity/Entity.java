// Stand-in for Minecraft's entity (host program not available from a registry): only what the mod calls.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class Entity {
    /** worldObj */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    /** dimension */
    public int field_71093_bK;

    public Entity(World world) {
        this.field_70170_p = world;
        if (world != null) this.field_71093_bK = world.standInDimension;
    }

    /** getCommandSenderName: the entity's name in EntityList, or "generic". */
    public String func_70005_c_() {
        String name = EntityList.func_75621_b(this);
        return name != null ? name : "generic";
    }
}
