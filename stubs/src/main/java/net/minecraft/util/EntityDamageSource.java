// Stand-in for Minecraft's damage source caused by an entity (host program not available from a registry): only what the mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource {
    private final Entity source;

    public EntityDamageSource(Entity source) {
        this.source = source;
    }

    @Override
    public Entity func_76346_g() {
        return source;
    }
}
