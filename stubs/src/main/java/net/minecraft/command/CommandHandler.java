// Stand-in for Minecraft's command handler (host program not available from a registry): only what the mod calls.
package net.minecraft.command;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

/** Runs registered commands by name or alias; any other command line is printed as "[server] command: ...". */
public class CommandHandler implements ICommandManager {
    private final Map<String, ICommand> commands = new LinkedHashMap<String, ICommand>();

    /** registerCommand: under its name and each alias. */
    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        if (command.func_71514_a() != null) {
            for (Object alias : command.func_71514_a()) {
                String name = String.valueOf(alias);
                if (!commands.containsKey(name)) commands.put(name, command);
            }
        }
        return command;
    }

    @Override
    public int func_71556_a(ICommandSender sender, String commandLine) {
        String line = commandLine.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] words = line.split(" ");
        ICommand command = commands.get(words[0]);
        if (command == null) {
            // Unlike Minecraft, which sends the sender a red "command not found" chat message,
            // this stub only writes unknown command lines to standard output and tells the sender
            // nothing.
            System.out.println("[server] command: " + line);
            return 0;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (!command.func_71519_b(sender)) {
            sendError(sender, "/" + words[0] + " needs a higher permission level");
            return 0;
        }
        try {
            command.func_71515_b(sender, args);
            return 1;
        } catch (WrongUsageException e) {
            sendError(sender, "Usage: " + format(e));
        } catch (CommandException e) {
            sendError(sender, format(e));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(sender, "/" + words[0] + " failed: " + e);
        }
        return 0;
    }

    /**
     * Minecraft treats a failure's message as a translation key, filled in with its values; here
     * it is formatted as plain text with String.format instead.
     */
    private static String format(CommandException e) {
        Object[] args = e.func_74844_a();
        if (args == null || args.length == 0) return e.getMessage();
        try {
            return String.format(e.getMessage(), args);
        } catch (IllegalFormatException ignored) {
            return e.getMessage() + " " + Arrays.toString(args);
        }
    }

    private static void sendError(ICommandSender sender, String message) {
        sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + message));
    }
}
