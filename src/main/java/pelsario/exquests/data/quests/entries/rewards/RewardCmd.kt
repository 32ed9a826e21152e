/*
 * Reward that runs a configured command for the player. apply takes the Bukkit route when
 * Bukkit.getServer() is non-null and otherwise dispatches through the player's field_71133_b. In
 * both routes %player% is replaced by the player's func_70005_c_ value, and fromServer picks
 * whether the console or server object, or the player, is the sender. toNbt and fromNbt add the
 * "cmd" and "fromServer" keys after the base reward keys.
 */
package pelsario.exquests.data.quests.entries.rewards

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import net.minecraft.command.ICommandSender
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.settings.rewards.GuiRewardCmd
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest

class RewardCmd(
    var cmd: String = "/say HI",
    var fromServer: Boolean = true
): Reward() {
    override fun apply(playerMP: EntityPlayerMP) {
        if (Bukkit.getServer() != null) {
            // When fromServer is false, the Bukkit player is looked up by the same func_70005_c_
            // value that replaces %player%.
            val sender: CommandSender = if (fromServer) Bukkit.getConsoleSender() else Bukkit.getPlayer(playerMP.func_70005_c_())
            Bukkit.getServer().dispatchCommand(
                sender,
                cmd.replace("%player%", playerMP.func_70005_c_()).removePrefix("/")
            )
        } else {
            val server = playerMP.field_71133_b
            val sender: ICommandSender = if (fromServer) server else playerMP
            server.func_71187_D().func_71556_a(
                sender,
                cmd.replace("%player%", playerMP.func_70005_c_())
            )
        }
    }

    override fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        super.toNbt(tag)
        tag.func_74778_a("cmd", cmd)
        tag.func_74757_a("fromServer", fromServer)
        return tag
    }

    override fun fromNbt(tag: NBTTagCompound) {
        super.fromNbt(tag)
        cmd = tag.func_74779_i("cmd")
        fromServer = tag.func_74767_n("fromServer")
    }

    override fun getType(): RewardType = RewardType.CMD

    override fun getIcoOverlay(player: EntityPlayer, category: Category, quest: Quest): String = ""

    override fun getHoveredText(player: EntityPlayer, category: Category, quest: Quest): MutableList<String> {
        // A blank or whitespace-only title falls back to the raw command, shown before %player% is
        // replaced.
        val txt = if (title.isNotBlank()) title else cmd
        return mutableListOf(txt)
    }

    @SideOnly(Side.CLIENT)
    override fun genContext(x: Int, y: Int, category: Category, quest: Quest) {
        PartContextMenu.Realizations.editReward(x, y, quest, this)
    }

    @SideOnly(Side.CLIENT)
    override fun getSettingGUI(category: Category, quest: Quest): Any {
        return GuiRewardCmd(category, quest, this)
    }

}
