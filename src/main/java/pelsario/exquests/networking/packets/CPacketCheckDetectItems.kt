/*
 * A client-to-server request holding a quest id and a category id. On the server, handle runs
 * DetectItemsAction through executeLogic. The -1 defaults give the class an empty constructor for
 * decoding, and fromBytes reads the fields in the same order that toBytes writes them.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf

class CPacketCheckDetectItems(
        var questID: Int = -1,
        var categoryID: Int = -1
) : BasePacket<CPacketCheckDetectItems>()
{
    override fun handle(ctx: MessageContext) {
        executeLogic { DetectItemsAction(this, ctx).invoke() }
    }

    override fun fromBytes(buf: ByteBuf) {
        questID = buf.readInt()
        categoryID = buf.readInt()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(questID)
        buf.writeInt(categoryID)
    }
}
