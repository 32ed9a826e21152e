/*
 * Holds an item, count, meta and optional nbt, saves them to and loads them from an NBT compound
 * under the keys id, Count, Damage and tag, and turns them back into a stack. Equality and hash
 * leave count out, so two wrappers of the same item, meta and nbt match whatever their counts.
 */
package pelsario.exquests.utils

import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import java.util.Objects

class McUsedStack(
        /**
         * Item value. Could be null;
         * DO NOT set it as null unless you know what you are doing.
         */
        var item: Item? = null,
        var count: Int = 0,
        var meta: Int = 0,
        var nbt: NBTTagCompound? = null) {

    /**
     * A null stack yields a null item with count 1 and meta 0.
     */
    constructor(stack: ItemStack?) : this(stack?.func_77973_b(), stack?.field_77994_a ?: 1, stack?.func_77960_j() ?: 0, stack?.func_77978_p())

    fun writeToNBT(tag: NBTTagCompound): NBTTagCompound {
        // A null item is saved as the text "null", which finds no item when none is registered
        // under that name and then fails the number parse, so it reads back as null.
        tag.func_74778_a("id", if (item == null) "null" else Item.field_150901_e.func_148750_c(item))
        tag.func_74774_a("Count", count.toByte())
        tag.func_74777_a("Damage", meta.toShort())
        nbt?.let {
            tag.func_74782_a("tag", it)
        }
        return tag
    }

    fun readFromNBT(tag: NBTTagCompound): McUsedStack {
        try {
            val nbtID = tag.func_74779_i("id")
            // falls back to a numeric id, with any "s" stripped
            item = (Item.field_150901_e.func_82594_a(nbtID) as? Item) ?: Item.func_150899_d(nbtID!!.replace("s", "").toInt())
        } catch (e: NumberFormatException) {
            item = null
        }
        count = tag.func_74771_c("Count").toInt()
        meta = tag.func_74765_d("Damage").toInt()
        if (tag.func_74764_b("tag")) {
            nbt = tag.func_74775_l("tag")
        }
        return this
    }

    fun toStack(): ItemStack? {
        // Without an item no stack can be built, so null is returned.
        if(item== null)return null
        val stack = ItemStack(item!!,count, meta)
        stack.field_77990_d = nbt
        return stack
    }

    override fun equals(other: Any?): Boolean =
            other is McUsedStack && item == other.item && meta == other.meta && nbt == other.nbt

    override fun hashCode(): Int {
        return Objects.hash(item, meta, nbt);
    }

    override fun toString(): String {
        return "WrappedStack(item=" + Item.field_150901_e.func_148750_c(item) + ", meta=" + meta + ", nbt=" + nbt + ")"
    }

}
