/*
 * Runs when a CPacketCheckMark arrives. It looks up the category, quest and task named in the
 * packet. The request is dropped if any id does not resolve, if the task is not a checkmark task,
 * or if the player has not started the quest. Otherwise it marks the progression complete once,
 * runs the completion logic, saves the data and syncs it back to the player.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.tasks.TaskCheckmark

// Server-side completion of a checkmark task, then saving and syncing the player's data.
internal class CheckMarkAction(
    private val packet: CPacketCheckMark,
    private val ctx: MessageContext
) : () -> Unit {

    override fun invoke() {
        val player = ctx.serverHandler.field_147369_b
        val cat = QuestsData.INSTANCE.getCategory(packet.categoryID)
        val quest = cat?.getQuest(packet.questID)
        val task = quest?.getTask(packet.taskID)

        // Any other task type is ignored, so a client cannot use this packet to complete item or
        // other tasks.
        if (cat == null || quest == null || task !is TaskCheckmark || !quest.isStarted(player, cat)) return

        val progression = task.getProgression(player.func_70005_c_(), cat, quest)
        // Returning here makes a repeated packet do nothing, so onTaskComplete and its rewards or
        // side effects cannot fire twice for the same task.
        if (progression.isComplete) return
        progression.isComplete = true

        val playerData = PlayerData.getOrLoad(player)
        playerData.onTaskComplete(player, playerData, quest, cat, task)
        // Saves before syncing, so the client is only told about progress that has already been
        // persisted.
        PlayerData.save(player, playerData)
        playerData.sync(player)
    }

}
