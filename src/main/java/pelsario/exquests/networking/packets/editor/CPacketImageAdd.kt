/*
 * Sends a category id and a whole image, encoded as an NBT tag, to the server, where handle queues
 * an ImageAddAction that adds the image to that category.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.data.Image
import pelsario.exquests.networking.packets.BasePacket

class CPacketImageAdd: BasePacket<CPacketImageAdd> {

	var categoryID: Int = 0
	var image: Image? = null

	constructor()

	constructor(categoryID: Int = 0, image: Image? = null) {
		this.categoryID = categoryID
		this.image = image
	}

	override fun handle(ctx: MessageContext) {
		if (ctx.side.isServer) Actions.Server.queue(ImageAddAction(this, ctx))
	}

	override fun fromBytes(buf: ByteBuf) {
		categoryID = buf.readInt()
		// A fresh Image is always built from the tag, so after decoding image is non-null and the
		// action's !! holds.
		image = Image()
		image!!.fromNbt(buf.readTag())
	}

	override fun toBytes(buf: ByteBuf) {
		buf.writeInt(categoryID)
		// image must be set before sending, because toBytes dereferences it with !!.
		buf.writeTag(image!!.toNbt(NBTTagCompound()))
	}
}
