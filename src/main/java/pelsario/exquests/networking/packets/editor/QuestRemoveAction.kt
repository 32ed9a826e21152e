/*
 * Removes a quest on the server when the sender is an editor, looking up the category and then the
 * quest by the packet's IDs.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.server.ServerUtils

internal class QuestRemoveAction(private val packet: CPacketQuestRemove, private val ctx: MessageContext): () -> Unit
{
    override fun invoke()
    {
        val player = ctx.serverHandler.field_147369_b

        if (PlayerData.getOrLoad(player).isEditor)
        {
            QuestsData.INSTANCE.getCategory(packet.categoryID)?.let { cat ->
                cat.getQuest(packet.questID)?.let {
                    // Player data is refreshed only when a quest was found and removed; nothing
                    // here saves or syncs quest data.
                    cat.removeQuest(it)
                    ServerUtils.updatePlayerDataAll()
                }
            }
        }
    }
}
