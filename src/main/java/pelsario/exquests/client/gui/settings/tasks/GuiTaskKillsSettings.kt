/*
 * Edits a TaskKills with a kill amount and an entity ID picked from a list, added after the shared
 * title and icon params. The amount is kept at 1 or more during drawing. Confirming writes both
 * into the task, sends the quest to the server and returns to GuiQuestsMain.
 */
package pelsario.exquests.client.gui.settings.tasks

import net.minecraft.client.resources.I18n
import net.minecraft.entity.EntityList
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestProgress
import pelsario.exquests.client.gui.settings.GuiObjSettings
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.tasks.TaskKills
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketQuestChange

class GuiTaskKillsSettings(category: Category, quest: Quest, task: TaskKills) : GuiTaskSettings<TaskKills>(category, quest, task) {
    val setAmount = ParamInt(
        task.amount,
        I18n.func_135052_a("set_amount")
    )
    /**
     * Options are the String values of EntityList.field_75626_c, with other values filtered out
     * and the rest sorted in natural String order, so ["b", "A", "a"] becomes ["A", "a", "b"].
     */
    val setEntity = ParamStringList(
        task.entityID,
        EntityList.field_75626_c.values.filterIsInstance<String>().sorted().toList(),
        I18n.func_135052_a("set_entity")
    )

    init {
        addParam(setAmount)
        addParam(setEntity)
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        super.func_73863_a(mouseX, mouseY, partialTicks)
        if (setAmount.curValue < 1) setAmount.curValue = 1
    }

    override fun onConfirm() {
        super.onConfirm()
        task.amount = setAmount.curValue
        task.entityID = setEntity.curValue
        PacketSystem.sendServer(CPacketQuestChange(category.id, quest))
        field_146297_k.func_147108_a(GuiQuestsMain)
        PartQuestProgress.visible = true
    }
}
