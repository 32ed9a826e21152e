// Stand-in for Bukkit's Server (host program not available from a registry): only what the mod calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public interface Server {
    CommandSender getConsoleSender();

    Player getPlayer(String name);

    boolean dispatchCommand(CommandSender sender, String commandLine);
}
