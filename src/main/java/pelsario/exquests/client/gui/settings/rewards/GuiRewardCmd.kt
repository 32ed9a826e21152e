/*
 * Edits the command string of a RewardCmd: one text parameter joins the title, icon and hidden
 * parameters registered by GuiRewardSettings, and confirming writes them all back, sends the
 * changed quest to the server and reopens GuiQuestsMain.
 */
package pelsario.exquests.client.gui.settings.rewards

import net.minecraft.client.resources.I18n
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestProgress
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.rewards.RewardCmd
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketQuestChange

class GuiRewardCmd(
    category: Category,
    quest: Quest,
    rewardCmd: RewardCmd
) : GuiRewardSettings<RewardCmd>(category, quest, rewardCmd) {
    val setCmd: ParamString = ParamString(rewardCmd.cmd, I18n.func_135052_a("set_cmd"))

    init {
        addParam(setCmd)
    }

    override fun onConfirm() {
        // super.onConfirm must come first so that title, icon and hidden are already on the reward
        // before the quest is sent.
        super.onConfirm()
        reward.cmd = setCmd.curValue

        PacketSystem.sendServer(CPacketQuestChange(category.id, quest))
        field_146297_k.func_147108_a(GuiQuestsMain)
        // Restored after returning, as opening the quest screen hides the panel.
        PartQuestProgress.visible = true
    }
}
