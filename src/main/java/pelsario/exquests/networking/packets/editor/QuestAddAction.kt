/*
 * Runs on the server for CPacketQuestAdd: an editor's quest is added to the category with the
 * given id, and then player data is updated for all players.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import net.minecraft.entity.player.EntityPlayerMP
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.server.ServerUtils

internal class QuestAddAction(
	private val packet: CPacketQuestAdd, private val ctx: MessageContext): () -> Unit  {

	override fun invoke() {
		val player: EntityPlayerMP = ctx.serverHandler.field_147369_b

		PlayerData.getOrLoad(player).let {
			if (it.isEditor) {
				val quest: Quest = packet.quest!!
				// If no category has that id, the ?. skips addQuest, but updatePlayerDataAll still
				// runs.
				QuestsData.INSTANCE.getCategory(packet.categoryID)?.addQuest(quest)
				ServerUtils.updatePlayerDataAll()
			}
		}
	}

}
