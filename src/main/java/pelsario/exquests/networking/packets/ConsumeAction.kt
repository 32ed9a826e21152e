/*
 * Invoked from CPacketConsume.handle, this resolves category, quest and task from the packet IDs
 * and acts only on a started, incomplete TaskItem with consume set. It removes matching stacks
 * from the player's inventory, up to the amount still missing, and adds that count to the task's
 * progression. Completion is triggered once the required amount is reached. Player data is saved
 * and then synced only when at least one item was taken.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext

import net.minecraft.item.ItemStack

import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.tasks.TaskItem
import pelsario.exquests.server.ServerUtils

internal class ConsumeAction(private val packet: CPacketConsume, private val ctx: MessageContext) : () -> Unit {

    override fun invoke() {
        val player = ctx.serverHandler.field_147369_b
        val cat: Category? = QuestsData.INSTANCE.getCategory(packet.categoryID)
        val quest = cat?.getQuest(packet.questID)
        val task = quest?.getTask(packet.taskID)
        if (cat == null || quest == null || task !is TaskItem || !task.consume) return
        if (!quest.isStarted(player, cat)) return

        val name = player.func_70005_c_()
        val progression = task.getProgression(name, cat, quest)
        if (progression.isComplete) return

        // nothing to consume if the required stack can't be built
        task.reqStack.toStack(1) ?: return
        val inventory = player.field_71071_by
        val stacksList = ServerUtils.findStacksIndexed(inventory) { task.isGoodStack(it) }
        val stacks: List<ItemStack> = stacksList.map { it.second }
        var count = 0
        for (s in stacks) {
            count += s.field_77994_a
        }

        val data = PlayerData.getOrLoad(player)
        // Takes the smaller of what the inventory holds and what is still missing: with
        // task.amount 10, progression 4 and matching stacks of 3 and 5, count is 8 and canConsume
        // is 6.
        val canConsume = count.coerceAtMost(task.amount - progression.amount)
        if (canConsume > 0) {
            var toConsume = canConsume
            // Walks the indexed stacks in order; in that example the stack of 3 is removed,
            // leaving 3 to take, so the stack of 5 drops to 2.
            for ((index, s) in stacksList) {
                if (toConsume > 0) {
                    if (toConsume >= s.field_77994_a) {
                        // remove stack
                        inventory.func_70299_a(index, null)
                        toConsume -= s.field_77994_a
                    } else {
                        // reduce count of stack
                        s.field_77994_a -= toConsume
                        toConsume = 0
                    }
                }
            }
            progression.amount += canConsume
            if (progression.amount >= task.amount) {
                progression.isComplete = true
                data.onTaskComplete(player, data, quest, cat, task)
            }
            PlayerData.save(player, data)
            data.sync(player)
        }
    }
}
