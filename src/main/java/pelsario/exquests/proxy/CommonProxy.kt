/*
 * Wires the mod into the loader's lifecycle. Pre-init registers the quest book, the event
 * handlers, a repeating server task and the packet system. Server start loads quest data and adds
 * the command, and server stop saves the quests and the cached player data. ClientProxy extends
 * this class and adds its own work in init after calling this base method.
 */
package pelsario.exquests.proxy

import cpw.mods.fml.common.event.FMLInitializationEvent
import cpw.mods.fml.common.event.FMLPostInitializationEvent
import cpw.mods.fml.common.event.FMLPreInitializationEvent
import cpw.mods.fml.common.event.FMLServerStartingEvent
import cpw.mods.fml.common.event.FMLServerStoppingEvent
import cpw.mods.fml.common.registry.GameRegistry
import cpw.mods.fml.relauncher.Side
import pelsario.exquests.EXQuests
import pelsario.exquests.client.ClientEvents
import pelsario.exquests.client.ClientTicker
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.item.ItemBook
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.server.CommandQuests
import pelsario.exquests.server.ServerEvents
import pelsario.exquests.server.ServerTicker
import pelsario.exquests.server.ServerUtils
import pelsario.exquests.utils.RepeatableTask
import pelsario.exquests.utils.SheduledTasks

open class CommonProxy {

    companion object {
        val BOOK = ItemBook("quest_book")
    }

    open fun preInit(event: FMLPreInitializationEvent) {
        GameRegistry.registerItem(BOOK, BOOK.name)
        // Client handlers are added only when running on the client, while the ticker and server
        // handlers are registered on both sides.
        if (event.side == Side.CLIENT) {
            EXQuests.registerEvents(ClientTicker)
            EXQuests.registerEvents(ClientEvents)
        }
        EXQuests.registerEvents(ServerTicker)
        EXQuests.registerEvents(ServerEvents)
        // Once a second, dimension and biome tasks are checked for every online player.
        SheduledTasks.addTask(RepeatableTask({ ServerUtils.updatePlayerDataAll() }, 20, Side.SERVER))
        PacketSystem.init()
    }

    open fun init(event: FMLInitializationEvent) {
    }

    open fun postInit(event: FMLPostInitializationEvent) {
    }

    open fun starting(event: FMLServerStartingEvent) {
        QuestsData.load()
        event.registerServerCommand(CommandQuests)
    }

    open fun stopping(event: FMLServerStoppingEvent) {
        QuestsData.save()
        // Every player entry still held in the cache is written out under its name.
        PlayerData.cache.forEach { (name, data) -> PlayerData.save(name, data) }
    }



}
