/*
 * Base screen for task editors that adds the title and icon params first, since its init runs
 * before any subclass init. Confirming copies both params into the task.
 */
package pelsario.exquests.client.gui.settings.tasks

import net.minecraft.client.resources.I18n
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestProgress
import pelsario.exquests.client.gui.settings.GuiObjSettings
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.tasks.Task

abstract class GuiTaskSettings<T : Task<*>>(val category: Category, val quest: Quest, val task: T) : GuiObjSettings() {
    val setTitle = ParamString(
        task.title,
        I18n.func_135052_a("set_title")
    )
    val setIco = ParamIco(
        task.ico,
        I18n.func_135052_a("set_ico")
    )

    init {
        addParam(setTitle)
        addParam(setIco)
    }

    /**
     * Neither sends a packet nor leaves the screen, and each subclass calls this first before
     * doing both.
     */
    override fun onConfirm() {
        task.title = setTitle.curValue
        task.ico = setIco.curValue
    }

    override fun onReject() {
        // Returns without copying any param into the task, so edits are dropped.
        field_146297_k.func_147108_a(GuiQuestsMain)
        PartQuestProgress.visible = true
    }
}
