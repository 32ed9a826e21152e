package pelsario.exquests.data.quests.entries.rewards

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.settings.rewards.GuiRewardExpLevel
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.entries.Quest

/**
 * Reward that passes level to the player's func_82242_a when applied. It also saves level under
 * the "level" key next to the base reward keys, which the base toNbt and fromNbt write first. When
 * no argument is given, level starts at -1.
 */
class RewardExpLevel(
    var level: Int = -1
): Reward() {
    override fun apply(playerMP: EntityPlayerMP) {
        playerMP.func_82242_a(level)
    }

    override fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        super.toNbt(tag)
        tag.func_74768_a("level", level)
        return tag
    }

    override fun fromNbt(tag: NBTTagCompound) {
        super.fromNbt(tag)
        level = tag.func_74762_e("level")
    }

    override fun getType(): RewardType = RewardType.EXP_LEVEL

    override fun getIcoOverlay(player: EntityPlayer, category: Category, quest: Quest): String = ""

    override fun getHoveredText(player: EntityPlayer, category: Category, quest: Quest): MutableList<String> {
        // With a blank or whitespace-only title the hover line is built from the level; for
        // example, level 5 shows "Exp Level: 5".
        return mutableListOf(if(title.isNotBlank()) title else "Exp Level: $level")
    }

    @SideOnly(Side.CLIENT)
    override fun genContext(x: Int, y: Int, category: Category, quest: Quest) {
        PartContextMenu.Realizations.editReward(x, y, quest, this)
    }

    @SideOnly(Side.CLIENT)
    override fun getSettingGUI(category: Category, quest: Quest): Any {
        // The settings screen is built with this reward instance and its category and quest.
        return GuiRewardExpLevel(category, quest, this)
    }
}
