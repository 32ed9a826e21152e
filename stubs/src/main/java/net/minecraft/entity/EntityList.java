// Stand-in for Minecraft's entity list by name (host program not available from a registry): only what the mod calls.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.world.World;

public class EntityList {
    private static final Map<String, Class<? extends Entity>> STRING_TO_CLASS = new HashMap<String, Class<? extends Entity>>();
    /** classToStringMapping */
    public static final Map<Class<? extends Entity>, String> field_75626_c = new LinkedHashMap<Class<? extends Entity>, String>();

    static {
        add(EntityCreeper.class, "Creeper");
        add(EntitySkeleton.class, "Skeleton");
        add(EntityZombie.class, "Zombie");
        add(EntityPig.class, "Pig");
    }

    private static void add(Class<? extends Entity> type, String name) {
        STRING_TO_CLASS.put(name, type);
        field_75626_c.put(type, name);
    }

    /** createEntityByName: a new entity of that name in the world, or null for an unknown name. */
    public static Entity func_75620_a(String name, World world) {
        Class<? extends Entity> type = STRING_TO_CLASS.get(name);
        if (type == null) return null;
        try {
            return type.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** getEntityString: the entity's registered name, or null. */
    public static String func_75621_b(Entity entity) {
        return entity == null ? null : field_75626_c.get(entity.getClass());
    }
}
