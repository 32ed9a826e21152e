/*
 * Server-side handler for CPacketImageRemove. For an editor, it finds the category, then the image
 * by id, and removes that image object from the category; a missing category or image id makes it
 * do nothing.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import net.minecraft.entity.player.EntityPlayerMP
import pelsario.exquests.data.Image
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData

internal class ImageRemoveAction(
	private val packet: CPacketImageRemove, private val ctx: MessageContext): () -> Unit  {

	override fun invoke() {
		val player: EntityPlayerMP = ctx.serverHandler.field_147369_b

		PlayerData.getOrLoad(player).let {
			if (it.isEditor) {
				val category: Category? = QuestsData.INSTANCE.getCategory(packet.categoryID)

				if (category != null) {
					// The id is resolved to an Image first so that removeImage receives the stored
					// instance.
					val image: Image? = category.getImage(packet.imageID)

					if (image != null) {
						category.removeImage(image)
					}
				}
			}
		}
	}

}
