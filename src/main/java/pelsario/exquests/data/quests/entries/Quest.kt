/*
 * Holds one quest's editable data: its text, icon, shape, position and size, its tasks and rewards
 * keyed by id, and the category-and-quest id pairs it depends on. toNbt and fromNbt write and read
 * that whole state as one compound tag, with nested lists for tasks, rewards and dependencies.
 * Completion needs every task to be complete, while start state is computed from the dependencies
 * according to requireType. Categories are looked up on each call through QuestsData.INSTANCE,
 * never cached. Moving a quest in the editor updates its position and sends the whole quest to the
 * server.
 */
package pelsario.exquests.data.quests.entries

import io.netty.util.internal.ConcurrentSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.floor
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.nbt.JsonToNBT
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.nbt.NBTTagList
import net.minecraft.util.EnumChatFormatting
import net.minecraftforge.common.util.Constants
import pelsario.exquests.client.gui.quests.EditorVars
import pelsario.exquests.data.ICategoryEntry
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.RequireType
import pelsario.exquests.data.quests.ShapeType
import pelsario.exquests.data.quests.entries.rewards.Reward
import pelsario.exquests.data.quests.entries.rewards.RewardType
import pelsario.exquests.data.quests.entries.tasks.Task
import pelsario.exquests.data.quests.entries.tasks.TaskType
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketQuestChange
import pelsario.exquests.utils.McUsedStack

/**
 * The default id takes the next value of the shared objects counter, so each construction consumes
 * a number even when fromNbt later replaces the id.
 */
