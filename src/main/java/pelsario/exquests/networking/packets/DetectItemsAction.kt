/*
 * Runs when a CPacketCheckDetectItems arrives. It resolves the category and quest from the packet
 * and stops if either is missing or the quest has not been started by this player. It then takes
 * the quest's item tasks that are still unfinished and need neither crafting nor consuming. Each
 * one is handed to ServerUtils.checkForDetectItemTask together with player data loaded once and
 * shared by all of them.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext
import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.tasks.TaskItem
import pelsario.exquests.server.ServerUtils

// Server-side check of the player's unfinished item-detection tasks for the requested quest.
internal class DetectItemsAction(
    private val packet: CPacketCheckDetectItems,
    private val ctx: MessageContext
) : () -> Unit {

    override fun invoke() {
        val player = ctx.serverHandler.field_147369_b
        val cat = QuestsData.INSTANCE.getCategory(packet.categoryID)
        val quest = cat?.getQuest(packet.questID)

        if (cat == null || quest == null || !quest.isStarted(player, cat)) return

        val data = PlayerData.getOrLoad(player)

        // Tasks flagged onlyFromCrafting or consume are left out, since they are not met just by
        // holding items. A quest with no matching tasks does nothing.
        quest.tasks.values.filterIsInstance<TaskItem>()
            .filter { !it.isComplete(player.func_70005_c_(), cat, quest) && !it.onlyFromCrafting && !it.consume }
            .forEach {
                val progression = it.getProgression(player.func_70005_c_(), cat, quest)
                // Progression is looked up per task. One that is already complete is skipped and
                // its check is not run.
                if (progression.isComplete) return@forEach
                ServerUtils.checkForDetectItemTask(progression, data, it, quest, cat, player)
            }
    }
}
