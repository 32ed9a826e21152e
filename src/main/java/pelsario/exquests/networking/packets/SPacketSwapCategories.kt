/*
 * Tells clients to swap the positions of two quest categories, given by id, in their local
 * QuestsData. The swap runs on the game thread through ClientTicker.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.FMLCommonHandler
import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import io.netty.buffer.ByteBuf
import pelsario.exquests.client.ClientTicker
import pelsario.exquests.data.quests.QuestsData

class SPacketSwapCategories(var fCatID: Int = 0, var sCatID: Int = 0) : BasePacket<SPacketSwapCategories>() {

    @SideOnly(Side.CLIENT)
    override fun handle(ctx: MessageContext) {
        // A client running the server itself shares QuestsData.INSTANCE, which the server has
        // already swapped; swapping again would undo the move.
        if (FMLCommonHandler.instance().minecraftServerInstance == null) ClientTicker.executeLogic {
            // getCategory can return null for an unknown id. The nested lets make the swap
            // all-or-nothing: if either id does not resolve, the packet does nothing.
            QuestsData.INSTANCE.getCategory(fCatID)?.let {
                QuestsData.INSTANCE.getCategory(sCatID)?.let{ sCat->
                    QuestsData.INSTANCE.swapCats(it, sCat)
                }
            }
        }
    }

    override fun fromBytes(buf: ByteBuf) {
        fCatID = buf.readInt()
        sCatID = buf.readInt()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(fCatID)
        buf.writeInt(sCatID)
    }
}
