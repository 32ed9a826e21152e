/*
 * Defines a visit-biome task whose only setting is the biome name to match. Progress is all or
 * nothing and is read from the player's stored progression. The name is added to the base NBT
 * fields under its own key. On the client, the task shows its title with a fixed hint and opens
 * the generic task menu or the biome settings screen.
 */
package pelsario.exquests.data.quests.entries.tasks

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.EnumChatFormatting
import net.minecraft.world.biome.BiomeGenBase

import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.settings.tasks.GuiTaskBiomeSettings
import pelsario.exquests.data.player.progression.TaskProgressionBiome
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest

/**
 * Таска "Посетить биом" - нужно посетить определенный биом, чтобы выполнить таску
 */
class TaskBiome : Task<TaskProgressionBiome> {

    var biomeName: String = ""

    constructor() : this("")
    constructor(aBiomeName: String) : super() {
        biomeName = aBiomeName
    }

    /**
     * Uses an exact, case-sensitive string comparison with the biome's field, with no partial or
     * localized matching.
     */
    fun isGoodBiome(biome: BiomeGenBase) = biomeName == biome.field_76791_y

    /**
     * Returns 1 once the progression is marked complete and 0 before that, with nothing in
     * between.
     */
    override fun getProgress(playerName: String, category: Category, questEntry: Quest) =
            if (getProgression(playerName, category, questEntry).isComplete) 1f else 0f

    override val type: TaskType get() = TaskType.BIOME

    override fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        super.toNbt(tag)
        tag.func_74778_a("biomeName", biomeName)
        return tag
    }

    override fun fromNbt(tag: NBTTagCompound) {
        super.fromNbt(tag)
        biomeName = tag.func_74779_i("biomeName")
    }

    /**
     * No overlay is shown, since there is no count to display.
     */
    override fun getIcoOverlay(player: EntityPlayer, category: Category, quest: Quest) = ""

    /**
     * Produces three lines: the title, an empty spacer line, then the yellow underlined
     * instruction.
     */
    override fun getHoveredText(player: EntityPlayer, category: Category, quest: Quest): MutableList<out String> =
            arrayListOf<String>().apply {
                add(title)
                add("")
                add("${EnumChatFormatting.YELLOW}${EnumChatFormatting.UNDERLINE}Посетите биом, чтобы выполнить")
            }

    @SideOnly(Side.CLIENT) override fun getSettingGUI(category: Category, quest: Quest): Any = GuiTaskBiomeSettings(category, quest, this)
    @SideOnly(Side.CLIENT) override fun genContext(x: Int, y: Int, category: Category, quest: Quest) = PartContextMenu.Realizations.editTaskBase(x, y, quest, this)
}
