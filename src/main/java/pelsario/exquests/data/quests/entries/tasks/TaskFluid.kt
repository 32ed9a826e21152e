/*
 * A quest task asking for an amount of one fluid, identified by its registry name in fluidName.
 * Both fields are saved and loaded through toNbt and fromNbt under matching keys. The Fluid object
 * is looked up in FluidRegistry on each use rather than stored. The delivered quantity lives in
 * the player's TaskProgressionFluid, which the tooltip reads for a count and percentage, while
 * getProgress reports only the completion flag.
 */
package pelsario.exquests.data.quests.entries.tasks

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly

import java.util.ArrayList

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.EnumChatFormatting
import net.minecraftforge.fluids.Fluid
import net.minecraftforge.fluids.FluidRegistry
import net.minecraftforge.fluids.FluidStack

import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.settings.tasks.GuiTaskFluidSettings
import pelsario.exquests.data.player.progression.TaskProgressionFluid
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest

class TaskFluid(var fluidName: String = "", var amount: Int = 0) : Task<TaskProgressionFluid>() {

    /**
     * Matches by registered name. A stack whose fluid is null yields null, which never equals the
     * non-null fluidName, so the stack is rejected.
     */
    fun isGoodFluid(fluid: FluidStack): Boolean {
        return fluid.fluid?.name == fluidName
    }

    /**
     * Returns only 0 or 1, so amounts already delivered do not show in this value until the task
     * is complete.
     */
    override fun getProgress(playerName: String, category: Category, questEntry: Quest): Float {
        val progression = getProgression(playerName, category, questEntry)
        return if(progression.isComplete) 1f else 0f
    }

    override fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        super.toNbt(tag)

        tag.func_74768_a("amount", amount)
        tag.func_74778_a("fluidName", fluidName)

        return tag
    }

    override fun fromNbt(tag: NBTTagCompound) {
        super.fromNbt(tag)

        amount = tag.func_74762_e("amount")
        fluidName = tag.func_74779_i("fluidName")


    }

    override fun getIcoOverlay(player: EntityPlayer, category: Category, quest: Quest): String {
        return makeStringMB(amount)
    }

    @SideOnly(Side.CLIENT)
    override fun getHoveredText(player: EntityPlayer, category: Category, quest: Quest): List<String> {
        val result = ArrayList<String>()

        // If fluidName is not registered, this block is skipped and an empty tooltip is returned.
        getFluid()?.run {

            val prog = this@TaskFluid.getProgression(player.func_70005_c_(), category, quest)
            val alreadyAmount = prog.alreadyAmount

            result.add(getHeadline(player, category, quest))
            // The percentage is computed in doubles and then truncated, so 250 of 1000 gives 25.0
            // and shows as [25%].
            result.add("${EnumChatFormatting.GREEN}$alreadyAmount" + "MB / $amount" + "MB ${EnumChatFormatting.GRAY}[${(alreadyAmount.toDouble() / amount * 100).toInt()}%]")
            result.add("")
            result.add(EnumChatFormatting.YELLOW.toString() + EnumChatFormatting.UNDERLINE + "Нажмите, чтобы отправить")
        }


        return result
    }

    override val type: TaskType get() {
        return TaskType.FLUID
    }

    @SideOnly(Side.CLIENT)
    override fun getSettingGUI(category: Category, quest: Quest): Any {
        return GuiTaskFluidSettings(category, quest, this)
    }

    @SideOnly(Side.CLIENT)
    override fun genContext(x: Int, y: Int, category: Category, quest: Quest): Unit {
        PartContextMenu.Realizations.editTaskBase(x, y, quest, this)
    }

    override fun getHeadline(player: EntityPlayer, category: Category, quest: Quest): String {
        val fluid = getFluid()

        // A non-blank title is used as is. Otherwise the headline is built from the formatted
        // amount and the fluid's localized name.
        return title.ifBlank { "${makeStringMB(this@TaskFluid.amount)} ${fluid?.localizedName}" }
    }

    /**
     * Amounts below 1000 show as whole MB, so 999 gives "999MB". Larger amounts convert to B
     * truncated to two decimals: 1234 becomes 123.4, then 123, then 1.23, giving "1.23B", and 2000
     * gives "2.0B".
     */
    private fun makeStringMB(amount: Int): String {
        return "${
            if(amount < 1000) "${amount}MB"
            else "${(amount.toDouble() / 1000 * 100).toInt().toDouble() / 100}B"
        }"
    }

    private fun getFluid(): Fluid? {
        return FluidRegistry.getFluid(fluidName)
    }
}
