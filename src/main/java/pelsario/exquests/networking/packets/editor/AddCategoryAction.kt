/*
 * Adds the category carried by a CPacketCategoryAdd to QuestsData, then calls
 * ServerUtils.updatePlayerDataAll; a request from a player whose PlayerData is not marked editor
 * changes nothing.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.server.ServerUtils

class AddCategoryAction(private val packet: CPacketCategoryAdd, private val ctx: MessageContext): () -> Unit {
    override fun invoke() {
        val player = ctx.serverHandler.field_147369_b
        if (PlayerData.getOrLoad(player).isEditor) {
            QuestsData.INSTANCE.addCategory(packet.category!!)
            ServerUtils.updatePlayerDataAll()
        }
    }
}
