/*
 * Edits the level count of a RewardExpLevel with one integer parameter seeded from its current
 * level; confirming applies the base fields and the level, sends the quest under its category id
 * and reopens GuiQuestsMain.
 */
package pelsario.exquests.client.gui.settings.rewards

import net.minecraft.client.resources.I18n
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestProgress
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.rewards.RewardExpLevel
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketQuestChange

class GuiRewardExpLevel(
    category: Category,
    quest: Quest,
    reward: RewardExpLevel
): GuiRewardSettings<RewardExpLevel>(category, quest, reward) {
    /**
     * Only onConfirm writes this back, so leaving through onReject keeps reward.level unchanged.
     */
    val setLevel: ParamInt = ParamInt(reward.level, I18n.func_135052_a("set_exp_level"))

    init {
        addParam(setLevel)
    }

    override fun onConfirm() {
        super.onConfirm()
        reward.level = setLevel.curValue

        PacketSystem.sendServer(CPacketQuestChange(category.id, quest))
        field_146297_k.func_147108_a(GuiQuestsMain)
        PartQuestProgress.visible = true
    }
}
