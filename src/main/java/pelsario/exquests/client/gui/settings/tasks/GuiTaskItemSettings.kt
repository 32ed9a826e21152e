/*
 * Edits a TaskItem's required stack and amount, listed after the shared title and icon params.
 * Confirming wraps the chosen stack in a new WrappedStack, stores the amount, sends the quest to
 * the server and returns to GuiQuestsMain.
 */
package pelsario.exquests.client.gui.settings.tasks

import net.minecraft.client.resources.I18n
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestProgress
import pelsario.exquests.client.gui.settings.GuiObjSettings
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.tasks.TaskItem
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketQuestChange
import pelsario.exquests.utils.WrappedStack

class GuiTaskItemSettings(category: Category, quest: Quest, taskItem: TaskItem) : GuiTaskSettings<TaskItem>(category, quest, taskItem) {
    /**
     * The stack is built with toStack(1), and the required quantity is edited apart from it in
     * setAmount.
     */
    val setStack = ParamStack(taskItem.reqStack.toStack(1), I18n.func_135052_a("set_stack"))
    val setAmount = ParamInt(taskItem.amount, I18n.func_135052_a("set_amount"))

    init {
        addParam(setStack)
        addParam(setAmount)
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        super.func_73863_a(mouseX, mouseY, partialTicks)
        // Checked on each func_73863_a call after the parent's, so any value under 1, such as 0,
        // is reset to 1.
        if (setAmount.curValue < 1) setAmount.curValue = 1
    }

    override fun onConfirm() {
        super.onConfirm()
        task.reqStack = WrappedStack(setStack.curValue)
        task.amount = setAmount.curValue
        PacketSystem.sendServer(CPacketQuestChange(category.id, quest))
        field_146297_k.func_147108_a(GuiQuestsMain)
        PartQuestProgress.visible = true
    }
}
