/*
 * Handles CPacketTryGetReward. The reward is claimed, and player data saved and synced, only if
 * the reward ID is in the player's canGetReward set and category, quest and reward all resolve.
 */
package pelsario.exquests.networking.packets

import cpw.mods.fml.common.network.simpleimpl.MessageContext

import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData

internal class TryGetRewardAction(private val packet: CPacketTryGetReward, private val ctx: MessageContext) : () -> Unit {
    override fun invoke() {
        val player = ctx.serverHandler.field_147369_b
        val data = PlayerData.getOrLoad(player)
        if (data.canGetReward.contains(packet.rewardID)) {
            val cat: Category? = QuestsData.INSTANCE.getCategory(packet.categoryID)
            val quest = cat?.getQuest(packet.questID)
            val reward = quest?.getReward(packet.rewardID)
            // Any unresolved ID drops the request silently, with nothing saved.
            if (cat == null || quest == null || reward == null) return
            data.claimReward(player, reward, quest, cat)
            PlayerData.save(player, data)
            data.sync(player)
        }
    }
}
