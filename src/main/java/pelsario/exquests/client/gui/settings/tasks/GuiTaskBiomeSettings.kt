/*
 * Edits a TaskBiome by adding a biome picker after the shared title and icon params. Confirming
 * writes the choice into the task, sends the whole quest to the server and returns to
 * GuiQuestsMain.
 */
package pelsario.exquests.client.gui.settings.tasks

import net.minecraft.client.resources.I18n
import net.minecraft.world.biome.BiomeGenBase
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.quests.PartQuestProgress
import pelsario.exquests.client.gui.settings.GuiObjSettings
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.data.quests.entries.tasks.TaskBiome
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketQuestChange

class GuiTaskBiomeSettings(category: Category, quest: Quest, task: TaskBiome) : GuiTaskSettings<TaskBiome>(category, quest, task) {
    /**
     * Choices are the field_76791_y values of BiomeGenBase.func_150565_n(), with null entries and
     * null values dropped, and the picker starts at the task's current biomeName.
     */
    val setBiome = ParamStringList(
        task.biomeName,
        BiomeGenBase.func_150565_n().mapNotNull { it?.field_76791_y },
        I18n.func_135052_a("set_biome")
    )

    init {
        addParam(setBiome)
    }

    override fun onConfirm() {
        super.onConfirm()
        task.biomeName = setBiome.curValue
        PacketSystem.sendServer(CPacketQuestChange(category.id, quest))
        field_146297_k.func_147108_a(GuiQuestsMain)
        PartQuestProgress.visible = true
    }
}
