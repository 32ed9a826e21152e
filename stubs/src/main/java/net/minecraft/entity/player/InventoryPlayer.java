// Stand-in for Minecraft's player inventory (host program not available from a registry): only what the mod calls.
package net.minecraft.entity.player;

import java.util.Objects;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
    /** mainInventory: slots 0-8 are the hotbar. */
    public ItemStack[] field_70462_a = new ItemStack[36];
    /** currentItem: the selected hotbar slot. */
    public int field_70461_c;
    @Override
    public int func_70302_i_() {
        return field_70462_a.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return slot >= 0 && slot < field_70462_a.length ? field_70462_a[slot] : null;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        field_70462_a[slot] = stack;
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    /**
     * addItemStackToInventory: fills stacks of the same item, damage and tag first, then empty slots (at most
     * the item's stack limit each). The given stack's size drops by what was stored; true when all of it was.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0 || stack.func_77973_b() == null) return false;
        int limit = Math.min(stack.func_77976_d(), 64);
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            ItemStack slot = field_70462_a[i];
            if (slot == null || !slot.func_77969_a(stack)
                    || !Objects.equals(slot.field_77990_d, stack.field_77990_d)) continue;
            int moved = Math.min(stack.field_77994_a, limit - slot.field_77994_a);
            if (moved <= 0) continue;
            slot.field_77994_a += moved;
            stack.field_77994_a -= moved;
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (field_70462_a[i] != null) continue;
            int moved = Math.min(stack.field_77994_a, limit);
            ItemStack put = stack.func_77946_l();
            put.field_77994_a = moved;
            field_70462_a[i] = put;
            stack.field_77994_a -= moved;
        }
        return stack.field_77994_a == 0;
    }
}
