/*
 * Applies a received quest edit on the server, but only for editors. It serializes the packet's
 * quest back to NBT and loads that tag into the existing quest with the same ID in the given
 * category.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.server.ServerUtils

internal class QuestChangeAction(private val packet: CPacketQuestChange, private val ctx: MessageContext): () -> Unit
{
    override fun invoke()
    {
        val player = ctx.serverHandler.field_147369_b

        if (PlayerData.getOrLoad(player).isEditor)
        {
            val quest = packet.quest!!
            val tag = quest.toNbt(NBTTagCompound())

            // A missing category or quest leaves the data unchanged, yet player data is still
            // updated below.
            QuestsData.INSTANCE.getCategory(packet.categoryID)?.getQuest(quest.id)?.fromNbt(tag)

            if (packet.saveAndSync)
            {
                QuestsData.save()
                QuestsData.syncForAll()
            }

            ServerUtils.updatePlayerDataAll()
        }
    }
}
