/*
 * Checkmark task progress with only the base fields; getTask returns null if the resolved task is
 * not a TaskCheckmark.
 */
package pelsario.exquests.data.player.progression

import pelsario.exquests.data.quests.entries.tasks.TaskCheckmark
import pelsario.exquests.data.quests.entries.tasks.TaskType

open class TaskProgressionCheckmark : TaskProgression() {
    override fun getTask(): TaskCheckmark? {
        return super.getTask() as? TaskCheckmark
    }

    override val type: TaskType
        get() = TaskType.CHECKMARK
}
