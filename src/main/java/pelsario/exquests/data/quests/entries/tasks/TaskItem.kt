/*
 * Implements an item-collection quest task: a required stack held in a WrappedStack, a target
 * count, and flags that decide which stacks match and how the task is shown. A player's progress
 * comes from the TaskProgressionItem returned by getProgression and is reported only as done or
 * not done. toNbt and fromNbt use the same keys, so a new field needs adding to both. isGoodStack
 * is the matching rule the flags feed into, the display methods build text from the same
 * progression, and the two client-only methods open the editing screen and context menu.
 */
package pelsario.exquests.data.quests.entries.tasks

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.EnumChatFormatting.GRAY
import net.minecraft.util.EnumChatFormatting.GREEN
import net.minecraft.util.EnumChatFormatting.UNDERLINE
import net.minecraft.util.EnumChatFormatting.YELLOW
import net.minecraftforge.oredict.OreDictionary

import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.settings.tasks.GuiTaskItemSettings
import pelsario.exquests.data.player.progression.TaskProgressionItem
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.NBTType
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.utils.WrappedStack

/**
 * Until fromNbt replaces them, a task built without arguments holds an empty WrappedStack and a
 * count of 0.
 */
class TaskItem(
    var reqStack: WrappedStack = WrappedStack(),
    var amount: Int = 0
) : Task<TaskProgressionItem>() {

    var oreDictionary = false
    var consume = false
    var ignoreDamage = false
    /**
     * Selects how isGoodStack compares tags; only its ordinal is saved, so reordering the NBTType
     * constants changes what saved tasks mean.
     */
    var nbtMode = NBTType.MATCH
    var onlyFromCrafting = false

    override fun getProgress(playerName: String, category: Category, questEntry: Quest): Float {
        // Only the complete flag counts here, so 63 of 64 items still reports 0 even though the
        // tooltip shows the partial amount.
        val progress = getProgression(playerName, category, questEntry).isComplete
        return if (progress) 1F else 0F
    }

    override fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        tag.run {
            // The base Task fields are written into the same compound first, so their keys share
            // one namespace with the keys below.
            super.toNbt(this)
            func_74768_a("amount", amount)
            func_74782_a("reqStack", reqStack.toNbt(NBTTagCompound()))
            func_74757_a("consume", consume)
            func_74757_a("oreDictionary", oreDictionary)
            func_74757_a("ignoreDamage", ignoreDamage)
            func_74757_a("onlyFromCrafting", onlyFromCrafting)
            func_74768_a("nbtMode", nbtMode.ordinal)
        }
        return tag
    }

    override fun fromNbt(tag: NBTTagCompound) {
        tag.run {
            super.fromNbt(this)
            amount = func_74762_e("amount")
            // A fresh WrappedStack is built rather than refilling the current one, so any other
            // holder of the previous reqStack reference keeps its old contents.
            reqStack = WrappedStack().also { it.fromNbt(func_74775_l("reqStack")) }
            consume = func_74767_n("consume")
            oreDictionary = func_74767_n("oreDictionary")
            ignoreDamage = func_74767_n("ignoreDamage")
            onlyFromCrafting = func_74767_n("onlyFromCrafting")
            // The stored ordinal indexes straight into NBTType.values().
            nbtMode = NBTType.values()[func_74762_e("nbtMode")]
        }
    }

    /**
     * The required item, its damage unless ignoreDamage, and its tag by nbtMode. With
     * oreDictionary, a stack sharing an ore name with the required one counts as well.
     */
    fun isGoodStack(stack: ItemStack): Boolean {
        // A count of 1 is enough for comparing; if no stack can be made from reqStack, nothing
        // matches.
        val req = reqStack.toStack(1) ?: return false
        // The ore check runs before the item, damage and tag checks, so one shared ore ID accepts
        // a stack even when all three differ.
        if (oreDictionary && OreDictionary.getOreIDs(req).any { it in OreDictionary.getOreIDs(stack) }) return true
        if (stack.func_77973_b() != req.func_77973_b()) return false
        if (!ignoreDamage && stack.func_77960_j() != req.func_77960_j()) return false
        val reqTag = req.func_77978_p()
        val tag = stack.func_77978_p()
        return when (nbtMode) {
            NBTType.MATCH -> reqTag == tag
            // CONTAINS needs every top-level key of the required tag present with an equal value
            // in the stack's tag, allows extra keys, and accepts anything when the required tag is
            // null; for example required {a:1} matches {a:1,b:2} but not {a:2} or an untagged
            // stack.
            NBTType.CONTAINS -> reqTag == null || tag != null && reqTag.func_150296_c().all { reqTag.func_74781_a(it) == tag.func_74781_a(it) }
            NBTType.IGNORE -> true
        }
    }

    override val type: TaskType get() {
        return TaskType.ITEM
    }

    override fun getIcoOverlay(player: EntityPlayer, category: Category, quest: Quest): String {
        // Only an amount of exactly 1 hides the overlay; any other value, 0 included, is shown as
        // xN.
        return if (amount == 1) "" else "x$amount"
    }

    override fun getHoveredText(player: EntityPlayer, category: Category, quest: Quest): List<String> {
        val tooltip = mutableListOf<String>()
        val foundStack = reqStack.toStack(1)

        if (foundStack != null) {
            val playerName = player.func_70005_c_()
            val progress = getProgression(playerName, category, quest)
            val alreadyAmount = progress.amount

            tooltip.add(getHeadline(player, category, quest))

            // The percentage is truncated: 16 of 64 shows 16 / 64 [25%], and 1 of 3 shows [33%].
            if (amount > 1) {
                tooltip.add("$GREEN$alreadyAmount / $amount $GRAY[${(alreadyAmount / amount.toDouble() * 100).toInt()}%]")
            }

            tooltip.add("")

            // The final prompt is chosen by onlyFromCrafting first and by consume only when
            // crafting is not required.
            if (onlyFromCrafting) tooltip.add("$YELLOW$UNDERLINE\u0421\u043a\u0440\u0430\u0444\u0442\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u0432\u044b\u043f\u043e\u043b\u043d\u0438\u0442\u044c")
            else tooltip.add(if (consume) "$YELLOW$UNDERLINE\u041d\u0430\u0436\u043c\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u043e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c" else "$YELLOW$UNDERLINE\u041e\u0431\u043d\u0430\u0440\u0443\u0436\u044c\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u0432\u044b\u043f\u043e\u043b\u043d\u0438\u0442\u044c")
        }

        return tooltip
    }

    override fun getHeadline(player: EntityPlayer, category: Category, quest: Quest): String {
        val foundStack = reqStack.toStack(1)
        // A blank title falls back to the count and the stack's display name; if no stack can be
        // built, the template prints null for the name.
        return title.ifBlank { "${amount}x ${foundStack?.func_82833_r()}" }
    }

    @SideOnly(Side.CLIENT)
    override fun getSettingGUI(category: Category, quest: Quest): Any {
        return GuiTaskItemSettings(category, quest, this)
    }

    @SideOnly(Side.CLIENT)
    override fun genContext(x: Int, y: Int, category: Category, quest: Quest) {
        // Uses the item-specific context menu entry, whereas TaskKills uses editTaskBase.
        PartContextMenu.Realizations.editTaskItem(x, y, quest, this)
    }

}
