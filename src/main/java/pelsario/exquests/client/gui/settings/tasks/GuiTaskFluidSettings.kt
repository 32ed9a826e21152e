/*
 * Edits a TaskFluid's amount and fluid name, added after the shared title and icon params. The
 * amount is held at 1 or more while the screen draws. Confirming copies both values into the task,
 * sends the quest to the server and goes back to GuiQuestsMain.
 */
package pelsario.exquests.client.gui.settings.tasks

import net.minecraft.client.resources.I18n
import net.minecraftforge.fluids.FluidRegistry
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestProgress
import pelsario.exquests.client.gui.settings.GuiObjSettings
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.tasks.TaskFluid
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketQuestChange

class GuiTaskFluidSettings(category: Category, quest: Quest, task: TaskFluid) : GuiTaskSettings<TaskFluid>(category, quest, task) {
    val setAmount = ParamInt(task.amount, I18n.func_135052_a("set_amount"))
    /**
     * Options are the names of the values of FluidRegistry.getRegisteredFluids(), with null fluids
     * or names skipped, in the map's iteration order.
     */
    val setFluid = ParamStringList(
        task.fluidName,
        FluidRegistry.getRegisteredFluids().values.mapNotNull { it?.name },
        I18n.func_135052_a("set_fluid")
    )

    init {
        addParam(setAmount)
        addParam(setFluid)
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        super.func_73863_a(mouseX, mouseY, partialTicks)
        // Runs on each call after the parent's drawing, so 0 or -3 becomes 1.
        if (setAmount.curValue < 1) setAmount.curValue = 1
    }

    override fun onConfirm() {
        super.onConfirm()
        task.amount = setAmount.curValue
        task.fluidName = setFluid.curValue
        PacketSystem.sendServer(CPacketQuestChange(category.id, quest))
        field_146297_k.func_147108_a(GuiQuestsMain)
        PartQuestProgress.visible = true
    }
}
