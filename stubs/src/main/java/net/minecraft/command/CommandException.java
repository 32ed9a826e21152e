// Stand-in for Minecraft's command failure (host program not available from a registry): only what the mod calls.
package net.minecraft.command;

public class CommandException extends RuntimeException {
    private final Object[] args;

    public CommandException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    /** getErrorOjbects: the values for the message's placeholders. */
    public Object[] func_74844_a() {
        return args;
    }
}
