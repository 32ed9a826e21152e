/*
 * Ticks each task whose sides include the given side. Tasks that ask to be removed are dropped and
 * get onRemove only after every task of that tick has run.
 */
package pelsario.exquests.utils

import cpw.mods.fml.relauncher.Side
import java.util.HashSet

object SheduledTasks {
    private val tasks = ArrayList<Task>()
    private val toRemove = HashSet<Task>()

    fun addTask(timer: Task) {
        tasks.add(timer)
    }

    fun tick(side: Side) {
        tasks.filter { it.sides().contains(side) }.forEach {
            it.onTick()
            if (it.shouldRemove()) {
                toRemove.add(it)
            }
        }
        if (!toRemove.isEmpty()) {
            toRemove.forEach {
                tasks.remove(it)
                it.onRemove()
            }
            toRemove.clear()
        }
    }
}
