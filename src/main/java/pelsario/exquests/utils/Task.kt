/*
 * Per-tick work that the scheduler runs on the sides it lists.
 */
package pelsario.exquests.utils

import cpw.mods.fml.relauncher.Side

interface Task {
    fun onTick()

    fun sides(): Array<out Side>

    fun onStart()

    fun onRemove()

    fun shouldRemove(): Boolean

}
