/*
 * Single text-area editor window: init builds a scrolling text area above Reset and Save buttons.
 * Save passes the current text to onEnd but does not itself close the window, and Reset restores
 * originalText. Closing the window clears SwingRunner.currentApplet.
 */
package pelsario.exquests.client.gui.swing

import java.awt.Color
import java.awt.event.ActionEvent
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.JButton
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTextArea
import javax.swing.border.TitledBorder

class SwingBigTextArea(val originalText : String, val onEnd: (String) -> Unit, val isValid: (SwingBigTextArea) -> Boolean = { true }) : SwingApplet("Edit text", Pair(900, 600)) {
	
	// These stay unset until init runs, so touching them earlier throws.
	lateinit var text : JTextArea
	lateinit var save : JButton
	lateinit var reset : JButton
	lateinit var panel : JPanel
	lateinit var scrollPane : JScrollPane
	
	override fun init() {
		super.init()
		defaultCloseOperation = DISPOSE_ON_CLOSE
		panel = JPanel()
		panel.layout = BoxLayout(panel, BoxLayout.PAGE_AXIS)
		text = JTextArea(originalText, 30, 75)
		text.border = TitledBorder(BorderFactory.createLineBorder(Color.GRAY, 1, true), "Text")
		// add returns the component it was given, so the cast stores the scroll pane that was just
		// added.
		scrollPane = panel.add(JScrollPane(text)) as JScrollPane
		val buttonPanel = JPanel()
		reset = JButton("Reset")
		buttonPanel.add(reset)
		save = JButton("Save")
		buttonPanel.add(save)
		reset.addActionListener(::resetClicked)
		save.addActionListener(::saveClicked)
		panel.add(buttonPanel)
		contentPane = panel
		pack()
		addWindowListener(object : WindowAdapter() {
			override fun windowClosing(e: WindowEvent) {
				// Only the window-closing event clears the runner's current applet, since onClose
				// does nothing here.
				SwingRunner.currentApplet = null
			}
		})
	}
	
	override fun onClose() {
	
	}
	
	// Delegates to the constructor's predicate, which defaults to always true.
	override fun isValidMc() = isValid(this)
	
	
	private fun resetClicked(event : ActionEvent) {
		text.text = originalText
	}
	
	private fun saveClicked(event : ActionEvent) {
		onEnd(text.text)
	}
	
}
