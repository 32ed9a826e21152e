// Stand-in for FML's mod loader (host program not available from a registry): only what the mod calls.
package cpw.mods.fml.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.server.MinecraftServer;

/** Loads mod classes as FML does and hands them the lifecycle events (stand-in: all in one thread). */
public class Loader {
    private static final Loader INSTANCE = new Loader();

    private static final class ModEntry {
        final String modid;
        final Class<?> type;
        final Object instance;

        ModEntry(String modid, Class<?> type, Object instance) {
            this.modid = modid;
            this.type = type;
            this.instance = instance;
        }
    }

    private final List<ModEntry> mods = new ArrayList<ModEntry>();
    private Side side = Side.CLIENT;
    private String activeModId;

    public static Loader instance() {
        return INSTANCE;
    }

    /**
     * Reads @Mod, takes the instance from a static @Mod.InstanceFactory method, else a Kotlin object's
     * INSTANCE, else a new one; sets each @SidedProxy field to a new instance of the side's class.
     */
    public Object loadMod(String modClass, Side side) {
        this.side = side;
        try {
            Class<?> type = Class.forName(modClass);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) throw new IllegalArgumentException(modClass + " has no @Mod");
            activeModId = mod.modid();
            try {
                Object instance = findInstance(type);
                for (Field field : type.getDeclaredFields()) {
                    SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                    if (proxy == null) continue;
                    String proxyClass = side.isClient() ? proxy.clientSide() : proxy.serverSide();
                    field.setAccessible(true);
                    field.set(Modifier.isStatic(field.getModifiers()) ? null : instance, newInstance(Class.forName(proxyClass)));
                }
                mods.add(new ModEntry(mod.modid(), type, instance));
                return instance;
            } finally {
                activeModId = null;
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("could not load mod " + modClass, unwrap(e));
        }
    }

    private static Object findInstance(Class<?> type) throws ReflectiveOperationException {
        for (Method m : type.getDeclaredMethods()) {
            if (m.isAnnotationPresent(Mod.InstanceFactory.class) && Modifier.isStatic(m.getModifiers())
                    && m.getParameterTypes().length == 0) {
                m.setAccessible(true);
                return m.invoke(null);
            }
        }
        try {
            Field field = type.getDeclaredField("INSTANCE");
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                field.setAccessible(true);
                return field.get(null);
            }
        } catch (NoSuchFieldException ignored) {
            // not a Kotlin object
        }
        return newInstance(type);
    }

    private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        Constructor<?> c = type.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    private static Throwable unwrap(Throwable e) {
        return e instanceof InvocationTargetException ? e.getCause() : e;
    }

    public void preInit() {
        dispatch(new FMLPreInitializationEvent(side));
    }

    public void init() {
        dispatch(new FMLInitializationEvent());
    }

    public void postInit() {
        dispatch(new FMLPostInitializationEvent());
    }

    /** Makes the server the current one, then sends FMLServerStartingEvent with the effective side SERVER. */
    public void serverStarting(MinecraftServer server) {
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        // FML itself takes the effective side from the thread the code runs on. This stub runs
        // everything on one thread, so it sets SERVER by hand for the event and puts the previous
        // side back even when a handler throws.
        Side previous = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
        try {
            dispatch(new FMLServerStartingEvent(server));
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(previous);
        }
    }

    public void serverStopping() {
        Side previous = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
        try {
            dispatch(new FMLServerStoppingEvent());
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(previous);
        }
    }

    /** Stand-in only: the modid of the mod whose code the Loader is running ("minecraft" when none). */
    public String activeModId() {
        return activeModId == null ? "minecraft" : activeModId;
    }

    private void dispatch(Object event) {
        for (ModEntry mod : mods) {
            activeModId = mod.modid;
            try {
                for (Method m : mod.type.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes().length == 1
                            && m.getParameterTypes()[0] == event.getClass()) {
                        m.setAccessible(true);
                        m.invoke(Modifier.isStatic(m.getModifiers()) ? null : mod.instance, event);
                    }
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } finally {
                activeModId = null;
            }
        }
    }
}
