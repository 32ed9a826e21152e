// Stand-in for Minecraft's command manager (host program not available from a registry): only what the mod calls.
package net.minecraft.command;

public interface ICommandManager {
    /** executeCommand: runs a command line as the sender; 1 when a command ran, else 0. */
    int func_71556_a(ICommandSender sender, String commandLine);
}
