/*
 * Base for quest tasks that holds the shared identity fields and serializes them to NBT for
 * subclasses to extend, leaving display, progress and editing to each task kind. Per-player state
 * is fetched from PlayerData by player name. The owning quest is found again through categoryID
 * and questID.
 */
package pelsario.exquests.data.quests.entries.tasks

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.nbt.JsonToNBT
import net.minecraft.nbt.NBTTagCompound

import pelsario.exquests.data.player.PlayerData
import pelsario.exquests.data.player.progression.TaskProgression
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.utils.McUsedStack

/**
 * The default id takes the next value of the global counter, so every construction advances it,
 * including instances whose id fromNbt then overwrites.
 */
abstract class Task<T : TaskProgression>(var id: Int = QuestsData.INSTANCE.objectsCounter++,
                                         var title: String = "",
                                         var ico: String = "",
                                         var questID: Int = -1,
                                         var categoryID: Int = -1) {
    /**
     * Stays -1 unless set elsewhere, and is saved and loaded with the other base fields.
     */
    var creationTime: Long = -1

    abstract val type: TaskType

    open fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        tag.func_74768_a("questID", questID)
        tag.func_74768_a("categoryID", categoryID)

        tag.func_74768_a("id", id)
        tag.func_74778_a("ico", ico)
        tag.func_74778_a("title", title)
        tag.func_74772_a("creationTime", creationTime)
        return tag
    }

    open fun fromNbt(tag: NBTTagCompound) {
        questID = tag.func_74762_e("questID")
        categoryID = tag.func_74762_e("categoryID")

        id = tag.func_74762_e("id")
        ico = tag.func_74779_i("ico")
        title = tag.func_74779_i("title")
        creationTime = tag.func_74763_f("creationTime")
        // Иконка-стак: перечитываем NBT стака и сохраняем его заново
        if (ico.startsWith("STACK::")) {
            // The text after the prefix must parse to a compound tag; otherwise the cast throws
            // ClassCastException and loading stops.
            ico = "STACK::" + McUsedStack().readFromNBT(JsonToNBT.func_150315_a(ico.replaceFirst("STACK::", "")) as NBTTagCompound).writeToNBT(NBTTagCompound()).toString()
        }
    }

    @SideOnly(Side.CLIENT)
    abstract fun getIcoOverlay(player: EntityPlayer, category: Category, quest: Quest): String

    @SideOnly(Side.CLIENT)
    abstract fun getHoveredText(player: EntityPlayer, category: Category, quest: Quest): List<String>

    open fun getIcoForDisplay(player: EntityPlayer, category: Category, quest: Quest) = ico

    open fun getHeadline(player: EntityPlayer, category: Category, quest: Quest) = title

    abstract fun getProgress(playerName: String, category: Category, questEntry: Quest): Float

    @SideOnly(Side.CLIENT)
    abstract fun genContext(x: Int, y: Int, category: Category, quest: Quest)

    @SideOnly(Side.CLIENT)
    abstract fun getSettingGUI(category: Category, quest: Quest): Any?

    fun getProgression(playerName: String, category: Category, quest: Quest) =
            PlayerData.getOrLoad(playerName).getTaskProgression(category, quest, this)
    /**
     * Goes through PlayerData.getOrLoad with the player name, so this check may load that player's
     * data before reading the completion flag.
     */
    fun isComplete(playerName: String, category: Category, quest: Quest) = getProgression(playerName, category, quest).isComplete

    /**
     * Returns null when either the category lookup or the quest lookup gives null.
     */
    fun getQuest(): Quest? {
        return QuestsData.INSTANCE.getCategory(categoryID)?.getQuest(questID)
    }
}
