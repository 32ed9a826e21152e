/*
 * Describes an item reward that hands the player a stored stack a set number of times, one item
 * per step. The stack and count come from the constructor, fromNbt restores them after the base
 * fields, and toNbt writes them back under the same keys. On the client, the count is shown as an
 * icon overlay, and this instance is passed to its edit menu and settings screen.
 */
package pelsario.exquests.data.quests.entries.rewards

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound

import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.settings.rewards.GuiRewardItemSettings
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.utils.WrappedStack

class RewardItem : Reward {

    override fun getType(): RewardType = RewardType.ITEM

    var stack = WrappedStack()
    var amount = 1

    constructor() : this(WrappedStack(), 1)
    constructor(aStack: WrappedStack, aAmount: Int) : super() {
        stack = aStack
        amount = aAmount
    }

    /**
     * Gives amount items one at a time, so an amount of 3 means three one-item stacks. Each is
     * first offered to the inventory and is dropped at the player if that call returns false. A
     * zero or negative amount gives nothing.
     */
    override fun apply(playerMP: EntityPlayerMP) {
        var c = amount
        while (c > 0) {
            val toStack = stack.toStack(1)
            if (!playerMP.field_71071_by.func_70441_a(toStack)) playerMP.func_71019_a(toStack, false)
            c--
        }
    }

    override fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        super.toNbt(tag)
        tag.func_74782_a("stack", stack.toNbt(NBTTagCompound()))
        tag.func_74768_a("amount", amount)
        return tag
    }

    override fun fromNbt(tag: NBTTagCompound) {
        super.fromNbt(tag)
        val compound = tag.func_74775_l("stack")
        stack.fromNbt(compound)
        amount = tag.func_74762_e("amount")
    }

    /**
     * An amount of 1 shows no overlay, while 5 shows "5".
     */
    override fun getIcoOverlay(player: EntityPlayer, category: Category, quest: Quest) = if (amount == 1) "" else amount.toString()
    override fun getHoveredText(player: EntityPlayer, category: Category, quest: Quest): MutableList<String> =
            arrayListOf(title.ifBlank { stack.toStack(1)?.func_82833_r() } ?: "")

    @SideOnly(Side.CLIENT) override fun genContext(x: Int, y: Int, category: Category, quest: Quest) =
            PartContextMenu.Realizations.editReward(x, y, quest, this)

    @SideOnly(Side.CLIENT) override fun getSettingGUI(category: Category, quest: Quest): Any = GuiRewardItemSettings(category, quest, this)
}
