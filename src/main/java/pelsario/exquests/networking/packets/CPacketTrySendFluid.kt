package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext

import io.netty.buffer.ByteBuf

class CPacketTrySendFluid(
    var taskID: Int = -1,
    var questID: Int = -1,
    var categoryID: Int = -1
): BasePacket<CPacketTrySendFluid>() {

    override fun handle(ctx: MessageContext) {
        executeLogic { TrySendFluidAction(this, ctx).invoke() }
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
