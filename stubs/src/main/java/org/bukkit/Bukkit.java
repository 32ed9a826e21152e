// Stand-in for Bukkit's entry point (host program not available from a registry): only what the mod calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** A Forge server without Bukkit: there is no Bukkit server. */
public final class Bukkit {
    private static Server server = null;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }
}
