/*
 * Defines a GUI part whose hooks default to doing nothing, with handlers returning false so that
 * GuiOperator passes the event on to the next part.
 */
package pelsario.exquests.client.gui.lib

import net.minecraft.client.Minecraft

interface IGuiPart {
	fun onAdded(){}
	fun onClose(){}
	fun draw(mx: Int, my: Int){}

	fun click(mx: Int, my: Int): Boolean{
		return false
	}

	fun release(mx: Int, my: Int): Boolean{
		return false
	}

	fun mouseInput(): Boolean{
		return false
	}

	fun over(mx: Int, my: Int): Boolean{
		return false
	}

	fun typed(typedChar: Char, key: Int): Boolean{
		return false
	}

	fun mc(): Minecraft {
		return Minecraft.func_71410_x()
	}

	/**
	 * Yields 0 instead of dividing by zero.
	 */
	val deltaFrameTime: Float
		get() = if (Minecraft.field_71470_ab == 0) 0F else 1F / Minecraft.field_71470_ab
}
