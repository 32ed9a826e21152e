/*
 * Sends a complete quest, serialized to NBT, and the target category id to the server. The server
 * queues a QuestAddAction to insert the quest and refresh player data.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.networking.packets.BasePacket

class CPacketQuestAdd: BasePacket<CPacketQuestAdd> {

	var categoryID: Int = 0
	var quest: Quest? = null

	constructor()

	constructor(categoryID: Int = 0, quest: Quest? = null) {
		this.categoryID = categoryID
		this.quest = quest
	}

	override fun handle(ctx: MessageContext) {
		if (ctx.side.isServer) Actions.Server.queue(QuestAddAction(this, ctx))
	}

	override fun fromBytes(buf: ByteBuf) {
		categoryID = buf.readInt()
		// A new Quest is filled from the tag, so a decoded packet always has a non-null quest.
		quest = Quest()
		quest!!.fromNbt(buf.readTag())
	}

	override fun toBytes(buf: ByteBuf) {
		buf.writeInt(categoryID)
		// quest must be set before sending, because toBytes dereferences it with !!.
		buf.writeTag(quest!!.toNbt(NBTTagCompound()))
	}
}
