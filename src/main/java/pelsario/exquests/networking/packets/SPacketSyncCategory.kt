/*
 * Sends one full quest category to clients as NBT. On arrival it either overwrites the local
 * category with the same id or is inserted as a new one.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import io.netty.buffer.ByteBuf
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.client.ClientTicker
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData

class SPacketSyncCategory(var category: Category? = null) : BasePacket<SPacketSyncCategory>() {

    @SideOnly(Side.CLIENT)
    override fun handle(ctx: MessageContext) {
        ClientTicker.executeLogic {
            QuestsData.INSTANCE.getCategory(category!!.id)?.fromCategory(category!!) //Replace old category...
                    ?: QuestsData.INSTANCE.categories.put(category!!.id, category!!) //...or just add new one
        }
    }

    override fun fromBytes(buf: ByteBuf) {
        // The decoded category is a new Category instance filled from the received tag.
        category = Category().apply { fromNbt(buf.readTag()) }
    }

    override fun toBytes(buf: ByteBuf) {
        // category must be set before sending, because a null category throws here.
        buf.writeTag(category!!.toNbt(NBTTagCompound()))
    }
}
