package pelsario.exquests.server

import cpw.mods.fml.common.FMLCommonHandler
import kotlin.math.min
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.entity.player.InventoryPlayer
import net.minecraft.item.ItemStack
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.player.progression.TaskProgressionFluid
import pelsario.exquests.data.player.progression.TaskProgressionItem
import pelsario.exquests.data.player.progression.TaskProgressionKills
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.tasks.TaskFluid
import pelsario.exquests.data.quests.entries.tasks.TaskItem
import pelsario.exquests.data.quests.entries.tasks.TaskKills
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.SPacketSyncCategory

object ServerUtils {

    /**
     * Every non-empty slot whose stack passes filter, as (slot index, stack). The stacks are the
     * inventory's own, so changing them changes the inventory.
     */
    fun findStacksIndexed(inventory: InventoryPlayer, filter: (ItemStack) -> Boolean): List<Pair<Int, ItemStack>> =
        (0 until inventory.func_70302_i_()).mapNotNull { i ->
            inventory.func_70301_a(i)?.takeIf(filter)?.let { i to it }
        }

    /**
     * Sends each category whole to each player; the client replaces its copy or adds a new one.
     */
    fun syncCategories(players: Collection<EntityPlayerMP>, categories: Collection<Category>) {
        categories.forEach { cat ->
            players.forEach { PacketSystem.sendTo(it, SPacketSyncCategory(cat)) }
        }
    }

    /**
     * Puts the player's progress back to its start: "quest" for all its tasks, "task" for one task,
     * either clearing the quest's unclaimed rewards; "reward" for one reward, which becomes
     * claimable again while the quest is complete. Unknown ids or types change nothing.
     */
    fun resetProgress(player: EntityPlayerMP, type: String, categoryID: Int, questID: Int, taskID: Int = -1, rewardID: Int = -1) {
        val cat = QuestsData.INSTANCE.getCategory(categoryID) ?: return
        val quest = cat.getQuest(questID) ?: return
        val data = PlayerData.getOrLoad(player)

        // A fresh progression replaces the stored one under the same key.
        when (type) {
            "quest" -> {
                quest.tasks.values.forEach { data.createTaskProgression(cat, quest, it, false) }
                quest.rewards.values.forEach { data.canGetReward.remove(it.id) }
            }
            "task" -> {
                data.createTaskProgression(cat, quest, quest.getTask(taskID) ?: return, false)
                quest.rewards.values.forEach { data.canGetReward.remove(it.id) }
            }
            "reward" -> {
                val reward = quest.getReward(rewardID) ?: return
                if (quest.isComplete(player, cat)) data.canGetReward.add(reward.id)
                else data.canGetReward.remove(reward.id)
            }
            else -> return
        }

        PlayerData.save(player, data)
        data.sync(player)
    }

    /**
     * After the quest data changed, every online player's progress is checked again, saved and
     * synced.
     */
    fun updatePlayerDataAll() {
        val server = FMLCommonHandler.instance().minecraftServerInstance
        val players = server.func_71203_ab().field_72404_b as Collection<EntityPlayerMP>
        players.forEach { PlayerData.getOrLoad(it).checkProgressions(it) }
    }

    /**
     * Completes at once all tasks of a quest ("quest") or one task ("task") for the player, as if
     * each had been done. Tasks already complete are left alone.
     */
    fun fastProgress(player: EntityPlayerMP, type: String, categoryID: Int, questID: Int, taskID: Int = -1) {
        val cat = QuestsData.INSTANCE.getCategory(categoryID) ?: return
        val quest = cat.getQuest(questID) ?: return
        val data = PlayerData.getOrLoad(player)

        val tasks = when (type) {
            "quest" -> quest.tasks.values.toList()
            "task" -> listOf(quest.getTask(taskID) ?: return)
            else -> return
        }

        tasks.forEach {
            val progression = data.getTaskProgression(cat, quest, it)
            if (!progression.isComplete) {
                when (progression) {
                    is TaskProgressionKills -> progression.kills = (it as TaskKills).amount
                    is TaskProgressionItem -> progression.amount = (it as TaskItem).amount
                    is TaskProgressionFluid -> progression.alreadyAmount = (it as TaskFluid).amount
                }
                progression.isComplete = true
                data.onTaskComplete(player, data, quest, cat, it)
            }
        }

        PlayerData.save(player, data)
        data.sync(player)
    }

    /**
     * An item task done by holding the items: the matching items in the inventory are counted, up
     * to the task's amount, and the task completes once they reach it. Saves and syncs only when
     * something changed.
     */
    fun checkForDetectItemTask(progression: TaskProgressionItem, data: PlayerData, task: TaskItem, quest: Quest, cat: Category, player: EntityPlayerMP) {
        if (task.reqStack.item == null) return
        val count = findStacksIndexed(player.field_71071_by) { task.isGoodStack(it) }.sumOf { it.second.field_77994_a }
        val found = min(count, task.amount)
        val done = found >= task.amount

        if (found == progression.amount && !done) return

        progression.amount = found
        if (done) {
            progression.isComplete = true
            data.onTaskComplete(player, data, quest, cat, task)
        }

        PlayerData.save(player, data)
        data.sync(player)
    }
}
