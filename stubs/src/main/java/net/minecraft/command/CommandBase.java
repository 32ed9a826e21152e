// Stand-in for Minecraft's command base class (host program not available from a registry): only what the mod calls.
package net.minecraft.command;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements ICommand {
    /** getRequiredPermissionLevel */
    public int func_82362_a() {
        return 4;
    }

    /** The sender's permission level must reach func_82362_a(). */
    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List func_71514_a() {
        return null;
    }

    /** getCommandSenderAsPlayer: the sender, when it is a player. */
    public static EntityPlayerMP func_71521_c(ICommandSender sender) {
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        throw new PlayerNotFoundException("The sender is not a player: name one");
    }

    /** getPlayer: the online player of that name, in any case. */
    public static EntityPlayerMP func_82359_c(ICommandSender sender, String name) {
        for (EntityPlayerMP player : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
            if (player.func_70005_c_().equalsIgnoreCase(name)) return player;
        }
        throw new PlayerNotFoundException("No player named " + name + " is online");
    }
}
