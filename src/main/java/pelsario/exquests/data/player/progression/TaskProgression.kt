/*
 * Base record of one player's progress on a quest task, keyed by category, quest and task IDs;
 * subclasses add their own counters to the same NBT tag and narrow the task lookup.
 */
package pelsario.exquests.data.player.progression

import net.minecraft.nbt.NBTTagCompound

import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.tasks.Task
import pelsario.exquests.data.quests.entries.tasks.TaskType

abstract class TaskProgression(var taskID: Int = -1, var questID: Int = -1, var categoryID: Int = -1, var isComplete:Boolean = false) {
    abstract val type: TaskType
    open fun toNbt(tag: NBTTagCompound):NBTTagCompound {
        tag.func_74768_a("questID", questID)
        tag.func_74768_a("taskID", taskID)
        tag.func_74768_a("categoryID", categoryID)
        tag.func_74757_a("isComplete", isComplete)
        return tag
    }

    /**
     * Reads the keys that toNbt writes, so subclasses call super first and then read their own
     * keys.
     */
    open fun fromTag(tag: NBTTagCompound){
        taskID = tag.func_74762_e("taskID")
        questID = tag.func_74762_e("questID")
        categoryID = tag.func_74762_e("categoryID")
        isComplete = tag.func_74767_n("isComplete")
    }

    open fun getTask(): Task<*>? {
        // Resolves through the shared QuestsData instance; a missing category, quest or task
        // yields null.
        return QuestsData.INSTANCE.getCategory(categoryID)?.getQuest(questID)?.getTask(taskID)
    }
}
