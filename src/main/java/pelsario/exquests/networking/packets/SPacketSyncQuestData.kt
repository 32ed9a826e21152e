/*
 * Replaces the receiver's whole QuestsData.INSTANCE with one decoded from a single NBT tag holding
 * all quest data.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.data.quests.QuestsData

@Deprecated(message = "So much bytes...")
class SPacketSyncQuestData(var data: QuestsData? = QuestsData.INSTANCE) : BasePacket<SPacketSyncQuestData>()  {

    /**
     * The assignment happens directly, without ClientTicker. On the sending side, data defaults to
     * the current INSTANCE.
     */
    override fun handle(ctx: MessageContext) {
        QuestsData.INSTANCE = data!!
    }

    override fun fromBytes(buf: ByteBuf) {
        data = QuestsData().apply{ fromNbt(buf.readTag()) }
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeTag(data!!.toNbt(NBTTagCompound()))
    }
}
