/*
 * Carries a request to force progress on a quest, category or task to the server, where handle
 * queues a FastCompleteAction. fromBytes must read the fields in exactly the order toBytes writes
 * them: the type string, then the category, quest and task ids.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import pelsario.exquests.networking.packets.BasePacket

class CPacketFastComplete: BasePacket<CPacketFastComplete> {

	var type: String = "quest"
	var categoryID: Int = -1
	var questID: Int = -1
	var taskID: Int = -1

	constructor()

	constructor(type: String = "quest", categoryID: Int = -1, questID: Int  = -1, taskID: Int  = -1) {
		this.type = type
		this.categoryID = categoryID
		this.questID = questID
		this.taskID = taskID
	}

	override fun handle(ctx: MessageContext) {
		// The action is queued only on the server side; on any other side this packet does
		// nothing.
		if (ctx.side.isServer) Actions.Server.queue(FastCompleteAction(this, ctx))
	}

	override fun fromBytes(buf: ByteBuf) {
		type = buf.readString()
		categoryID = buf.readInt()
		questID = buf.readInt()
		taskID = buf.readInt()
	}

	override fun toBytes(buf: ByteBuf) {
		buf.writeString(type)
		buf.writeInt(categoryID)
		buf.writeInt(questID)
		buf.writeInt(taskID)
	}
}
