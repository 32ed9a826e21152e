// Stand-in for Bukkit's CommandSender (host program not available from a registry): only what the mod calls.
package org.bukkit.command;

public interface CommandSender {
}
