/*
 * Keeps all categories in one insertion-ordered map, along with a version number and the shared id
 * counter. load fills the companion INSTANCE from a single compressed NBT file, and save writes
 * INSTANCE back to it. The Category constructor draws its ids from INSTANCE. When saveAndSync is
 * true, the mutating methods save the whole file and then notify all players, by resending
 * categories or by sending swap and removal packets.
 */
package pelsario.exquests.data.quests

import cpw.mods.fml.common.FMLCommonHandler

import java.nio.file.Path
import java.nio.file.Paths

import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.CompressedStreamTools
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.nbt.NBTTagList
import net.minecraftforge.common.util.Constants

import pelsario.exquests.networking.PacketSystem
import pelsario.exquests.networking.packets.SPacketSwapCategories
import pelsario.exquests.networking.packets.SPacketSyncCategoryRemoving
import pelsario.exquests.server.ServerUtils

class QuestsData {
    var dataVersion: Int = 0
    var categories: LinkedHashMap<Int, Category> = LinkedHashMap() // sorted by insertion order
    /**
     * Next id to hand out. Each Category construction increments it, and it is saved so that ids
     * keep rising across loads.
     */
    var objectsCounter: Int = 0

    fun toNbt(tag: NBTTagCompound): NBTTagCompound {
        tag.func_74768_a("dataVersion", dataVersion)
        tag.func_74768_a("objectsCounter", objectsCounter)

        val categoriesList = NBTTagList()

        categories.entries.forEach {
            categoriesList.func_74742_a(it.value.toNbt(NBTTagCompound()))
        }

        tag.func_74782_a("categories", categoriesList)

        return tag
    }

    /**
     * The counter is set before the categories are built, and each Category() built here
     * increments it again. When this runs on INSTANCE, as it does in load, a saved value of 10
     * with 3 categories ends at 13 or more.
     */
    fun fromNbt(tag: NBTTagCompound) {
        dataVersion = tag.func_74762_e("dataVersion")
        objectsCounter = tag.func_74762_e("objectsCounter")
        categories.clear()

        val categoriesList = tag.func_150295_c("categories", Constants.NBT.TAG_COMPOUND)

        for (i in 0 until categoriesList.func_74745_c()) {
            val category = Category()
            category.fromNbt(categoriesList.func_150305_b(i))
            categories[category.id] = category
        }
    }

    companion object {
        var INSTANCE = QuestsData()

        fun load() {
            val file = getPath().toFile()
            if (file.exists())
                file.inputStream().use { INSTANCE.fromNbt(CompressedStreamTools.func_74796_a(it)) }
        }

        fun save() {
            val file = getPath().toFile()
            file.parentFile.mkdirs()
            file.outputStream().use { CompressedStreamTools.func_74799_a(INSTANCE.toNbt(NBTTagCompound()), it) }
        }

        /**
         * Sends only targetCategory when one is given, otherwise every category, to each
         * EntityPlayerMP taken from the server.
         */
        fun syncForAll(targetCategory: Category? = null) {
            val server = FMLCommonHandler.instance().minecraftServerInstance
            val players = server.func_71203_ab().field_72404_b as Collection<EntityPlayerMP>
            ServerUtils.syncCategories(
                players,
                targetCategory?.let { listOf(it) } ?: INSTANCE.categories.values.toList()
            )
        }

        fun getPath(): Path = Paths.get("config/exquests/questsMain.dat")
    }

    /**
     * Re-adding an existing id replaces the value but keeps the entry's original position in the
     * order.
     */
    fun addCategory(category: Category, saveAndSync: Boolean = true) {
        categories[category.id] = category
        if (saveAndSync) {
            save()
            syncForAll(category)
        }
    }

    /**
     * Swaps the category with its neighbour one place earlier (up) or later, and returns null when
     * there is no neighbour on that side. For example, with order A,B,C, moving C up gives A,C,B.
     */
    fun moveCategory(category: Category, up: Boolean, saveAndSync: Boolean = true) : Pair<Category, Category>? {
        val list = categories.values.toList()
        val other = list.getOrNull(list.indexOf(category) + if (up) -1 else 1) ?: return null
        swapCats(category, other)
        if (saveAndSync) {
            save()
            PacketSystem.sendAll(SPacketSwapCategories(category.id, other.id))
        }
        return category to other
    }

    /**
     * The order is read from INSTANCE. categories is then rebuilt as a new LinkedHashMap, because
     * existing keys cannot be reordered in place.
     */
    fun swapCats(first: Category, second: Category) {
        val list = mutableListOf<Category>() // LinkedHashMap values или keys всегда в порядке добавления
        list.addAll(INSTANCE.categories.values)

        val fIndex = list.indexOf(first)
        val sIndex = list.indexOf(second)

        if (fIndex != -1 && sIndex != -1) {
            list[fIndex] = second
            list[sIndex] = first
        }

        categories = linkedMapOf(*list.map { it.id to it }.toTypedArray())
    }

    fun removeCategory(category: Category, saveAndSync: Boolean = true) {
        categories.remove(category.id)
        if (saveAndSync) {
            save()
            PacketSystem.sendAll(SPacketSyncCategoryRemoving(hashSetOf(category.id)))
        }
    }

    fun getCategory(id: Int) : Category? {
        return categories[id]
    }
}
