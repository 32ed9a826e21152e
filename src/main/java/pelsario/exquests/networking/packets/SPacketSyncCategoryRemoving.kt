/*
 * Tells clients to drop a set of quest categories, given by id, from QuestsData on the game
 * thread.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import io.netty.buffer.ByteBuf
import pelsario.exquests.client.ClientTicker
import pelsario.exquests.data.quests.QuestsData

class SPacketSyncCategoryRemoving(var catID: HashSet<Int> = hashSetOf()) : BasePacket<SPacketSyncCategoryRemoving>() {

    @SideOnly(Side.CLIENT)
    override fun handle(ctx: MessageContext) {
        ClientTicker.executeLogic {
            catID.forEach { QuestsData.INSTANCE.categories.remove(it) }
        }
    }

    /**
     * The wire format is an int count followed by that many int ids. The ids are added to the
     * existing set, and ids the client lacks are simply not removed.
     */
    override fun fromBytes(buf: ByteBuf) {
        val size = buf.readInt()
        for (i in 0 until size) {
            catID.add(buf.readInt())
        }
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(catID.size)
        catID.forEach { buf.writeInt(it) }
    }
}
