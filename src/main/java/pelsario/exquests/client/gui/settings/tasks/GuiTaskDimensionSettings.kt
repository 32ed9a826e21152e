/*
 * Edits a TaskDimension with one integer param, added after the shared title and icon params.
 * Confirming stores the value, sends the quest to the server and returns to GuiQuestsMain.
 */
package pelsario.exquests.client.gui.settings.tasks

import net.minecraft.client.resources.I18n
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestProgress
import pelsario.exquests.client.gui.settings.GuiObjSettings
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.tasks.TaskDimension
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketQuestChange

class GuiTaskDimensionSettings(category: Category, quest: Quest, task: TaskDimension) : GuiTaskSettings<TaskDimension>(category, quest, task) {
    /**
     * No clamp is applied here, so any int the param holds, zero or negative included, is written
     * to task.dim.
     */
    val setDimension = ParamInt(task.dim, I18n.func_135052_a("set_dimension"))

    init {
        addParam(setDimension)
    }

    override fun onConfirm() {
        super.onConfirm()
        task.dim = setDimension.curValue
        PacketSystem.sendServer(CPacketQuestChange(category.id, quest))
        field_146297_k.func_147108_a(GuiQuestsMain)
        PartQuestProgress.visible = true
    }
}
