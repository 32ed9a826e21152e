// Stand-in for Minecraft's damage source (host program not available from a registry): only what the mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource(player);
    }

    /** getEntity: the entity behind the damage, null for damage without one. */
    public Entity func_76346_g() {
        return null;
    }
}
