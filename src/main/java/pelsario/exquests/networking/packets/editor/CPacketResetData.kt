/*
 * Asks the server to reset progress data at a scope given by a type string and four IDs,
 * serialized as the string followed by the four ints in a fixed order. handle queues a
 * ResetDataAction on the server side only.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import pelsario.exquests.networking.packets.BasePacket

/**
 * Unless set, type is "quest" and every ID is -1.
 */
class CPacketResetData(
    var type: String = "quest",
    var categoryID: Int = -1,
    var questID: Int = -1,
    var taskID: Int = -1,
    var rewardID: Int = -1
) : BasePacket<CPacketResetData>()
{
    override fun handle(ctx: MessageContext)
    {
        if (ctx.side.isServer)
        {
            Actions.Server.queue(ResetDataAction(this, ctx))
        }
    }

    override fun fromBytes(buf: ByteBuf)
    {
        this.type = buf.readString()
        this.categoryID = buf.readInt()
        this.questID = buf.readInt()
        this.taskID = buf.readInt()
        this.rewardID = buf.readInt()
    }

    override fun toBytes(buf: ByteBuf)
    {
        buf.writeString(this.type)
        buf.writeInt(this.categoryID)
        buf.writeInt(this.questID)
        buf.writeInt(this.taskID)
        buf.writeInt(this.rewardID)
    }
}
