/*
 * Carries an edited Category from client to server as one NBT tag; on the server side, handle
 * passes a ChangeCategoryAction to Actions.Server.queue, and on the client side it does nothing.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.data.quests.Category
import pelsario.exquests.networking.packets.BasePacket

class CPacketCategoryChange(
        var category: Category? = null
) : BasePacket<CPacketCategoryChange>() {
    override fun handle(ctx: MessageContext) {
        if (ctx.side.isServer) Actions.Server.queue(ChangeCategoryAction(this, ctx))
    }


    override fun fromBytes(buf: ByteBuf) {
        val category = Category()
        category.fromNbt(buf.readTag())
        this.category = category
    }

    /**
     * Sending without a category set throws at the !!.
     */
    override fun toBytes(buf: ByteBuf) {
        buf.writeTag(category!!.toNbt(NBTTagCompound()))
    }
}