class Quest(
        var id: Int = QuestsData.INSTANCE.objectsCounter++,
        var title: String = "",
        var subTitle: String = "",
        var description: String = "",
        var ico: String = "",
        var shape: ShapeType = ShapeType.CIRCLE,
        var pos: Pair<Double,Double> = Pair(0.0, 0.0),
        var size:Pair<Double,Double> = Pair(1.0, 1.0),
        var categoryID: Int = -1): ICategoryEntry {

    /**
     * Pairs compare by value, so adding the same category and quest pair twice leaves one entry.
     */
    val dependenciesID = ConcurrentSet<Pair<Int,Int>>() //first is category id, second is quest id

    /**
     * Keyed by each task's own id, so adding a second task with an existing id replaces the first.
     */
    val tasks = ConcurrentHashMap<Int, Task<*>>()
    val rewards = ConcurrentHashMap<Int, Reward>()

    var repeatable = false
    var optional = false
    var hideDeps = false
    var hideNotStarted = false
    var requireType = RequireType.ALL_COMPLETED

    /**
     * Clears this quest from the editor's moving set before storing the new position, then sends
     * the quest with its categoryID to the server.
     */
    override fun onMove(x: Double, y: Double) {
        EditorVars.currentMoving.remove(this)
        pos = Pair(x,y)
        PacketSystem.sendToServer(CPacketQuestChange(categoryID, this))
    }

    /**
     * Enums are stored by ordinal, so reordering RequireType, ShapeType, TaskType or RewardType
     * values changes what saved tags mean.
     */
    fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        tag.func_74768_a("catID", categoryID)
        tag.func_74768_a("id", id)
        tag.func_74778_a("title", title)
        tag.func_74778_a("subTitle", subTitle)
        tag.func_74778_a("description", description)
        tag.func_74778_a("ico", ico)
        tag.func_74780_a("p1", pos.first)
        tag.func_74780_a("p2", pos.second)
        tag.func_74780_a("s1", size.first)
        tag.func_74780_a("s2", size.second)

        tag.func_74757_a("repeatable", repeatable)
        tag.func_74757_a("optional", optional)
        tag.func_74757_a("hideDeps", hideDeps)
        tag.func_74757_a("hideNotStarted", hideNotStarted)
        tag.func_74768_a("reqType", requireType.ordinal)
        tag.func_74768_a("shape", shape.ordinal)

        val tasksList = NBTTagList()
        val rewardsList = NBTTagList()
        val depsList = NBTTagList()

        for (task in tasks.values){
            val subTag = NBTTagCompound()
            // The type ordinal is written before the task's own fields so fromNbt can choose the
            // factory that creates the matching Task subclass.
            subTag.func_74768_a("type", task.type.ordinal)
            task.toNbt(subTag)
            tasksList.func_74742_a(subTag)
        }
        for (reward in rewards.values){
            val subTag = NBTTagCompound()
            subTag.func_74768_a("type", reward.getType().ordinal)
            reward.toNbt(subTag)
            rewardsList.func_74742_a(subTag)
        }
        for (quest in dependenciesID){
            val subTag = NBTTagCompound()
            subTag.func_74768_a("f", quest.first)
            subTag.func_74768_a("t", quest.second)
            depsList.func_74742_a(subTag)
        }

        tag.func_74782_a("tasks", tasksList)
        tag.func_74782_a("rewards", rewardsList)
        tag.func_74782_a("deps", depsList)

        return tag
    }
    /**
     * An ordinal outside the current enum's range makes the values() lookup throw.
     */
    fun fromNbt(tag: NBTTagCompound){
        categoryID = tag.func_74762_e("catID")
        id = tag.func_74762_e("id")
        title = tag.func_74779_i("title")
        subTitle = tag.func_74779_i("subTitle")
        description = tag.func_74779_i("description")
        ico = tag.func_74779_i("ico")
        pos = Pair(tag.func_74769_h("p1"), tag.func_74769_h("p2"))
        size = Pair(tag.func_74769_h("s1"), tag.func_74769_h("s2"))

        repeatable = tag.func_74767_n("repeatable")
        optional = tag.func_74767_n("optional")
        hideDeps = tag.func_74767_n("hideDeps")
        hideNotStarted = tag.func_74767_n("hideNotStarted")
        requireType = RequireType.values()[tag.func_74762_e("reqType")]
        shape = ShapeType.values()[tag.func_74762_e("shape")]

        // Clearing first makes a reload replace the old tasks, rewards and dependencies instead of
        // merging with them.
        tasks.clear()
        rewards.clear()
        dependenciesID.clear()

        // Only lists of compounds are read.
        val tasksList = tag.func_150295_c("tasks", Constants.NBT.TAG_COMPOUND)
        val rewardsList = tag.func_150295_c("rewards", Constants.NBT.TAG_COMPOUND)
        val depsList = tag.func_150295_c("deps", Constants.NBT.TAG_COMPOUND)

        for (i in 0 until tasksList.func_74745_c()){
            val tagt = tasksList.func_150305_b(i)
            val task = TaskType.values()[tagt.func_74762_e("type")].createTask()
            task.fromNbt(tagt)
            // Stored under the id read from the tag, so two list entries with the same id keep
            // only the later one.
            tasks[task.id] = task
        }
        for (i in 0 until rewardsList.func_74745_c()){
            val tagr = rewardsList.func_150305_b(i)
            val reward = RewardType.values()[tagr.func_74762_e("type")].createReward()
            reward.fromNbt(tagr)
            rewards[reward.id] = reward
        }
        for (i in 0 until depsList.func_74745_c()){
            val tagd = depsList.func_150305_b(i)
            dependenciesID.add(Pair(tagd.func_74762_e("f"), tagd.func_74762_e("t")))
        }

        // An icon with the STACK:: prefix has its remainder parsed as a compound tag, passed
        // through McUsedStack, written back out and prefixed again. A remainder that does not
        // parse to a compound throws.
        if (ico.startsWith("STACK::")){
            ico = "STACK::"+McUsedStack().readFromNBT(JsonToNBT.func_150315_a(ico.replaceFirst("STACK::", "")) as NBTTagCompound).writeToNBT(NBTTagCompound()).toString()
        }
    }

    /**
     * An empty task map yields true, because all() over no elements is true.
     */
    fun isComplete(player: EntityPlayer, category: Category): Boolean {
        return tasks.values.all { it.isComplete(player.func_70005_c_(), category, this) }
    }
    fun isCompleteOrOptional(player: EntityPlayer, category: Category): Boolean{
        return optional || isComplete(player, category)
    }
    /**
     * With no dependencies, the ALL_ types yield true and the ONE_ types yield false. The ALL_
     * types drop pairs whose category or quest is not found, so with dependencies {(1,5),(2,9)}
     * and no category 2, only quest 5 decides. The ONE_ types count a missing quest as false.
     */
    fun isStarted(player: EntityPlayer, category: Category): Boolean {
        return when (requireType) {
            RequireType.ALL_COMPLETED -> {
                dependenciesID.mapNotNull { QuestsData.INSTANCE.getCategory(it.first)?.getQuest(it.second) }.all { it.isCompleteOrOptional(player, it.category!!) }
            }
            RequireType.ONE_COMPLETED -> {
                dependenciesID.any {
                    val otherCat = QuestsData.INSTANCE.getCategory(it.first)
                    otherCat?.getQuest(it.second)?.isCompleteOrOptional(player, otherCat) ?: false
                }
            }
            RequireType.ALL_STARTED -> {
                dependenciesID.mapNotNull { QuestsData.INSTANCE.getCategory(it.first)?.getQuest(it.second) }.all { it.isStarted(player, it.category!!) }
            }
            RequireType.ONE_STARTED -> {
                dependenciesID.any {
                    val otherCat = QuestsData.INSTANCE.getCategory(it.first)
                    otherCat?.getQuest(it.second)?.isStarted(player, otherCat) ?: false
                }
            }
        }
    }

    fun addTask(task: Task<*>, saveAndSync: Boolean = true) {
        tasks[task.id] = task
    }
    /**
     * The two-argument remove deletes only if that id still maps to an equal task, so a newer task
     * stored under the same id stays.
     */
    fun removeTask(task: Task<*>, saveAndSync: Boolean = true) {
        tasks.remove(task.id,task)
    }

    fun addReward(reward: Reward, saveAndSync: Boolean = true) {
        rewards[reward.id] = reward
    }
    fun removeReward(reward: Reward, saveAndSync: Boolean = true) {
        rewards.remove(reward.id,reward)
    }

    /**
     * A quest with this quest's id is not added, which keeps a quest from depending on itself.
     */
    fun addDependency(quest: Quest, saveAndSync: Boolean = true){
        if (quest.id != id)
            dependenciesID.add(Pair(quest.categoryID, quest.id))
    }
    fun removeDependency(quest: Quest, saveAndSync: Boolean = true){
        dependenciesID.remove(Pair(quest.categoryID, quest.id))
    }

    fun getTask(id: Int) = tasks[id]
    fun getReward(id: Int) = rewards[id]

    /**
     * Shows the floored mean task progress as a percentage. Two tasks at 0.5 and 0.25 give 0.75 /
     * 2 * 100 = 37.5, shown as 37%. With no category, no tasks or zero total progress, only the
     * title is returned.
     */
    fun getHoverPaneText(player: EntityPlayer): String {
        val cat = category ?: return title

        if (tasks.isNotEmpty()) {
            var cumulateProgress = 0f
            for (task in tasks.values) {
                cumulateProgress += task.getProgress(player.func_70005_c_(), cat, this)
            }
                if (cumulateProgress != 0f) {
                    return "$title${EnumChatFormatting.GOLD} [${floor(cumulateProgress / tasks.size * 100).toInt()}%]"
                }
        }
        return title
    }

    /**
     * Resolved from categoryID on every read, so changing categoryID changes the result right
     * away, and an unknown id gives null.
     */
    val category: Category?
        get() = QuestsData.INSTANCE.getCategory(categoryID)

    override val panePos get() = pos

    override fun toString(): String {
        return "Quest(id=$id, title='$title', subTitle='$subTitle', description='$description', ico='$ico', shape=$shape, pos=$pos, size=$size, dependencies=$dependenciesID, tasks=$tasks)"
    }
}
