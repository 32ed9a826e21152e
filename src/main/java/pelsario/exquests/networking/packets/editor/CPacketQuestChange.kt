/*
 * Carries an edited quest from client to server as a category ID, a save-and-sync flag and the
 * quest as an NBT tag, written and read in that same order. On the server side, handle queues a
 * QuestChangeAction that applies the edit; on the client side it does nothing.
 */
package pelsario.exquests.networking.packets.editor

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.networking.packets.BasePacket

class CPacketQuestChange(
    var categoryID: Int = 0,
    var quest: Quest? = null,
    var saveAndSync: Boolean = true
): BasePacket<CPacketQuestChange>()
{
    override fun handle(ctx: MessageContext)
    {
        if (ctx.side.isServer)
        {
            Actions.Server.queue(QuestChangeAction(this, ctx))
        }
    }

    override fun fromBytes(buf: ByteBuf)
    {
        this.categoryID = buf.readInt()
        this.saveAndSync = buf.readBoolean()

        this.quest = Quest().also { it.fromNbt(buf.readTag()) }
    }

    override fun toBytes(buf: ByteBuf)
    {
        buf.writeInt(this.categoryID)
        buf.writeBoolean(this.saveAndSync)
        // The quest must be set before sending, since the !! throws on null.
        buf.writeTag(this.quest!!.toNbt(NBTTagCompound()))
    }
}
