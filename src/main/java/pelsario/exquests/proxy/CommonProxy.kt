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
import pelsario.exquests.item.ItemBook
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.server.ServerTicker

open class CommonProxy {

    companion object {
        /**
         * One shared instance, created when the class loads and registered under its own name.
         */
        val BOOK = ItemBook("quest_book")
    }

    open fun preInit(event: FMLPreInitializationEvent) {
        GameRegistry.registerItem(BOOK, BOOK.name)
        // ClientTicker and ClientEvents are registered only on the client side.
        if (event.side == Side.CLIENT) {
            EXQuests.registerEvents(ClientTicker)
            EXQuests.registerEvents(ClientEvents)
        }
        EXQuests.registerEvents(ServerTicker)
        // Runs on both sides, after item registration.
        PacketSystem.init()
    }

    /**
     * Empty hooks that subclasses override; ClientProxy extends init.
     */
    open fun init(event: FMLInitializationEvent) {
    }

    open fun postInit(event: FMLPostInitializationEvent) {
    }

    open fun starting(event: FMLServerStartingEvent) {
    }

    open fun stopping(event: FMLServerStoppingEvent) {
    }



}
