/*
 * Edits a RewardItem: one parameter picks the item stack and another the amount, both registered
 * after the base title, icon and hidden parameters. The amount is raised to at least 1 whenever
 * func_73863_a runs, and confirming wraps the chosen stack, stores both values, sends the quest to
 * the server and reopens GuiQuestsMain.
 */
package pelsario.exquests.client.gui.settings.rewards

import net.minecraft.client.resources.I18n
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestProgress
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.rewards.RewardItem
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketQuestChange
import pelsario.exquests.utils.WrappedStack

class GuiRewardItemSettings(
    category: Category,
    quest: Quest,
    rewardItem: RewardItem
) : GuiRewardSettings<RewardItem>(category, quest, rewardItem) {
    val setStack: ParamStack = ParamStack(rewardItem.stack.toStack(1), I18n.func_135052_a("set_stack"))
    val setAmount: ParamInt = ParamInt(rewardItem.amount, I18n.func_135052_a("set_amount"))

    init {
        addParam(setStack)
        addParam(setAmount)
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        super.func_73863_a(mouseX, mouseY, partialTicks)

        // Runs after the base call, so an entered 0 or -3 is turned back into 1 on the next pass.
        if (setAmount.curValue < 1) {
            setAmount.curValue = 1
        }
    }

    override fun onConfirm() {
        super.onConfirm()

        reward.stack = WrappedStack(setStack.curValue)
        reward.amount = setAmount.curValue

        PacketSystem.sendServer(CPacketQuestChange(category.id, quest))
        field_146297_k.func_147108_a(GuiQuestsMain)
        PartQuestProgress.visible = true
    }
}
