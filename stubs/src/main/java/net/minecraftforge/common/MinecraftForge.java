// Stand-in for Forge's MinecraftForge (host program not available from a registry): only what the mod calls.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    /** Forge's own bus (GUI and entity events); FML's tick, input and player events go on FMLCommonHandler.bus(). */
    public static final EventBus EVENT_BUS = new EventBus();
}
