/*
 * Applies an editor's category edit on the server: the stored category with the packet's id takes
 * the packet's values through fromCategory, then QuestsData is saved and synced.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.server.ServerUtils

class ChangeCategoryAction(private val packet: CPacketCategoryChange, private val ctx: MessageContext) : () -> Unit {
    override fun invoke() {
        val player = ctx.serverHandler.field_147369_b
        if (PlayerData.getOrLoad(player).isEditor) {
            val category = packet.category!!
            // An unknown id gives null, so nothing is copied, but the save, sync and refresh below
            // still run.
            QuestsData.INSTANCE.getCategory(category.id)?.fromCategory(category)
            QuestsData.save()
            QuestsData.syncForAll(category)
            ServerUtils.updatePlayerDataAll()
        }
    }
}
