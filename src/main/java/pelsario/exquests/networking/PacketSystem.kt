/*
 * Registers every network message of the mod on one shared channel and gives static shortcuts for
 * sending them. The init method must run on both client and server before anything is sent,
 * because each message class is bound to a numeric id taken from the order of the registerMessage
 * calls. Each message class also serves as its own handler, which works because BasePacket
 * implements both IMessage and IMessageHandler. Messages handled on the client are registered
 * first, then those handled on the server. The send methods only forward to the wrapper inherited
 * from SimpleNetworkWrapper.
 */
package pelsario.exquests.networking

import cpw.mods.fml.common.network.simpleimpl.IMessage
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper
import cpw.mods.fml.relauncher.Side
import net.minecraft.entity.player.EntityPlayerMP
import pelsario.exquests.networking.packets.CPacketCheckDetectItems
import pelsario.exquests.networking.packets.CPacketCheckMark
import pelsario.exquests.networking.packets.CPacketConsume
import pelsario.exquests.networking.packets.CPacketTryGetReward
import pelsario.exquests.networking.packets.CPacketTrySendFluid
import pelsario.exquests.networking.packets.SPacketOpenGui
import pelsario.exquests.networking.packets.SPacketShowToast
import pelsario.exquests.networking.packets.SPacketSwapCategories
import pelsario.exquests.networking.packets.SPacketSyncCategory
import pelsario.exquests.networking.packets.SPacketSyncCategoryRemoving
import pelsario.exquests.networking.packets.SPacketSyncPlayerData
import pelsario.exquests.networking.packets.SPacketSyncQuestData
import pelsario.exquests.networking.packets.editor.CPacketCategoryAdd
import pelsario.exquests.networking.packets.editor.CPacketCategoryChange
import pelsario.exquests.networking.packets.editor.CPacketCategoryMove
import pelsario.exquests.networking.packets.editor.CPacketCategoryRemove
import pelsario.exquests.networking.packets.editor.CPacketFastComplete
import pelsario.exquests.networking.packets.editor.CPacketImageAdd
import pelsario.exquests.networking.packets.editor.CPacketImageChange
import pelsario.exquests.networking.packets.editor.CPacketImageRemove
import pelsario.exquests.networking.packets.editor.CPacketQuestAdd
import pelsario.exquests.networking.packets.editor.CPacketQuestChange
import pelsario.exquests.networking.packets.editor.CPacketQuestRemove
import pelsario.exquests.networking.packets.editor.CPacketResetData

/**
 * A single object is both the registry and the sender, so the same wrapper that registered the
 * messages is the one that sends them.
 */
@Suppress("UNUSED")
object PacketSystem : SimpleNetworkWrapper("exquests") {
    /**
     * Ids start at 0 and go up by one per call, so the seven client-side messages get 0 to 6 and
     * the seventeen server-side ones get 7 to 23. Client and server must run the same calls in the
     * same order. Inserting, removing or reordering a line shifts every later id, so two builds
     * that differ here would decode each other's messages as the wrong class.
     */
    fun init() {
        var id = 0
        // Side.CLIENT means the handler runs on the client, so these are the messages the server
        // sends out with sendTo or sendAll.
        registerMessage(SPacketSyncPlayerData::class.java, SPacketSyncPlayerData::class.java, id++, Side.CLIENT)
        registerMessage(SPacketSyncQuestData::class.java, SPacketSyncQuestData::class.java, id++, Side.CLIENT)
        registerMessage(SPacketShowToast::class.java, SPacketShowToast::class.java, id++, Side.CLIENT)
        registerMessage(SPacketOpenGui::class.java, SPacketOpenGui::class.java, id++, Side.CLIENT)
        registerMessage(SPacketSyncCategory::class.java, SPacketSyncCategory::class.java, id++, Side.CLIENT)
        registerMessage(SPacketSyncCategoryRemoving::class.java, SPacketSyncCategoryRemoving::class.java, id++, Side.CLIENT)
        registerMessage(SPacketSwapCategories::class.java, SPacketSwapCategories::class.java, id++, Side.CLIENT)

        // Side.SERVER means the handler runs on the server, so these are the messages a client
        // sends with sendServer.
        registerMessage(CPacketCategoryAdd::class.java, CPacketCategoryAdd::class.java, id++, Side.SERVER)
        registerMessage(CPacketCategoryRemove::class.java, CPacketCategoryRemove::class.java, id++, Side.SERVER)
        registerMessage(CPacketCategoryMove::class.java, CPacketCategoryMove::class.java, id++, Side.SERVER)
        registerMessage(CPacketQuestAdd::class.java, CPacketQuestAdd::class.java, id++, Side.SERVER)
        registerMessage(CPacketQuestRemove::class.java, CPacketQuestRemove::class.java, id++, Side.SERVER)
        registerMessage(CPacketQuestChange::class.java, CPacketQuestChange::class.java, id++, Side.SERVER)
        registerMessage(CPacketCategoryChange::class.java, CPacketCategoryChange::class.java, id++, Side.SERVER)
        registerMessage(CPacketTryGetReward::class.java, CPacketTryGetReward::class.java, id++, Side.SERVER)
        registerMessage(CPacketConsume::class.java, CPacketConsume::class.java, id++, Side.SERVER)
        registerMessage(CPacketImageAdd::class.java, CPacketImageAdd::class.java, id++, Side.SERVER)
        registerMessage(CPacketImageChange::class.java, CPacketImageChange::class.java, id++, Side.SERVER)
        registerMessage(CPacketImageRemove::class.java, CPacketImageRemove::class.java, id++, Side.SERVER)
        registerMessage(CPacketCheckMark::class.java, CPacketCheckMark::class.java, id++, Side.SERVER)
        registerMessage(CPacketResetData::class.java, CPacketResetData::class.java, id++, Side.SERVER)
        registerMessage(CPacketTrySendFluid::class.java, CPacketTrySendFluid::class.java, id++, Side.SERVER)
        registerMessage(CPacketFastComplete::class.java, CPacketFastComplete::class.java, id++, Side.SERVER)
        registerMessage(CPacketCheckDetectItems::class.java, CPacketCheckDetectItems::class.java, id++, Side.SERVER)
    }

    @JvmStatic
    fun sendTo(playerMP: EntityPlayerMP, message: IMessage) {
        sendTo(message, playerMP)
    }

    /**
     * Sends to every player connected to the server.
     */
    @JvmStatic
    fun sendAll(message: IMessage) {
        sendToAll(message)
    }

    /**
     * Sends from the client to the server, where a handler registered with Side.SERVER receives
     * it.
     */
    @JvmStatic
    fun sendServer(message: IMessage) {
        sendToServer(message)
    }
}
