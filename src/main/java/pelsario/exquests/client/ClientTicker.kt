package pelsario.exquests.client

import cpw.mods.fml.common.eventhandler.SubscribeEvent
import cpw.mods.fml.common.gameevent.TickEvent
import cpw.mods.fml.relauncher.Side
import kotlin.jvm.JvmStatic
import net.minecraft.client.Minecraft
import pelsario.exquests.utils.SheduledTasks

object ClientTicker {

    val mc = Minecraft.func_71410_x()

    @SubscribeEvent
    fun onTick(event: TickEvent.ClientTickEvent) {
        if (event.phase == TickEvent.Phase.START) {
            // Tasks stay queued while no player exists.
            if (mc.field_71439_g != null) {

                SheduledTasks.tick(Side.CLIENT)
                // Unlocked check skips the lock on idle ticks; a late addition runs next tick.
                if(logicList.isNotEmpty()) {
                    synchronized(logicList) {
                        // Tasks run under the lock, so other threads queuing tasks wait for them.
                        logicList.forEach { it.invoke() }
                        logicList.clear()
                    }
                }
            }
        }
    }

    @SubscribeEvent
    fun onRender(event: TickEvent.RenderTickEvent) {
        if (event.phase == TickEvent.Phase.START) {
            if (mc.field_71439_g != null) {

                if(renderList.isNotEmpty()) {
                    synchronized(renderList) {
                        renderList.forEach { it.invoke() }
                        renderList.clear()
                    }
                }
            }
        }

    }

    private val logicList = ArrayList<() -> Unit>()
    private val renderList = ArrayList<() -> Unit>()

    @JvmStatic
    fun executeLogic(runnable: () -> Unit) {
        synchronized(logicList) { logicList.add(runnable) }
    }
    @JvmStatic
    fun executeRender(runnable: () -> Unit) {
        synchronized(renderList) { renderList.add(runnable) }
    }

}
