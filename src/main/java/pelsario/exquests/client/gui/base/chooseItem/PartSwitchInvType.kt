/*
 * Draws a toggle button beside the item scroll list that switches the item chooser between two
 * stack sources. The private useInvStacks flag links the methods: draw picks the button icon from
 * it, release flips it and clears PartScrollItems.cache, and genStacks reads it to gather stacks
 * from either the player's inventory or the items listed under each creative tab.
 */
package pelsario.exquests.client.gui.base.chooseItem

import cpw.mods.fml.relauncher.Side
import cpw.mods.fml.relauncher.SideOnly
import net.minecraft.creativetab.CreativeTabs
import net.minecraft.init.Blocks
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.client.gui.lib.IGuiPart
import pelsario.exquests.utils.McUsedStack
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.client.CMCUtils

object PartSwitchInvType : IGuiPart, IGui {
	private var useInvStacks = false

	override fun draw(mx: Int, my: Int) {
		super.draw(mx, my)
		val rect = rect
		// The button turns lighter while the pointer is over it.
		val color = (if (over(mx, my)) 0xff666666 else 0xff444444)
		drawRectRounded(rect.x, rect.y, rect.w, rect.h, color, 4)
		// The icon is passed as "STACK::" followed by the stack's NBT.
		val ico = ("STACK::"
				+ McUsedStack(
			if (useInvStacks) {
				ItemStack(Blocks.field_150462_ai)
			} else {
				ItemStack(Blocks.field_150460_al)
			}
		).writeToNBT(NBTTagCompound()))
		// Centers the 16-pixel icon, shifted 2 pixels left; with width 32 it sits at x + 6.
		CMCUtils.drawStackedIco(
			screen!!,
			ico,
			rect.x + (rect.w - 16) / 2 - 2,
			rect.y + (rect.h - 16) / 2,
			16
		)
	}

	override fun release(mx: Int, my: Int): Boolean {
		if (over(mx, my)) {
			useInvStacks = !useInvStacks
			// Clearing the cache stops it from holding stacks gathered under the old mode.
			PartScrollItems.cache = null
		}
		return super.release(mx, my)
	}

	override fun over(mx: Int, my: Int): Boolean {
		return rect.contains(mx, my)
	}

	/**
	 * Gives a 32x25 button whose x is 27 left of the list's x, so it overlaps the list by 5
	 * pixels.
	 */
	val rect get() = PartScrollItems.getRect().let { Rect(it.x - 32 + 7 - 2, it.y, 32, 25) }
	val screen get() = mc().field_71462_r as? GuiChooseItem
	fun genStacks(): MutableList<ItemStack> {
		val stacks: MutableList<ItemStack> = mutableListOf()
		if (useInvStacks) {
			displayAllInvItems(stacks)
		} else {
			displayAllCreativeItems(stacks)
		}
		return stacks
	}

	@SideOnly(Side.CLIENT)
	fun displayAllCreativeItems(target: MutableList<ItemStack>) {
		// Each item is checked against every tab, and exceptions for one item are swallowed.
		for (tabCheck in CreativeTabs.field_78032_a) {
			try {
				for (o in Item.field_150901_e) {
					val item = o as? Item ?: continue
					for (tab in item.creativeTabs) {
						if (tab != tabCheck) continue
						try {
							item.func_150895_a(item, tabCheck, target as List<ItemStack>)
						} catch (e: Exception) {
						}
					}
				}
			} catch (e: Exception) {
				continue
			}
		}
	}

	@SideOnly(Side.CLIENT)
	fun displayAllInvItems(target: MutableList<ItemStack>) {
		// With no player, the list stays empty.
		val player = mc().field_71439_g ?: return
		for (i in 0 until player.field_71071_by.func_70302_i_()) {
			// Empty slots are skipped, and copies are added rather than the slot stacks.
			player.field_71071_by.func_70301_a(i) ?.func_77946_l() ?.let { target.add(it) }
		}
	}
}
