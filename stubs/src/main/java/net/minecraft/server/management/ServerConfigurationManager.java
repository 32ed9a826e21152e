// Stand-in for Minecraft's server player list (host program not available from a registry): only what the mod calls.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class ServerConfigurationManager {
    /** playerEntityList: the players online. */
    public final List<EntityPlayerMP> field_72404_b = new ArrayList<EntityPlayerMP>();
}
