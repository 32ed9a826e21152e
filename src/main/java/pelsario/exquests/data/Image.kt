/*
 * Holds an image placed on a quest category pane, along with its NBT round trip and its editor
 * move hook. toNbt and fromNbt use the same short keys. onMove stores the new position and sends
 * the whole image to the server.
 */
package pelsario.exquests.data

import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.client.gui.quests.EditorVars
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.editor.CPacketImageChange

/**
 * Each default-constructed image takes the next value of the shared objects counter as its id;
 * fromNbt then overwrites that id when loading.
 */
data class Image(
        var categoryID: Int = -1,
        var id: Int = QuestsData.INSTANCE.objectsCounter++,
        var imageURL: String = "",
        var pos: Pair<Double, Double> = Pair(0.0, 0.0),
        var size: Pair<Double, Double> = Pair(1.0, 1.0)
) : ICategoryEntry {

    override val panePos: Pair<Double, Double> get() = pos

    fun toNbt(tag: NBTTagCompound) = tag.apply {
        func_74768_a("catID", categoryID)
        func_74768_a("id", id)
        func_74778_a("imageURL", imageURL)

        func_74780_a("p1", pos.first)
        func_74780_a("p2", pos.second)

        func_74780_a("s1", size.first)
        func_74780_a("s2", size.second)
    }

    fun fromNbt(tag: NBTTagCompound) = tag.run {
        categoryID = func_74762_e("catID")
        id = func_74762_e("id")
        imageURL = func_74779_i("imageURL")
        pos = Pair(func_74769_h("p1"), func_74769_h("p2"))
        size = Pair(func_74769_h("s1"), func_74769_h("s2"))
    }

    override fun onMove(x: Double, y: Double) {
        // Drops this image from the editor's moving entries, then sends the changed position
        // tagged with its category id.
        EditorVars.currentMoving.remove(this)
        pos = Pair(x, y)
        PacketSystem.sendToServer(CPacketImageChange(categoryID, this))
    }
}
