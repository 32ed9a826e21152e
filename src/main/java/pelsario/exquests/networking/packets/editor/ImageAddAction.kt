/*
 * Queued by CPacketImageAdd and run later on the server. If the sending player is an editor and
 * the category id resolves, the decoded image is added to that category; unknown category ids are
 * ignored.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import net.minecraft.entity.player.EntityPlayerMP
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData

internal class ImageAddAction(
	private val packet: CPacketImageAdd, private val ctx: MessageContext): () -> Unit  {

	override fun invoke() {
		val player: EntityPlayerMP = ctx.serverHandler.field_147369_b

		PlayerData.getOrLoad(player).let {
			if (it.isEditor) {
				val category: Category? = QuestsData.INSTANCE.getCategory(packet.categoryID)

				if (category != null) {
					// The !! relies on fromBytes always having created an image.
					category.addImage(packet.image!!)
				}
			}
		}
	}

}
