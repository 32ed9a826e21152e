/*
 * Shared constants: the mod id and name, a Gson that writes pretty JSON without HTML escaping and
 * stores UUIDs as plain strings, and the creative tab.
 */
package pelsario.exquests

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.UUID
import net.minecraft.creativetab.CreativeTabs
import net.minecraft.item.Item
import pelsario.exquests.item.ItemBook
import pelsario.exquests.proxy.CommonProxy

object References {
    const val ID = "exquests"
    const val NAME = "EXQuests"
    const val SERVER = false
    @JvmStatic
    val GSON =
        GsonBuilder().setPrettyPrinting().disableHtmlEscaping()
            .registerTypeAdapter(UUID::class.java, UuidSerializer)
            .registerTypeAdapter(UUID::class.java, UuidDeserializer)
            .create()
    val TAB: CreativeTabs = object : CreativeTabs(ID) {
        // A getter, so the book is read only when the tab asks for its icon, not when References
        // initializes.
        val tabIconItem: ItemBook get() = CommonProxy.BOOK
        override fun func_78016_d(): Item? {
            return tabIconItem
        }
    }
}
