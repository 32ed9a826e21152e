/*
 * Fluid task progress that adds an alreadyAmount counter, saved after the base fields in the same
 * tag; getTask returns null unless the resolved task is a TaskFluid.
 */
package pelsario.exquests.data.player.progression

import net.minecraft.nbt.NBTTagCompound

import pelsario.exquests.data.quests.entries.tasks.TaskFluid
import pelsario.exquests.data.quests.entries.tasks.TaskType

open class TaskProgressionFluid : TaskProgression() {
    var alreadyAmount = 0
    override fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        // The base fields are written first, so one tag holds both.
        super.toNbt(tag)
        tag.func_74768_a("alreadyAmount", alreadyAmount)
        return tag
    }

    override fun fromTag(tag: NBTTagCompound) {
        super.fromTag(tag)
        alreadyAmount = tag.func_74762_e("alreadyAmount")
    }

    override fun getTask(): TaskFluid? {
        return super.getTask() as? TaskFluid
    }

    override val type: TaskType
        get() = TaskType.FLUID
}
