/*
 * Edits seven quest fields through params added in the order shown. On confirm it looks up the
 * category and quest again by id, copies every value onto the quest, and sends it with the
 * category id to the server. If either is missing, nothing is written. Both buttons return to
 * GuiQuestsMain. The description is edited in a separate Swing text area instead of inline.
 */
package pelsario.exquests.client.gui.settings

import javax.swing.SwingUtilities
import net.minecraft.client.resources.I18n
import net.minecraft.util.EnumChatFormatting
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.client.gui.swing.SwingBigTextArea
import pelsario.exquests.client.gui.swing.SwingRunner
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.RequireType
import pelsario.exquests.data.quests.ShapeType
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketQuestChange

class GuiQuestSettings(category: Category, quest: Quest) : GuiObjSettings() {
    val questID = quest.id
    val categoryID = category.id

    val setTitle: ParamString = ParamString(quest.title, I18n.func_135052_a("set_title"))
    val setSubTitle: ParamString = ParamString(quest.subTitle, I18n.func_135052_a("set_subtitle"))
    /**
     * Each stored "/n " becomes a real newline for editing, so "a/n b" opens as two lines, and
     * onConfirm reverses this.
     */
    val setDescr: ParamBigText = ParamBigText(quest.description.replace("/n ", "\n"), I18n.func_135052_a("set_description"))
    val setShape: ParamEnum<ShapeType> = ParamEnum(ShapeType.values(), quest.shape, I18n.func_135052_a("set_shape"))
    val setIco: ParamIco = ParamIco(quest.ico, I18n.func_135052_a("set_ico"))
    val setSize: ParamInt = ParamInt(quest.size.first.toInt(), I18n.func_135052_a("set_size"))
    val setDepsRequirement: ParamEnum<RequireType> = ParamEnum(RequireType.values(), quest.requireType, I18n.func_135052_a("set_deps_req"))

    init {
        addParam(setTitle)
        addParam(setSubTitle)
        addParam(setDescr)
        addParam(setShape)
        addParam(setIco)
        addParam(setSize)
        addParam(setDepsRequirement)
    }

    override fun onConfirm() {
        getQuest(getCategory())?.also {
            it.title = setTitle.curValue
            it.subTitle = setSubTitle.curValue
            it.shape = setShape.curValue
            it.ico = setIco.curValue
            // Both parts of the size get the one edited value, so an entry of 4 saves as (4.0,
            // 4.0).
            it.size = Pair(setSize.curValue.toDouble(), setSize.curValue.toDouble())
            // Line breaks are stored as "/n" ending a word, where splitLines breaks
            it.description = setDescr.curValue.replace("\n", "/n ")
            it.requireType = setDepsRequirement.curValue


            PacketSystem.sendServer(CPacketQuestChange(categoryID, it))
        }
        field_146297_k.func_147108_a(GuiQuestsMain)
    }

    override fun onReject() {
        field_146297_k.func_147108_a(GuiQuestsMain)
    }

    fun getCategory(): Category? = QuestsData.INSTANCE.getCategory(categoryID)
    fun getQuest(category: Category? = getCategory()): Quest? = category?.getQuest(questID)

    /**
     * The first lambda renders the current value in gold. The second builds the tooltip from the
     * name and the starting value, which it shows as the default.
     */
    inner class ParamBigText(var curValue: String, name: String, val default: String = curValue) : Param(name, { EnumChatFormatting.GOLD.toString() + (it as ParamBigText).curValue }, {
        arrayListOf(
                EnumChatFormatting.UNDERLINE.toString() +  name,
                "",
                EnumChatFormatting.AQUA.toString() + "Default: " + EnumChatFormatting.WHITE + "\"$default\""
        )
    }) {
        // The editor opens only when the click lands inside getRect(y).
        override fun click(y: Float, mx: Int, my: Int) {
            if (getRect(y).contains(mx, my)) {
                // invokeLater builds the text area on the Swing event thread instead of the
                // calling thread.
                SwingUtilities.invokeLater {
                    // The first callback stores the edited text and clears
                    // SwingRunner.currentApplet. The second reports whether
                    // field_146297_k.field_71462_r is still a GuiQuestSettings.
                    val area = SwingBigTextArea(curValue,{
                        curValue = it
                        SwingRunner.currentApplet = null
                    }, { this@GuiQuestSettings.field_146297_k.field_71462_r is GuiQuestSettings })
                    SwingRunner.currentApplet = area
                }
            }
        }
    }
}
