// Stand-in for Minecraft's wrong command usage failure (host program not available from a registry): only what the mod calls.
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String message, Object... args) {
        super(message, args);
    }
}
