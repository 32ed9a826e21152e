/*
 * Entry point of the mod, declared as a Kotlin object; the InstanceFactory hands the loader this
 * singleton rather than letting it build a new instance. Each lifecycle handler forwards its event
 * unchanged to the sided proxy, which the loader injects as ClientProxy or CommonProxy depending
 * on the side. registerEvents subscribes one handler object to both event buses.
 */
package pelsario.exquests

import cpw.mods.fml.common.FMLCommonHandler
import cpw.mods.fml.common.Mod
import cpw.mods.fml.common.SidedProxy
import cpw.mods.fml.common.event.FMLInitializationEvent
import cpw.mods.fml.common.event.FMLPostInitializationEvent
import cpw.mods.fml.common.event.FMLPreInitializationEvent
import cpw.mods.fml.common.event.FMLServerStartingEvent
import cpw.mods.fml.common.event.FMLServerStoppingEvent
import kotlin.jvm.JvmStatic
import net.minecraftforge.common.MinecraftForge
import org.apache.logging.log4j.LogManager
import pelsario.exquests.proxy.CommonProxy

@Mod(
    modid = References.ID,
    name = References.NAME
)
object EXQuests {

    @Mod.InstanceFactory
    @JvmStatic
    fun instance() = this

    val logger = LogManager.getLogger(References.ID)

    @SidedProxy(
        clientSide = "pelsario.exquests.proxy.ClientProxy",
        serverSide = "pelsario.exquests.proxy.CommonProxy"
    )
    lateinit var proxy: CommonProxy

    @Mod.EventHandler
    fun preInit(e: FMLPreInitializationEvent) {
        proxy.preInit(e)
    }

    @Mod.EventHandler
    fun init(e: FMLInitializationEvent) {
        proxy.init(e)
    }

    @Mod.EventHandler
    fun postInit(e: FMLPostInitializationEvent) {
        proxy.postInit(e)
    }

    @Mod.EventHandler
    fun starting(e: FMLServerStartingEvent) {
        proxy.starting(e)
    }

    @Mod.EventHandler
    fun stopping(e: FMLServerStoppingEvent) {
        proxy.stopping(e)
    }

    /**
     * Registering on both buses lets one object receive FML events such as ticks and key input as
     * well as Forge events such as GuiOpenEvent.
     */
    fun registerEvents(events: Any) {
        FMLCommonHandler.instance().bus().register(events)
        MinecraftForge.EVENT_BUS.register(events)
    }

}
