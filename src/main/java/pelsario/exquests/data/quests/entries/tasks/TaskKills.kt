/*
 * Implements a quest task finished by killing a set number of one entity type, named by the string
 * in entityID. isGoodEntity compares a killed entity's registry name with that string, and
 * progress is the kill count from the player's TaskProgressionKills divided by amount. Only amount
 * and entityID are saved on top of the base Task fields. The tooltip and headline create an entity
 * of that type in the player's world just to read its display name, and the tooltip stays empty
 * when no entity can be made.
 */
package pelsario.exquests.data.quests.entries.tasks

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly

import kotlin.math.min

import net.minecraft.entity.Entity
import net.minecraft.entity.EntityList
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.EnumChatFormatting.GRAY
import net.minecraft.util.EnumChatFormatting.GREEN
import net.minecraft.util.EnumChatFormatting.UNDERLINE
import net.minecraft.util.EnumChatFormatting.YELLOW

import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.settings.tasks.GuiTaskKillsSettings
import pelsario.exquests.data.player.progression.TaskProgressionKills
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest

class TaskKills(
    var entityID: String = "",
    var amount: Int = 0
) : Task<TaskProgressionKills>() {

    /**
     * Matching is plain string equality on the name EntityList reports for the entity, so case or
     * spelling differences in entityID never match.
     */
    fun isGoodEntity(entity: Entity): Boolean {
        return EntityList.func_75621_b(entity) == entityID
    }

    override fun getProgress(playerName: String, category: Category, questEntry: Quest): Float {
        val progress = getProgression(playerName, category, questEntry)
        // Capped at 1 so extra kills never pass full progress: 12 kills of 10 gives 1.0, and 5 of
        // 10 gives 0.5.
        return min(1F, (progress.kills / amount.toFloat()))
    }

    override fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        tag.run {
            super.toNbt(this)
            func_74768_a("amount", amount)
            // entityID is stored as a string under its own key, and fromNbt reads it back from
            // that same key.
            func_74778_a("entityID", entityID)
        }

        return tag
    }

    override fun fromNbt(tag: NBTTagCompound) {
        tag.run {
            super.fromNbt(this)
            amount = func_74762_e("amount")
            entityID = func_74779_i("entityID")
        }
    }

    override val type: TaskType get() {
        return TaskType.KILL_ENTITY
    }

    override fun getIcoOverlay(player: EntityPlayer, category: Category, quest: Quest): String {
        return if (amount == 1) "" else "x$amount"
    }

    override fun getHoveredText(player: EntityPlayer, category: Category, quest: Quest): List<String> {
        val tooltip: MutableList<String> = ArrayList()
        // An entity is created here only to confirm the ID resolves and to feed the headline; if
        // creation returns null, no lines are added.
        val entity = EntityList.func_75620_a(entityID, player.field_70170_p)

        if (entity != null) {
            val playerName = player.func_70005_c_()
            val progress = getProgression(playerName, category, quest)
            val alreadyAmount = progress.kills

            tooltip.add(getHeadline(player, category, quest))

            if (amount > 1) {
                // Same truncated percentage as the item task: 3 of 4 kills shows 3 / 4 [75%].
                tooltip.add("$GREEN$alreadyAmount / $amount $GRAY[${(alreadyAmount / amount.toDouble() * 100).toInt()}%]")
            }

            tooltip.add("")
            tooltip.add("$YELLOW$UNDERLINE\u0423\u0431\u0435\u0439\u0442\u0435 \u0441\u0443\u0449\u0435\u0441\u0442\u0432\u043e, \u0447\u0442\u043e\u0431\u044b \u0432\u044b\u043f\u043e\u043b\u043d\u0438\u0442\u044c")
        }

        return tooltip
    }

    override fun getHeadline(player: EntityPlayer, category: Category, quest: Quest): String {
        val entity = EntityList.func_75620_a(entityID, player.field_70170_p)
        // Without a title, the headline uses the created entity's name; an ID that does not
        // resolve leaves the text null after the count.
        return title.ifBlank { "${amount}x ${entity?.func_70005_c_()}" }
    }

    @SideOnly(Side.CLIENT)
    override fun getSettingGUI(category: Category, quest: Quest): Any {
        return GuiTaskKillsSettings(category, quest, this)
    }

    @SideOnly(Side.CLIENT)
    override fun genContext(x: Int, y: Int, category: Category, quest: Quest) {
        // Kill tasks use the generic editTaskBase menu, which has no item-specific options.
        PartContextMenu.Realizations.editTaskBase(x, y, quest, this)
    }

}
