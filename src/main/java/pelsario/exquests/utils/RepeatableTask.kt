/*
 * Runs its action on every interval-th tick and never asks to be removed; interval 20 fires on
 * ticks 20, 40 and 60.
 */
package pelsario.exquests.utils

import cpw.mods.fml.relauncher.Side

class RepeatableTask(val runnable: () -> Unit, val interval: Int, vararg val side: Side) : Task {

    var counterTicks = 0

    override fun onTick() {
        counterTicks++;
        if (counterTicks % interval == 0) {
            runnable()
        }
    }

    override fun onStart() {
    }

    override fun shouldRemove(): Boolean {
        return false
    }

    override fun onRemove() {
    }

    override fun sides(): Array<out Side> {
        return side
    }

}
