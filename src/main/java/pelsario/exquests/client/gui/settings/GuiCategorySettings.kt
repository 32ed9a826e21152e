/*
 * Edits a category's title and icon through two params added to GuiObjSettings. Confirming copies
 * the values onto the stored category and sends it to the server, and both confirm and reject hand
 * GuiQuestsMain to field_146297_k.func_147108_a.
 */
package pelsario.exquests.client.gui.settings

import net.minecraft.client.resources.I18n
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketCategoryChange

class GuiCategorySettings(category: Category) : GuiObjSettings() {
    val categoryID = category.id

    val setTitle: ParamString = ParamString(category.title, I18n.func_135052_a("set_title"))
    val setIco: ParamIco = ParamIco(category.ico, I18n.func_135052_a("set_ico"))

    init {
        addParam(setTitle)
        addParam(setIco)
    }

    override fun onConfirm() {
        // The category is looked up again by its id, and if QuestsData no longer has it, nothing
        // is changed or sent.
        getCategory()?.also {
            it.title = setTitle.curValue
            it.ico = setIco.curValue

            PacketSystem.sendServer(CPacketCategoryChange(it))
        }
        field_146297_k.func_147108_a(GuiQuestsMain)
    }

    override fun onReject() {
        field_146297_k.func_147108_a(GuiQuestsMain)
    }

    fun getCategory(): Category? = QuestsData.INSTANCE.getCategory(categoryID)
}
