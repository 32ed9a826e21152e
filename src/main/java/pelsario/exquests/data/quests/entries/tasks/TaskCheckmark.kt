/*
 * A quest task the player completes by a single click, so it is either done or not. Progress,
 * tooltip and icon all read the player's stored TaskProgressionCheckmark through getProgression,
 * so all three follow the same completion flag.
 */
package pelsario.exquests.data.quests.entries.tasks

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly

import java.util.ArrayList

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.util.EnumChatFormatting
import net.minecraft.util.ResourceLocation

import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.data.player.progression.TaskProgressionCheckmark
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest

class TaskCheckmark: Task<TaskProgressionCheckmark>() {

    /**
     * All-or-nothing: the stored completion flag becomes 1 when complete and 0 otherwise, with no
     * values in between.
     */
    override fun getProgress(playerName: String, category: Category, questEntry: Quest): Float {
        val progress = getProgression(playerName, category, questEntry)
        return if(progress.isComplete) 1f else 0f
    }

    override fun getIcoOverlay(player: EntityPlayer, category: Category, quest: Quest): String {
        return ""
    }

    /**
     * The tooltip is the title, a blank spacer line and a yellow underlined click prompt, and it
     * stays the same after completion.
     */
    override fun getHoveredText(player: EntityPlayer, category: Category, quest: Quest): List<String> {
        val result = ArrayList<String>()
        result.add(title)
        result.add("")
        result.add(EnumChatFormatting.YELLOW.toString() + EnumChatFormatting.UNDERLINE + "Нажмите, чтобы выполнить")

        return result
    }

    override fun getIcoForDisplay(player: EntityPlayer, category: Category, quest: Quest): String {
        // Once complete, the icon switches to the bundled accept texture, passed as a "RES::"
        // prefixed resource string. Before that, the base task's icon is used.
        return if(getProgression(player.func_70005_c_(), category, quest).isComplete) {
            "RES::${ResourceLocation("exquests", "textures/gui/icons/accept.png")}"
        }else{
            super.getIcoForDisplay(player, category, quest)
        }
    }

    override val type: TaskType get() {
        return TaskType.CHECKMARK
    }

    @SideOnly(Side.CLIENT)
    override fun getSettingGUI(category: Category, quest: Quest): Any? {
        return null
    }

    @SideOnly(Side.CLIENT)
    override fun genContext(x: Int, y: Int, category: Category, quest: Quest): Unit {
        PartContextMenu.Realizations.editTaskBase(x, y, quest, this)
    }
}
