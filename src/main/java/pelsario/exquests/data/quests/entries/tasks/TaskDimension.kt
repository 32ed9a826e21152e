/*
 * A quest task tied to one dimension id, held in dim and saved with the quest through toNbt and
 * fromNbt. isGoodDim tests a dimension against that id. Completion itself is read from the
 * player's stored TaskProgressionDimension and is not computed here.
 */
package pelsario.exquests.data.quests.entries.tasks

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly

import java.util.ArrayList

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.EnumChatFormatting

import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.settings.tasks.GuiTaskDimensionSettings
import pelsario.exquests.data.player.progression.TaskProgressionDimension
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest

class TaskDimension(var dim: Int = 0) : Task<TaskProgressionDimension>() {

    /**
     * Exact match only, so with the default of 0 only dimension 0 passes.
     */
    fun isGoodDim(dim: Int) = this.dim == dim

    /**
     * Returns 1 when the stored progression is complete and 0 otherwise, so partial progress never
     * shows.
     */
    override fun getProgress(playerName: String, category: Category, questEntry: Quest): Float {
        val progression = getProgression(playerName, category, questEntry)
        return if(progression.isComplete) 1f else 0f
    }

    override fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        // Base task data is written before the dimension id. The key "dim" must stay identical to
        // the one read back in fromNbt.
        super.toNbt(tag)

        tag.func_74768_a("dim", dim)

        return tag
    }

    override fun fromNbt(tag: NBTTagCompound) {
        super.fromNbt(tag)

        dim = tag.func_74762_e("dim")
    }

    override fun getIcoOverlay(player: EntityPlayer, category: Category, quest: Quest): String {
        return ""
    }

    /**
     * The tooltip does not name the target dimension. It shows only the title, a blank line and a
     * yellow visit prompt.
     */
    override fun getHoveredText(player: EntityPlayer, category: Category, quest: Quest): List<String> {
        val result = ArrayList<String>()
        result.apply {
            add(title)
            add("")
            add(EnumChatFormatting.YELLOW.toString() + EnumChatFormatting.UNDERLINE + "Посетите измерение, чтобы выполнить")

        }


        return result
    }

    override val type: TaskType get() {
        return TaskType.DIMENSION
    }

    @SideOnly(Side.CLIENT)
    override fun getSettingGUI(category: Category, quest: Quest): Any {
        // This is client only. The settings screen receives this task instance together with its
        // category and quest.
        return GuiTaskDimensionSettings(category, quest, this)
    }

    @SideOnly(Side.CLIENT)
    override fun genContext(x: Int, y: Int, category: Category, quest: Quest): Unit {
        PartContextMenu.Realizations.editTaskBase(x, y, quest, this)
    }
}
