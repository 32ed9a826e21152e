/*
 * Deletes a category for editor players: each quest in it is removed through the category's
 * removeQuest, then the category leaves QuestsData and player data is refreshed; an unknown id
 * does nothing.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.server.ServerUtils

class RemoveCategoryAction(private val packet: CPacketCategoryRemove, private val ctx: MessageContext) : () -> Unit {
    override fun invoke() {
        val player = ctx.serverHandler.field_147369_b
        if (PlayerData.getOrLoad(player).isEditor) {
            val cat = QuestsData.INSTANCE.getCategory(packet.categoryID)
            if (cat != null) {
                cat.quests.values.forEach { cat.removeQuest(it, false) }
                QuestsData.INSTANCE.removeCategory(cat)
                ServerUtils.updatePlayerDataAll()
            }
        }
    }
}
