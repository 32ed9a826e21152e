/*
 * Base for the reward editors: it keeps the category, quest and reward being edited, registers
 * title, icon and hidden parameters seeded from the reward, and on confirm copies them back
 * without sending anything. Subclasses call super.onConfirm before writing their own field and
 * sending CPacketQuestChange.
 */
package pelsario.exquests.client.gui.settings.rewards

import net.minecraft.client.resources.I18n
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestProgress
import pelsario.exquests.client.gui.settings.GuiObjSettings
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.rewards.Reward

abstract class GuiRewardSettings<T: Reward>(
    val category: Category,
    val quest: Quest,
    val reward: T
) : GuiObjSettings() {
    val setTitle = ParamString(reward.title, I18n.func_135052_a("set_title"))
    val setIco = ParamIco(reward.ico, I18n.func_135052_a("set_ico"))
    val setHidden: ParamBoolean = ParamBoolean(reward.hidden, I18n.func_135052_a("set_hidden"))

    init {
        addParam(setTitle)
        addParam(setIco)
        addParam(setHidden)
    }

    override fun onConfirm() {
        reward.title = setTitle.curValue
        reward.ico = setIco.curValue
        reward.hidden = setHidden.curValue
    }

    /**
     * Cancelling writes nothing back, so the reward keeps its earlier values.
     */
    override fun onReject() {
        field_146297_k.func_147108_a(GuiQuestsMain)
        PartQuestProgress.visible = true
    }
}
