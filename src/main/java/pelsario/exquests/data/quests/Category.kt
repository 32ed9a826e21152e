/*
 * Holds one category of quests and images, each kept in a concurrent map keyed by its own id, and
 * converts the category to and from an NBT compound. toNbt writes the scalar fields and one
 * compound list per map. fromNbt clears both maps before rebuilding them, so it replaces the
 * contents rather than merging them. The add and remove methods change a map and, unless told not
 * to, save all data and push this category to every player through QuestsData.
 */
package pelsario.exquests.data.quests

import java.util.concurrent.ConcurrentHashMap

import net.minecraft.nbt.JsonToNBT
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.nbt.NBTTagList
import net.minecraftforge.common.util.Constants

import pelsario.exquests.data.Image
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.utils.McUsedStack

/**
 * Each new Category takes the next value of the shared objectsCounter as its id. The counter still
 * goes up when fromNbt later overwrites that id.
 */
data class Category(
    var id: Int = QuestsData.INSTANCE.objectsCounter++,
    var title: String = "",
    var ico: String = "",
    val quests: ConcurrentHashMap<Int, Quest> = ConcurrentHashMap(),
    val images: ConcurrentHashMap<Int, Image> = ConcurrentHashMap()
) {
    var alwaysInvisible = false

    fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        tag.func_74768_a("id", id)
        tag.func_74778_a("title", title)
        tag.func_74778_a("ico", ico)
        tag.func_74757_a("alwaysInvisible", alwaysInvisible)

        val questsList = NBTTagList()
        val imagesList = NBTTagList()

        quests.entries.forEach {
            questsList.func_74742_a(it.value.toNbt(NBTTagCompound()))
        }

        images.entries.forEach {
            imagesList.func_74742_a(it.value.toNbt(NBTTagCompound()))
        }

        tag.func_74782_a("quests", questsList)
        tag.func_74782_a("images", imagesList)

        return tag
    }

    fun fromNbt(tag: NBTTagCompound) {
        quests.clear()
        images.clear()

        id = tag.func_74762_e("id")
        title = tag.func_74779_i("title")
        ico = tag.func_74779_i("ico")
        alwaysInvisible = tag.func_74767_n("alwaysInvisible")

        val questsList = tag.func_150295_c("quests", Constants.NBT.TAG_COMPOUND)
        val imagesList = tag.func_150295_c("images", Constants.NBT.TAG_COMPOUND)

        for (i in 0 until questsList.func_74745_c()) {
            val q = Quest()
            q.fromNbt(questsList.func_150305_b(i))
            quests[q.id] = q
        }

        for (i in 0 until imagesList.func_74745_c()) {
            val image = Image()
            image.fromNbt(imagesList.func_150305_b(i))
            images[image.id] = image
        }

        // An ico that starts with STACK:: carries a stack as NBT text. It is parsed, passed
        // through McUsedStack's read and write, and stored back as text with the same prefix.
        if (ico.startsWith("STACK::")) {
            ico = "STACK::" + McUsedStack()
                .readFromNBT(JsonToNBT.func_150315_a(ico.replaceFirst("STACK::", "")) as NBTTagCompound)
                .writeToNBT(NBTTagCompound())
                .toString()
        }
    }

    /**
     * Also stamps the quest with this category's id. A quest whose id is already present replaces
     * the old entry.
     */
    fun addQuest(quest: Quest, saveAndSync: Boolean = true) {
        quest.categoryID = id
        quests[quest.id] = quest
        saveAndSync(saveAndSync)
    }

    fun removeQuest(quest: Quest, saveAndSync: Boolean = true) {
        quests.remove(quest.id)
        saveAndSync(saveAndSync)
    }


    fun addImage(image: Image, saveAndSync: Boolean = true) {
        image.categoryID = id
        images[image.id] = image
        saveAndSync(saveAndSync)
    }

    fun removeImage(image: Image, saveAndSync: Boolean = true) {
        images.remove(image.id)
        saveAndSync(saveAndSync)
    }

    private fun saveAndSync(saveAndSync: Boolean) {
        if (saveAndSync) {
            QuestsData.save()
            QuestsData.syncForAll(this)
        }
    }
    fun getQuest(id: Int): Quest? {
        return quests[id]
    }

    fun getImage(id: Int): Image? {
        return images[id]
    }

    /**
     * Copies the contents but keeps this category's own id. Both maps end up holding the same
     * Quest and Image objects as other, and those objects keep whatever categoryID they already
     * had.
     */
    fun fromCategory(other: Category) {
        quests.clear()
        images.clear()
        title = other.title
        alwaysInvisible = other.alwaysInvisible
        quests.putAll(other.quests)
        images.putAll(other.images)
        ico = other.ico
    }
}
