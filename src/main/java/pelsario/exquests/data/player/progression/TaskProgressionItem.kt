/*
 * Item task progress with an amount that can be set through the constructor and is stored with the
 * base fields in one tag; getTask returns null unless the resolved task is a TaskItem.
 */
package pelsario.exquests.data.player.progression

import net.minecraft.nbt.NBTTagCompound

import pelsario.exquests.data.quests.entries.tasks.TaskItem
import pelsario.exquests.data.quests.entries.tasks.TaskType

open class TaskProgressionItem(var amount: Int = 0) : TaskProgression() {
    override fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        super.toNbt(tag)
        tag.func_74768_a("amount", amount)
        return tag
    }

    /**
     * Reads amount under the key that toNbt writes.
     */
    override fun fromTag(tag: NBTTagCompound) {
        super.fromTag(tag)
        amount = tag.func_74762_e("amount")
    }

    override fun getTask(): TaskItem? {
        return super.getTask() as? TaskItem
    }

    override val type: TaskType
        get() = TaskType.ITEM

}
