/*
 * Base type for quest rewards: it holds the fields every reward shares, saves and restores them
 * through an NBT compound, and leaves granting the reward, its hover text, icon overlay and client
 * GUI to subclasses. Subclasses call super.toNbt or super.fromNbt first and then add their own
 * keys to the same tag, so base and subclass keys live in one compound. A reward built without an
 * explicit id takes the next value of QuestsData.INSTANCE.objectsCounter, and fromNbt later
 * replaces that with the saved id.
 */
package pelsario.exquests.data.quests.entries.rewards

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.JsonToNBT
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.utils.McUsedStack

abstract class Reward(
    var id: Int = QuestsData.INSTANCE.objectsCounter++,
    var title: String = "",
    var ico: String = "",
    var questID: Int = -1,
    var categoryID: Int = -1,
    var immediately: Boolean = false,
    var hidden: Boolean = false) {

    /**
     * Starts at -1; toNbt and fromNbt carry it through under "creationTime" and nothing here
     * changes it.
     */
    var creationTime: Long = -1


    open fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        tag.func_74768_a("questID", questID)
        tag.func_74768_a("categoryID", categoryID)
        tag.func_74768_a("id", id)
        tag.func_74757_a("immediately", immediately)
        tag.func_74778_a("title", title)
        tag.func_74778_a("ico", ico)
        tag.func_74757_a("hidden", hidden)
        tag.func_74772_a("creationTime", creationTime)
        return tag
    }

    open fun fromNbt(tag: NBTTagCompound): Unit {
        questID = tag.func_74762_e("questID")
        categoryID = tag.func_74762_e("categoryID")
        id = tag.func_74762_e("id")
        immediately = tag.func_74767_n("immediately")
        title = tag.func_74779_i("title")
        ico = tag.func_74779_i("ico")
        hidden = tag.func_74767_n("hidden")
        creationTime = tag.func_74763_f("creationTime")
        // An icon saved as "STACK::" plus NBT text is parsed, read into McUsedStack and written
        // out again, so the stored text is rebuilt in the form McUsedStack writes; the cast throws
        // if the parsed text is not a compound.
        if (ico.startsWith("STACK::")) {
            ico = "STACK::" + McUsedStack().readFromNBT(JsonToNBT.func_150315_a(ico.replaceFirst("STACK::","")) as NBTTagCompound).writeToNBT(NBTTagCompound()).toString()
        }
    }

    /**
     * Receives the server-side player who gets the reward.
     */
    abstract fun apply(player: EntityPlayerMP)
    abstract fun getType() : RewardType

    abstract fun getIcoOverlay(player: EntityPlayer, category: Category, quest: Quest): String
    abstract fun getHoveredText(player: EntityPlayer, category: Category, quest: Quest): MutableList<String>

    /**
     * Client-only members, removed on a dedicated server by the SideOnly annotation, so server
     * code must not call them.
     */
    @SideOnly(Side.CLIENT)
    abstract fun genContext(x: Int, y: Int, category: Category, quest: Quest)
    @SideOnly(Side.CLIENT)
    abstract fun getSettingGUI(category: Category, quest: Quest): Any
}
