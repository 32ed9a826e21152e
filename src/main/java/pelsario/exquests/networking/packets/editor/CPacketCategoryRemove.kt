/*
 * Carries the id of a category to delete as a single int; on the server side, handle queues a
 * RemoveCategoryAction, which resolves the id itself.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import pelsario.exquests.networking.packets.BasePacket

class CPacketCategoryRemove(
        var categoryID: Int = 0
) : BasePacket<CPacketCategoryRemove>() {
    override fun handle(ctx: MessageContext) {
        if (ctx.side.isServer) Actions.Server.queue(RemoveCategoryAction(this, ctx))
    }


    override fun fromBytes(buf: ByteBuf) {
        categoryID = buf.readInt()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(categoryID)
    }
}
