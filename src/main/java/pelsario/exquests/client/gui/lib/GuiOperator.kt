/*
 * Keeps an ordered list of GUI parts: input goes to the first part whose handler returns true, and
 * that part is returned, while drawing runs in reverse so the first part lands on top. Adding a
 * part restarts the click timer.
 */
package pelsario.exquests.client.gui.lib

import java.io.IOException

class GuiOperator : IGui {

	val guiParts = ArrayList<IGuiPart>()
	var timeLastInit = System.currentTimeMillis()
	var hasAfterInitClick = false

	fun clear(){
		guiParts.clear()
	}

	fun <T : IGuiPart> addPart(part: T): T{
		guiParts.add(part)
		part.onAdded()

		timeLastInit = System.currentTimeMillis()
		hasAfterInitClick = false

		return part
	}

	fun close(){
		guiParts.forEach { it.onClose() }
	}

	fun drawParts(mouseX: Int, mouseY: Int){
		guiParts.reversed().forEach { it.draw(mouseX, mouseY) }
	}
	fun mouseInput() = guiParts.firstOrNull { it.mouseInput() }
	/**
	 * Returns null and leaves the flag unset when called within 250 ms of the last addPart.
	 */
	fun mouseClicked(mouseX: Int, mouseY: Int, mouseButton: Int) = if (System.currentTimeMillis() - timeLastInit > TIME_SINCE_CAN_CLICK){
			hasAfterInitClick = true
			guiParts.firstOrNull {it.click(mouseX, mouseY)}
		}else null

	/**
	 * Needs a click accepted since the last addPart, so a press that began earlier is ignored.
	 */
	fun mouseReleased(mouseX: Int, mouseY: Int, mouseButton: Int) = if (hasAfterInitClick && System.currentTimeMillis() - timeLastInit > TIME_SINCE_CAN_CLICK) guiParts.firstOrNull {it.release(mouseX, mouseY)} else null
	@Throws(IOException::class)
	fun keyTyped(typedChar: Char, keyCode: Int) = guiParts.firstOrNull {it.typed(typedChar, keyCode)}

	companion object {
		// Milliseconds after a part is added during which clicks are ignored
		const val TIME_SINCE_CAN_CLICK = 250
	}
}
