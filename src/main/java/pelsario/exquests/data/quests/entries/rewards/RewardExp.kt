package pelsario.exquests.data.quests.entries.rewards

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.settings.rewards.GuiRewardExp
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest

/**
 * Reward that passes exp to the player's func_71023_q when applied. It also saves exp under the
 * "exp" key after the base reward keys. When no argument is given, exp starts at -1.
 */
class RewardExp(
    var exp: Int = -1
): Reward() {
    override fun apply(playerMP: EntityPlayerMP) {
        playerMP.func_71023_q(exp)
    }

    override fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        super.toNbt(tag)
        tag.func_74768_a("exp", exp)
        return tag
    }

    override fun fromNbt(tag: NBTTagCompound) {
        super.fromNbt(tag)
        exp = tag.func_74762_e("exp")
    }

    override fun getType(): RewardType = RewardType.EXP

    override fun getIcoOverlay(player: EntityPlayer, category: Category, quest: Quest): String = ""

    override fun getHoveredText(player: EntityPlayer, category: Category, quest: Quest): MutableList<String> {
        // With a blank title the hover line is built from the amount; for example, exp 50 shows
        // "Exp: 50".
        return mutableListOf(if(title.isNotBlank()) title else "Exp: $exp")
    }

    @SideOnly(Side.CLIENT)
    override fun genContext(x: Int, y: Int, category: Category, quest: Quest) {
        // The context menu is handed this reward together with the quest it belongs to.
        PartContextMenu.Realizations.editReward(x, y, quest, this)
    }

    @SideOnly(Side.CLIENT)
    override fun getSettingGUI(category: Category, quest: Quest): Any {
        return GuiRewardExp(category, quest, this)
    }
}
