/*
 * Enumerates the kinds of quest task, each with a translation key for its title and an icon
 * texture, and acts as the factory for both a task definition and its matching progression object.
 * At class initialization, the companion fills two maps from type to constructor lambda.
 * createTask and createTaskProgression look up this constant and invoke its lambda, so each call
 * returns a new instance. A constant added to the enum without entries in both maps makes those
 * calls throw IllegalArgumentException.
 */
package pelsario.exquests.data.quests.entries.tasks

import net.minecraft.util.ResourceLocation
import pelsario.exquests.data.player.progression.TaskProgression
import pelsario.exquests.data.player.progression.TaskProgressionBiome
import pelsario.exquests.data.player.progression.TaskProgressionCheckmark
import pelsario.exquests.data.player.progression.TaskProgressionDimension
import pelsario.exquests.data.player.progression.TaskProgressionFluid
import pelsario.exquests.data.player.progression.TaskProgressionItem
import pelsario.exquests.data.player.progression.TaskProgressionKills

enum class TaskType constructor(val title: String, val icoPath: ResourceLocation) {
    ITEM("title_item_quest.text", ResourceLocation("textures/items/diamond.png")),
    DIMENSION("title_dimension_quest.text", ResourceLocation("textures/blocks/portal.png")),
    KILL_ENTITY("title_kill_quest.text", ResourceLocation("textures/items/diamond_sword.png")),
    /**
     * CHECKMARK's icon uses the two-argument form in the exquests namespace, while the other
     * entries use the one-argument form, which resolves in the default minecraft namespace.
     */
    CHECKMARK("title_checkmark_quest.text", ResourceLocation("exquests", "textures/gui/icons/add.png")),
    BIOME("title_biome_quest.text", ResourceLocation("textures/items/ender_eye.png")),
    FLUID("title_fluid_quest.text", ResourceLocation("textures/items/bucket_empty.png"));

    companion object {
        /**
         * Values are lambdas rather than shared instances, so progression state is never reused
         * across calls.
         */
        private val tasksProgression = HashMap<TaskType, () -> TaskProgression>()
        private val tasks = HashMap<TaskType, () -> Task<*>>()

        // Factories producing a fresh task / task progression for each type
        init {
            tasks[TaskType.ITEM] = { TaskItem() }
            tasks[TaskType.KILL_ENTITY] = { TaskKills() }
            tasks[TaskType.DIMENSION] = { TaskDimension() }
            tasks[TaskType.CHECKMARK] = { TaskCheckmark() }
            tasks[TaskType.BIOME] = { TaskBiome() }
            tasks[TaskType.FLUID] = { TaskFluid() }

            tasksProgression[TaskType.ITEM] = { TaskProgressionItem() }
            tasksProgression[TaskType.KILL_ENTITY] = { TaskProgressionKills() }
            tasksProgression[TaskType.DIMENSION] = { TaskProgressionDimension() }
            tasksProgression[TaskType.CHECKMARK] = { TaskProgressionCheckmark() }
            tasksProgression[TaskType.BIOME] = { TaskProgressionBiome() }
            tasksProgression[TaskType.FLUID] = { TaskProgressionFluid() }
        }
    }

    fun createTaskProgression(): TaskProgression {
        // A missing mapping gives null through the safe call, which falls through to the exception
        // naming this constant.
        return tasksProgression[this]?.invoke() ?: throw IllegalArgumentException("No mapped task progression type:" + this)
    }

    fun createTask(): Task<*> {
        return tasks[this]?.invoke() ?: throw IllegalArgumentException("No mapped task type:" + this)
    }
}
