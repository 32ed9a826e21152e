/*
 * Runs the mod's operator command, dispatching on its first argument. editor flips the flag in a
 * player's stored data, saves it, syncs it to that player and reports the new state to the sender.
 * visit loads a named player's data and sends it to the sender, followed by a request to open a
 * screen. Any other first argument, or none, throws the usage error.
 */
package pelsario.exquests.server

import java.nio.file.Files
import net.minecraft.command.CommandBase
import net.minecraft.command.ICommandSender
import net.minecraft.command.WrongUsageException
import net.minecraft.util.ChatComponentText
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.SPacketOpenGui
import pelsario.exquests.networking.packets.SPacketSyncPlayerData

/**
 * "/exquests editor [player]" toggles editor mode (the sender's by default); "/exquests visit
 * <player>" opens that player's progress read-only for the sender. Operators only.
 */
object CommandQuests : CommandBase() {
    override fun func_71517_b() = "exquests"

    override fun func_71518_a(sender: ICommandSender) = "/exquests editor [player] | /exquests visit <player>"

    override fun func_82362_a() = 2

    override fun func_71515_b(sender: ICommandSender, args: Array<String>) {
        when (args.getOrNull(0)) {
            "editor" -> {
                // With a second argument the named player is toggled, otherwise the sender.
                val player = if (args.size > 1) func_82359_c(sender, args[1]) else func_71521_c(sender)
                val data = PlayerData.getOrLoad(player)
                data.isEditor = !data.isEditor
                // Saved before syncing, so the stored data and the client's copy agree.
                PlayerData.save(player, data)
                data.sync(player)
                sender.func_145747_a(ChatComponentText("Editor mode for ${player.func_70005_c_()}: ${if (data.isEditor) "on" else "off"}"))
            }
            "visit" -> {
                val name = args.getOrNull(1) ?: throw WrongUsageException(func_71518_a(sender))
                // Saved progress, or else an online player's; func_82359_c throws for anyone else.
                if (!Files.exists(PlayerData.getPath(name))) func_82359_c(sender, name)
                val visitor = func_71521_c(sender)
                // The progress is sent ahead of the screen-open request.
                PacketSystem.sendTo(visitor, SPacketSyncPlayerData(PlayerData.getOrLoad(name), true))
                PacketSystem.sendTo(visitor, SPacketOpenGui(1))
            }
            else -> throw WrongUsageException(func_71518_a(sender))
        }
    }
}
