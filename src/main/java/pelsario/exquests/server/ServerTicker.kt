package pelsario.exquests.server

import cpw.mods.fml.common.eventhandler.SubscribeEvent
import cpw.mods.fml.common.gameevent.TickEvent
import cpw.mods.fml.relauncher.Side
import kotlin.jvm.JvmStatic
import pelsario.exquests.utils.SheduledTasks

/**
 * The server's counterpart of ClientTicker: packet handlers queue their work here, and it runs on
 * the server thread at the start of the next server tick.
 */
object ServerTicker {

    @SubscribeEvent
    fun onTick(event: TickEvent.ServerTickEvent) {
        if (event.phase == TickEvent.Phase.START) {
            SheduledTasks.tick(Side.SERVER)
            // Unlocked check skips the lock on idle ticks; a late addition runs next tick.
            if (logicList.isNotEmpty()) {
                // Taken out under the lock and run without it, so a task may queue another one,
                // which then runs next tick.
                val tasks = synchronized(logicList) { ArrayList(logicList).also { logicList.clear() } }
                tasks.forEach { it.invoke() }
            }
        }
    }

    private val logicList = ArrayList<() -> Unit>()

    @JvmStatic
    fun executeLogic(runnable: () -> Unit) {
        synchronized(logicList) { logicList.add(runnable) }
    }

}
