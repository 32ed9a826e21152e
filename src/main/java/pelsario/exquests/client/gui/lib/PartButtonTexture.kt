/*
 * Textured GUI button that tints itself by hover state when drawn, and calls its click callback
 * with itself when the mouse is released inside its rectangle.
 */
package pelsario.exquests.client.gui.lib

import net.minecraft.util.ResourceLocation
import pelsario.exquests.utils.Rect

class PartButtonTexture(var x: Float,
						var y: Float,
						var w: Float,
						var h: Float,
						val texture: ResourceLocation,
						val click: (PartButtonTexture) -> Unit) : IGui, IGuiPart {
	override fun draw(mx: Int, my: Int) {
		super<IGuiPart>.draw(mx, my)
		glColor(if (this.over(mx, my)) 0xFFFFFFFF else 0xAAAAAAAA)
		mc().func_110434_K().func_110577_a(texture)
		drawTexture(x, y, w, h)
	}

	override fun release(mx: Int, my: Int): Boolean {
		// A release inside the bounds is consumed by returning true.
		if (rect.contains(mx, my)) {
			click(this)
			return true
		} else {
			return super<IGuiPart>.release(mx, my)
		}
	}

	override fun over(mx: Int, my: Int) = rect.contains(mx, my)
	/**
	 * Rebuilt on each access, so changing x, y, w or h moves the hit area at once.
	 */
	val rect get() = Rect(x, y, w, h)
}
