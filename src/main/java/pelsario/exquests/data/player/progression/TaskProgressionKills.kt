/*
 * Kill task progress that adds a kills counter, stored with the base fields in one tag; its type
 * is KILL_ENTITY, and getTask returns null unless the resolved task is a TaskKills.
 */
package pelsario.exquests.data.player.progression

import net.minecraft.nbt.NBTTagCompound

import pelsario.exquests.data.quests.entries.tasks.TaskKills
import pelsario.exquests.data.quests.entries.tasks.TaskType

open class TaskProgressionKills : TaskProgression() {
    var kills = 0
    override fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        super.toNbt(tag)
        tag.func_74768_a("kills", kills)
        return tag
    }

    override fun fromTag(tag: NBTTagCompound) {
        super.fromTag(tag)
        kills = tag.func_74762_e("kills")
    }

    override fun getTask(): TaskKills? {
        return super.getTask() as? TaskKills
    }

    override val type: TaskType
        get() = TaskType.KILL_ENTITY

}
