/*
 * Base item whose constructor assigns References.TAB and sets both names from name, prefixing the
 * texture path with exquests.
 */
package pelsario.exquests.item

import net.minecraft.item.Item
import pelsario.exquests.References

open class ItemBase(val name: String): Item() {
    
    // ===================== INIT =====================
    init {
        
        this.func_77637_a(References.TAB)
        this.func_77655_b(name)
        this.func_111206_d("exquests:$name")
    }
    
}
