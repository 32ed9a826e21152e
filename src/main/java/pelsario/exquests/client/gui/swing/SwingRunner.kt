/*
 * Keeps at most one Swing applet open: assigning currentApplet closes and disposes the previous
 * one before opening the new one, and mcTick clears it when the applet reports invalid or the
 * checked client flag is false.
 */
package pelsario.exquests.client.gui.swing

import net.minecraft.client.Minecraft

object SwingRunner {

    var currentApplet: SwingApplet? = null
        set(value) {
            field?.close()
            field = value
            value?.open()
        }


    fun mcTick() {
        if (currentApplet?.isValidMc() == false || !Minecraft.func_71410_x().field_71425_J)
            currentApplet = null
    }

    private fun SwingApplet.open() {
        init()
        isVisible = true
        afterStart()
    }

    private fun SwingApplet.close() {
        onClose()
        isVisible = false
        dispose()
    }
}
