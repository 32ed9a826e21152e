/*
 * Runs its action once, on the waitTicks-th tick, and shouldRemove turns true on that same tick,
 * so the scheduler drops it right after.
 */
package pelsario.exquests.utils

import cpw.mods.fml.relauncher.Side

class TimerTask(val waitTicks: Int, val side: Array<out Side>, val runnable: () -> Unit) : Task {

    var counterTicks = 0

    override fun onTick() {
        counterTicks++;
        if (counterTicks == waitTicks) {
            runnable()
        }
    }

    override fun sides(): Array<out Side> {
        return side
    }

    override fun onStart() {
    }

    override fun shouldRemove(): Boolean {
        return counterTicks == waitTicks
    }

    override fun onRemove() {
    }
}
