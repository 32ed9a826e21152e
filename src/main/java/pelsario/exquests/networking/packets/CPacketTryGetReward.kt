package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext

import io.netty.buffer.ByteBuf

class CPacketTryGetReward(
    var rewardID: Int = -1,
    var questID: Int = -1,
    var categoryID: Int = -1
) : BasePacket<CPacketTryGetReward>() {
    override fun handle(ctx: MessageContext) {
        executeLogic { TryGetRewardAction(this, ctx).invoke() }
    }

    /**
     * Convert from the supplied buffer into your specific message type
     */
    override fun fromBytes(buf: ByteBuf) {
        rewardID = buf.readInt()
        questID = buf.readInt()
        categoryID = buf.readInt()
    }

    /**
     * Deconstruct your message into the supplied byte buffer
     */
    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(rewardID)
        buf.writeInt(questID)
        buf.writeInt(categoryID)
    }
}
