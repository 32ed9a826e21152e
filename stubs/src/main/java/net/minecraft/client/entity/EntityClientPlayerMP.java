// Stand-in for Minecraft's client-side player (host program not available from a registry): only what the mod calls.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

/** The client's copy of the integrated server's player: same profile, and the very same inventory object. */
public class EntityClientPlayerMP extends EntityPlayer {
    public EntityClientPlayerMP(World clientWorld, EntityPlayerMP serverPlayer) {
        super(clientWorld, serverPlayer.func_146103_bH());
        this.field_71071_by = serverPlayer.field_71071_by;
    }
}
