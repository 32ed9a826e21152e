/*
 * Lets an entry placed on a category pane report and change its position.
 */
package pelsario.exquests.data

interface ICategoryEntry {
    val panePos: Pair<Double, Double>
    fun onMove(x: Double, y: Double)
}
