/*
 * Sends an edited image as an NBT tag, together with its category id, to the server. There,
 * ImageChangeAction copies it onto the stored image that has the same id. saveAndSync tells the
 * server whether to save and resync quest data afterwards.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.data.Image
import pelsario.exquests.networking.packets.BasePacket

class CPacketImageChange: BasePacket<CPacketImageChange> {

	var categoryID: Int = 0
	var image: Image? = null
	/**
	 * When false, the server applies the change in memory only and skips saving and syncing.
	 */
	var saveAndSync: Boolean = true

	constructor()

	constructor(categoryID: Int = 0, image: Image? = null, saveAndSync: Boolean = true) {
		this.categoryID = categoryID
		this.image = image
		this.saveAndSync = saveAndSync
	}

	override fun handle(ctx: MessageContext) {
		if (ctx.side.isServer) Actions.Server.queue(ImageChangeAction(this, ctx))
	}

	override fun fromBytes(buf: ByteBuf) {
		categoryID = buf.readInt()
		// The boolean sits between the id and the tag on the wire, matching the order used in
		// toBytes.
		saveAndSync = buf.readBoolean()
		image = Image()
		image!!.fromNbt(buf.readTag())
	}

	override fun toBytes(buf: ByteBuf) {
		buf.writeInt(categoryID)
		buf.writeBoolean(saveAndSync)
		buf.writeTag(image!!.toNbt(NBTTagCompound()))
	}
}
