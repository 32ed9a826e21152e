/*
 * Base class for messages that are also their own handlers, plus ByteBuf helpers for encoding
 * them. onMessage passes the decoded instance to its handle method and never replies. The
 * companion's extension functions wrap ByteBufUtils for strings and NBT tags, and add writing and
 * reading of three-int positions.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.ByteBufUtils
import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.tileentity.TileEntity

abstract class BasePacket<T : BasePacket<T>> : IMessage, IMessageHandler<T, IMessage> {

    /**
     * Calls handle on the received message rather than on this, because the registered handler
     * object is not the instance that was decoded. Returning null sends no reply.
     */
    final override fun onMessage(message: T, ctx: MessageContext): IMessage? {
        message.handle(ctx)
        return null
    }

    abstract fun handle(ctx: MessageContext)

    companion object {

        fun ByteBuf.writeString(s: String) = ByteBufUtils.writeUTF8String(this, s)

        fun ByteBuf.readString(): String = ByteBufUtils.readUTF8String(this)

        fun ByteBuf.writeTag(tag: NBTTagCompound) = ByteBufUtils.writeTag(this, tag)

        fun ByteBuf.readTag(): NBTTagCompound = ByteBufUtils.readTag(this)

        // The coordinates are written as x, y, z, and readPos must read them back in that same
        // order.
        fun ByteBuf.writePos(x: Int, y: Int, z: Int) {
            writeInt(x)
            writeInt(y)
            writeInt(z)
        }

        fun ByteBuf.writePos(tile: TileEntity) {
            // Writes the tile's three coordinate fields in the order they are given here.
            writePos(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e)
        }

        // Kotlin evaluates the arguments left to right, so the three reads come back in the order
        // they were written.
        fun ByteBuf.readPos(): Triple<Int, Int, Int> = Triple(this.readInt(), this.readInt(), this.readInt())

    }

}
