/*
 * Biome task progress with only the base fields; getTask returns null if the resolved task is not
 * a TaskBiome.
 */
package pelsario.exquests.data.player.progression

import pelsario.exquests.data.quests.entries.tasks.TaskBiome
import pelsario.exquests.data.quests.entries.tasks.TaskType

open class TaskProgressionBiome : TaskProgression() {
    override fun getTask(): TaskBiome? {
        return super.getTask() as? TaskBiome
    }

    override val type: TaskType
        get() = TaskType.BIOME
}
