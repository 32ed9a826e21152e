/*
 * Carries a request to move several categories up or down; on the server side, handle queues a
 * MoveCategoriesAction.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import pelsario.exquests.networking.packets.BasePacket

class CPacketCategoryMove(
        var categoriesID: MutableCollection<Int> = mutableListOf(),
        var up: Boolean = false
): BasePacket<CPacketCategoryMove>() {
    override fun handle(ctx: MessageContext) {
        if (ctx.side.isServer) Actions.Server.queue(MoveCategoriesAction(this, ctx))
    }


    override fun fromBytes(buf: ByteBuf) {
        // The range is built once, so the first int read is the count: ints 2, 5, 7 followed by
        // true decode to ids [5, 7] with up set.
        for (i in 0 until buf.readInt())
            categoriesID.add(buf.readInt())
        up = buf.readBoolean()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(categoriesID.size)
        categoriesID.forEach(buf::writeInt)
        buf.writeBoolean(up)
    }
}
