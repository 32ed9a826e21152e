// Stand-in for Minecraft's command sender (host program not available from a registry): only what the mod calls.
package net.minecraft.command;

import net.minecraft.util.IChatComponent;

public interface ICommandSender {
    /** getCommandSenderName */
    String func_70005_c_();

    /** addChatMessage */
    void func_145747_a(IChatComponent message);

    /** canCommandSenderUseCommand: may this sender run a command needing this permission level? */
    boolean func_70003_b(int permissionLevel, String commandName);
}
