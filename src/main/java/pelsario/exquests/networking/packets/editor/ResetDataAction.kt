/*
 * Runs a progress reset on the server for an editor sender, passing that sender and all five
 * packet fields unchanged to ServerUtils.resetProgress.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.server.ServerUtils

internal class ResetDataAction(private val packet: CPacketResetData, private val ctx: MessageContext): () -> Unit
{
    override fun invoke()
    {
        val player = ctx.serverHandler.field_147369_b

        // Requests from non-editors are dropped without any reply.
        if (PlayerData.getOrLoad(player).isEditor)
        {
            ServerUtils.resetProgress(player, packet.type, packet.categoryID, packet.questID, packet.taskID, packet.rewardID)
        }
    }
}
