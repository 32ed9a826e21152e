/*
 * Holds an item, a metadata value and an optional compound tag as one value. toNbt and fromNbt
 * carry that value through an NBTTagCompound, and toStack builds an ItemStack of any amount from
 * it. equals and hashCode compare all three fields, so equal contents give equal keys.
 */
package pelsario.exquests.utils

import java.util.Objects

import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound

class WrappedStack(var item: Item? = null, var meta: Int = 0, var nbt: NBTTagCompound? = null) {

    constructor(stack: ItemStack?) : this(stack?.func_77973_b(), stack?.func_77960_j() ?: 0, stack?.func_77978_p())

    /**
     * Writes into the given tag and returns it. A null item is stored as the string "null", and
     * meta is stored as a short, so 40000 comes back as -25536.
     */
    fun toNbt(tag: NBTTagCompound): NBTTagCompound = tag.also {
        it.func_74778_a("item", if (item == null) "null" else Item.field_150901_e.func_148750_c(item))
        it.func_74777_a("meta", meta.toShort())

        if (nbt != null)
            it.func_74782_a("nbt", nbt!!)
    }

    fun fromNbt(tag: NBTTagCompound) {
        // The safe cast leaves item null whenever the lookup gives anything other than an Item.
        item = Item.field_150901_e.func_82594_a(tag.func_74779_i("item")) as? Item
        meta = tag.func_74765_d("meta").toInt()
        // Without an "nbt" key the current nbt is kept, not cleared.
        if (tag.func_74764_b("nbt"))
            nbt = tag.func_74775_l("nbt")
    }

    /**
     * A null item gives null instead of a stack, so callers must handle that case.
     */
    fun toStack(amount: Int): ItemStack? =
            if (item == null)
                null
            else
                ItemStack(item, amount, meta)
                        .also { it.field_77990_d = nbt }

    override fun equals(other: Any?): Boolean = other is WrappedStack && item == other.item && meta == other.meta && nbt == other.nbt
    override fun hashCode(): Int = Objects.hash(item, meta, nbt)
    override fun toString(): String = "WrappedStack(item=${Item.field_150901_e.func_148750_c(item)}, meta=$meta, nbt=$nbt)"
}
