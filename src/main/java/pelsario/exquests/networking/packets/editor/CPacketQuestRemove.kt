/*
 * Asks the server to remove one quest, named by category ID and quest ID, which are sent as two
 * ints in that order. On the server side, handle queues a QuestRemoveAction; on the client side it
 * does nothing.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import pelsario.exquests.networking.packets.BasePacket

class CPacketQuestRemove(
    var categoryID: Int = 0,
    var questID: Int = 0
): BasePacket<CPacketQuestRemove>()
{
    override fun handle(ctx: MessageContext)
    {
        if (ctx.side.isServer)
        {
            Actions.Server.queue(QuestRemoveAction(this, ctx))
        }
    }

    override fun fromBytes(buf: ByteBuf)
    {
        this.categoryID = buf.readInt()
        this.questID = buf.readInt()
    }

    /**
     * The write order must match the read order in fromBytes.
     */
    override fun toBytes(buf: ByteBuf)
    {
        buf.writeInt(this.categoryID)
        buf.writeInt(this.questID)
    }
}
