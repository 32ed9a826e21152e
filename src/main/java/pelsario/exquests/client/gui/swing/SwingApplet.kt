/*
 * Base frame for the Swing editors: subclasses build components in init, and afterStart then
 * sizes, centers and focuses it.
 */
package pelsario.exquests.client.gui.swing

import javax.swing.JFrame

abstract class SwingApplet(headline: String, val size: Pair<Int, Int>) : JFrame(headline) {
	
	open fun init() {}
	open fun afterStart() {
		setSize(size.first, size.second)
		setLocationRelativeTo(null)
		requestFocus()
	}
	
	abstract fun onClose()
	abstract fun isValidMc() : Boolean
	
}
