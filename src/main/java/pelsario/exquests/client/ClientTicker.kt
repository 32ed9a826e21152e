/*
 * Runs queued lambdas on the client thread. Any thread can add work through executeLogic or
 * executeRender. The queues drain at the start of the next client tick or render frame, but only
 * while field_71439_g is non-null; until then the work stays queued. Each tick also advances
 * SheduledTasks for the client side.
 */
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
            if (mc.field_71439_g != null) {

                SheduledTasks.tick(Side.CLIENT)
                // Checked without the lock as a cheap test; a task added right after this check
                // runs on the next tick.
                if(logicList.isNotEmpty()) {
                    // Taken out under the lock and run without it, so a task may queue another one,
                    // which then runs next tick.
                    val tasks = synchronized(logicList) { ArrayList(logicList).also { logicList.clear() } }
                    tasks.forEach { it.invoke() }
                }
            }
        }
    }

    @SubscribeEvent
    fun onRender(event: TickEvent.RenderTickEvent) {
        if (event.phase == TickEvent.Phase.START) {
            if (mc.field_71439_g != null) {

                if(renderList.isNotEmpty()) {
                    val tasks = synchronized(renderList) { ArrayList(renderList).also { renderList.clear() } }
                    tasks.forEach { it.invoke() }
                }
            }
        }

    }

    /**
     * Guarded by locking on the list itself; only the isNotEmpty checks read it without that lock.
     */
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
