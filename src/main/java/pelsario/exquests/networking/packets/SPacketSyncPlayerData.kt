/*
 * Delivers PlayerData to the client as NBT plus a flag. When visited is true, the data is stored
 * as watched data; otherwise it is stored as the client's own player data.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import io.netty.buffer.ByteBuf
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.client.SyncData
import pelsario.exquests.data.player.PlayerData

class SPacketSyncPlayerData(var data: PlayerData? = null, var visited: Boolean = false): BasePacket<SPacketSyncPlayerData>()  {

    /**
     * This handler calls SyncData directly, without going through ClientTicker.
     */
    override fun handle(ctx: MessageContext) {
        if(visited) SyncData.setWatchedData(data)
        else SyncData.setPlayerData(data)
    }

    override fun fromBytes(buf: ByteBuf) {
        data = PlayerData().apply{ fromNbt(buf.readTag()) }
        visited = buf.readBoolean()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeTag(data!!.toNbt(NBTTagCompound()))
        buf.writeBoolean(visited)
    }
}
