// Stand-in for Minecraft's unknown player failure (host program not available from a registry): only what the mod calls.
package net.minecraft.command;

public class PlayerNotFoundException extends CommandException {
    public PlayerNotFoundException(String message, Object... args) {
        super(message, args);
    }
}
