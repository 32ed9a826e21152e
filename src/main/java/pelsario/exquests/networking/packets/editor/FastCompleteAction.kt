/*
 * Runs later on the server from the action queue. It looks up the sending player's data and, only
 * if that player is an editor, passes the packet's type and ids on to ServerUtils.fastProgress.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import net.minecraft.entity.player.EntityPlayerMP
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.server.ServerUtils

internal class FastCompleteAction(
	private val packet: CPacketFastComplete, private val ctx: MessageContext): () -> Unit  {

	override fun invoke() {
		val player: EntityPlayerMP = ctx.serverHandler.field_147369_b

		PlayerData.getOrLoad(player).let {
			// Players who are not editors are ignored, with no reply.
			if (it.isEditor) {
				ServerUtils.fastProgress(player, packet.type, packet.categoryID, packet.questID, packet.taskID)
			}
		}
	}

}
