/*
 * Edits an image's URL, width and height, with the size shown as whole numbers. Confirming looks
 * up the category and then the image by their ids, writes the values onto that image, and sends it
 * with the category id to the server. A missing category or image skips the write. Either button
 * returns to GuiQuestsMain.
 */
package pelsario.exquests.client.gui.settings

import net.minecraft.client.resources.I18n
import pelsario.exquests.client.gui.quests.GuiQuestsMain
import pelsario.exquests.data.Image
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketImageChange

class GuiImageSettings(category: Category, image: Image) : GuiObjSettings() {
    val imageID = image.id
    val categoryID = category.id

    val setURL: ParamString = ParamString(image.imageURL, I18n.func_135052_a("set_url"))
    /**
     * The size is a pair of doubles and toInt truncates it, so a width of 12.7 starts as 12 and is
     * saved back as 12.0 on confirm.
     */
    val setWidth: ParamInt = ParamInt(image.size.first.toInt(), I18n.func_135052_a("set_w"))
    val setHeight: ParamInt = ParamInt(image.size.second.toInt(), I18n.func_135052_a("set_h"))

    init {
        addParam(setURL)
        addParam(setWidth)
        addParam(setHeight)
    }

    override fun onConfirm() {
        getImage(getCategory())?.also {
            it.imageURL = setURL.curValue
            it.size = Pair(setWidth.curValue.toDouble(), setHeight.curValue.toDouble())


            PacketSystem.sendServer(CPacketImageChange(categoryID, it))
        }
        field_146297_k.func_147108_a(GuiQuestsMain)
    }

    override fun onReject() {
        field_146297_k.func_147108_a(GuiQuestsMain)
    }

    fun getCategory(): Category? = QuestsData.INSTANCE.getCategory(categoryID)
    fun getImage(category: Category? = getCategory()): Image? = category?.getImage(imageID)
}
