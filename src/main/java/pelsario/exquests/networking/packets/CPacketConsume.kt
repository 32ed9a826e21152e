package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext

import io.netty.buffer.ByteBuf

class CPacketConsume(
    var taskID: Int = -1,
    var questID: Int = -1,
    var categoryID: Int = -1
): BasePacket<CPacketConsume>() {

    override fun handle(ctx: MessageContext) {
        executeLogic { ConsumeAction(this, ctx).invoke() }
    }

    /**
     * Convert from the supplied buffer into your specific message type
     */
    override fun fromBytes(buf: ByteBuf) {
        taskID = buf.readInt()
        questID = buf.readInt()
        categoryID = buf.readInt()
    }

    /**
     * Deconstruct your message into the supplied byte buffer
     */
    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(taskID)
        buf.writeInt(questID)
        buf.writeInt(categoryID)
    }

}
