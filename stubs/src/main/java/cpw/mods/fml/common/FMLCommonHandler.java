// Stand-in for FML's common handler (host program not available from a registry): only what the mod calls.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.server.MinecraftServer;

/** One thread: the effective side is what the stand-in says it is running now (CLIENT unless set). */
public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private final EventBus bus = new EventBus();
    private Side effectiveSide = Side.CLIENT;
    private MinecraftServer server;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public EventBus bus() {
        return bus;
    }

    public Side getEffectiveSide() {
        return effectiveSide;
    }

    /** Stand-in only: sets the effective side, returning the previous one. */
    public Side setEffectiveSide(Side side) {
        Side previous = effectiveSide;
        effectiveSide = side;
        return previous;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    /** Stand-in only. */
    public void setMinecraftServerInstance(MinecraftServer server) {
        this.server = server;
    }
}
