/*
 * Carries a whole Category from client to server as one NBT tag; on the server side, handle only
 * passes an AddCategoryAction to Actions.Server.queue, and on the client side it does nothing.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.data.quests.Category
import pelsario.exquests.networking.packets.BasePacket

class CPacketCategoryAdd(
        var category: Category? = null
): BasePacket<CPacketCategoryAdd>() {
    override fun handle(ctx: MessageContext) {
        if (ctx.side.isServer) Actions.Server.queue(AddCategoryAction(this, ctx))
    }


    /**
     * A new Category is filled from the tag, so the received packet never holds the sender's
     * object.
     */
    override fun fromBytes(buf: ByteBuf) {
        val category = Category()
        category.fromNbt(buf.readTag())
        this.category = category
    }

    override fun toBytes(buf: ByteBuf) {
        // The category must be set before sending, or the !! throws.
        buf.writeTag(category!!.toNbt(NBTTagCompound()))
    }
}
