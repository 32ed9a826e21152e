/*
 * A client asks the server to tick one checkmark task, identified by task, quest and category ids.
 * On the server, handle passes the packet to CheckMarkAction through executeLogic. The -1 defaults
 * give the class the empty constructor used before fromBytes fills in the fields.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf

class CPacketCheckMark(
        var taskID: Int = -1,
        var questID: Int = -1,
        var categoryID: Int = -1
) : BasePacket<CPacketCheckMark>() {

    override fun handle(ctx: MessageContext) {
        executeLogic { CheckMarkAction(this, ctx).invoke() }
    }

    /**
     * The read order must match toBytes exactly (task, quest, then category), or the ids arrive
     * swapped.
     */
    override fun fromBytes(buf: ByteBuf) {
        taskID = buf.readInt()
        questID = buf.readInt()
        categoryID = buf.readInt()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(taskID)
        buf.writeInt(questID)
        buf.writeInt(categoryID)
    }

}
