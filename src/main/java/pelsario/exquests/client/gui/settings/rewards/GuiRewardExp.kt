/*
 * Edits the experience amount of a RewardExp through one integer parameter; confirming stores the
 * base fields, then the new amount, then sends the quest with its category id to the server and
 * returns to GuiQuestsMain.
 */
package pelsario.exquests.client.gui.settings.rewards

import net.minecraft.client.resources.I18n
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestProgress
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.rewards.RewardExp
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketQuestChange

class GuiRewardExp(
    category: Category,
    quest: Quest,
    reward: RewardExp
): GuiRewardSettings<RewardExp>(category, quest, reward) {
    val setExp: ParamInt = ParamInt(reward.exp, I18n.func_135052_a("set_exp"))

    init {
        addParam(setExp)
    }

    override fun onConfirm() {
        super.onConfirm()
        reward.exp = setExp.curValue

        // The packet carries the whole quest rather than the single reward, keyed by the category
        // id.
        PacketSystem.sendServer(CPacketQuestChange(category.id, quest))
        field_146297_k.func_147108_a(GuiQuestsMain)
        PartQuestProgress.visible = true
    }
}
