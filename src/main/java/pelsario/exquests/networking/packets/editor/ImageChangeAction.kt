/*
 * Applies an edited image on the server, for editors only. The packet's image is re-serialized to
 * NBT and loaded into the stored image with the same id in the given category, so the existing
 * object is updated in place rather than replaced.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.data.Image
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData

internal class ImageChangeAction(
	private val packet: CPacketImageChange, private val ctx: MessageContext): () -> Unit  {

	override fun invoke() {
		val player: EntityPlayerMP = ctx.serverHandler.field_147369_b

		PlayerData.getOrLoad(player).let {
			if (it.isEditor) {
				// Turning the image into a tag first is what lets fromNbt copy its state onto the
				// stored instance.
				val newState: NBTTagCompound = packet.image!!.toNbt(NBTTagCompound())
				val category: Category? = QuestsData.INSTANCE.getCategory(packet.categoryID)

				if (category != null) {
					val image: Image? = category.getImage(packet.image!!.id)

					if (image != null) {
						image.fromNbt(newState)
					}
				}

				// Save and sync still run when the category or image was not found, as long as the
				// player is an editor and saveAndSync is true.
				if (packet.saveAndSync) {
					QuestsData.save()
					QuestsData.syncForAll()
				}
			}
		}
	}

}
