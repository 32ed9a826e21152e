// Stand-in for Minecraft's skeleton (host program not available from a registry): only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntitySkeleton extends EntityLivingBase {
    public EntitySkeleton(World world) {
        super(world);
    }
}
