// Stand-in for Bukkit's Player (host program not available from a registry): only what the mod calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
