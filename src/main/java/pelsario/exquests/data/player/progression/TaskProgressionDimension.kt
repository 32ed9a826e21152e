/*
 * Dimension task progress with only the base fields; getTask returns null if the resolved task is
 * not a TaskDimension.
 */
package pelsario.exquests.data.player.progression

import pelsario.exquests.data.quests.entries.tasks.TaskDimension
import pelsario.exquests.data.quests.entries.tasks.TaskType

open class TaskProgressionDimension : TaskProgression() {
    override fun getTask(): TaskDimension? {
        return super.getTask() as? TaskDimension
    }

    override val type: TaskType
        get() = TaskType.DIMENSION
}
