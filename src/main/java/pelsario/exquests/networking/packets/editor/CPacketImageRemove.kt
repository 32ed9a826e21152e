/*
 * Asks the server to delete one image, named by its category id and image id, by queueing an
 * ImageRemoveAction. Only two ints travel, and they are read back in the order they were written.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import pelsario.exquests.networking.packets.BasePacket

class CPacketImageRemove: BasePacket<CPacketImageRemove> {

	var categoryID: Int = 0
	var imageID: Int = 0

	constructor()

	constructor(categoryID: Int = 0, imageID: Int = 0) {
		this.categoryID = categoryID
		this.imageID = imageID
	}

	override fun handle(ctx: MessageContext) {
		// Ignored unless received on the server side.
		if (ctx.side.isServer) Actions.Server.queue(ImageRemoveAction(this, ctx))
	}

	override fun fromBytes(buf: ByteBuf) {
		categoryID = buf.readInt()
		imageID = buf.readInt()
	}

	override fun toBytes(buf: ByteBuf) {
		buf.writeInt(categoryID)
		buf.writeInt(imageID)
	}
}
