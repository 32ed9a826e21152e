/*
 * Editor window for a title, a subtitle and an optional description. init stacks two text fields
 * and, when useDescription is set, a scrolling text area above Reset and Save buttons. Reset
 * restores the original strings. Save hands all three values to onEnd, with an empty string for
 * the description when it is disabled. Unlike SwingBigTextArea, it adds no window listener.
 */
package pelsario.exquests.client.gui.swing

import java.awt.Color
import java.awt.event.ActionEvent
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.JButton
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTextArea
import javax.swing.JTextField
import javax.swing.border.TitledBorder

class SwingEditText(
		val originalTitle : String,
		val originalSubtitle : String,
		val originalDescription : String,
		val onEnd: (String, String, String) -> Unit,
		val useDescription: Boolean = true,
		val isValid: (SwingEditText) -> Boolean = { true }
) : SwingApplet("Edit text", Pair(900, 700)) {
	
	override fun onClose() {
	
	}
	
	override fun isValidMc() = isValid(this)
	
	override fun init() {
		super.init()
		defaultCloseOperation = DISPOSE_ON_CLOSE
		panel = JPanel()
		panel.layout = BoxLayout(panel, BoxLayout.PAGE_AXIS)
		// add returns its argument, so each field is added to the panel and stored in one step.
		title = panel.add(JTextField(originalTitle, 75)) as JTextField
		subtitle = panel.add(JTextField(originalSubtitle, 75)) as JTextField
		// The description area is created only when useDescription is true; otherwise its lateinit
		// field stays unset, so every later access checks the same flag.
		if (useDescription) {
			description = JTextArea(originalDescription, 30, 75)
			panel.add(JScrollPane(description))
		}
		title.border = TitledBorder(BorderFactory.createLineBorder(Color.GRAY, 1, true), "Title")
		subtitle.border = TitledBorder(BorderFactory.createLineBorder(Color.GRAY, 1, true), "Subtitle")
		if (useDescription) {
			description.border = TitledBorder(BorderFactory.createLineBorder(Color.GRAY, 1, true), "Description")
		}
		val buttonPanel = JPanel()
		reset = JButton("Reset")
		buttonPanel.add(reset)
		save = JButton("Save")
		buttonPanel.add(save)
		reset.addActionListener{ event -> resetClicked(event)}
		save.addActionListener{ event -> saveClicked(event)}
		panel.add(buttonPanel)
		contentPane = panel
		pack()
	}
	
	lateinit var title : JTextField
	lateinit var subtitle : JTextField
	// Stays uninitialized when useDescription is false, and reading it would then throw.
	lateinit var description : JTextArea
	lateinit var save : JButton
	lateinit var reset : JButton
	lateinit var panel : JPanel
	
	private fun resetClicked(event : ActionEvent) {
		title.text = originalTitle
		subtitle.text = originalSubtitle
		if (useDescription) {
			description.text = originalDescription
		}
	}
	
	private fun saveClicked(event : ActionEvent) {
		// For example, with useDescription false, onEnd receives the edited title, the edited
		// subtitle and an empty string.
		onEnd(title.text, subtitle.text, if (useDescription) description.text else "")
	}
	
}
