/*
 * Wraps a free-form title, subtitle and icon string in an Achievement at 0,0 with no parent; the
 * overrides return the given title and subtitle, and GuiAchievementPatched draws ico.
 */
package pelsario.exquests.client.gui.achievement

import net.minecraft.init.Items
import net.minecraft.item.ItemStack
import net.minecraft.stats.Achievement
import net.minecraft.util.ChatComponentText
import net.minecraft.util.IChatComponent

class AchievementPatched(val title: String, val subtitle: String, val ico: String) :
    Achievement(title, subtitle, 0, 0, ItemStack(Items.field_151034_e), null) {

    override fun func_150951_e(): IChatComponent {
        return ChatComponentText(title)
    }

    override fun func_75989_e(): String {
        return subtitle
    }
}
