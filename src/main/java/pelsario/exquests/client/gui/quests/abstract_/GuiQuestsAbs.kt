/*
 * Base screen for the quest editor views. On init it refreshes the resolution and empties the
 * shared moving and selection sets in EditorVars. Each draw clears the tooltip lines, draws a
 * tinted background over the whole screen rect, lets the operator draw its parts, and then shows
 * any tooltip lines the parts added. Input events go to the operator first and reach GuiScreen
 * only when the operator returns null. Subclasses supply the quest pane.
 */
package pelsario.exquests.client.gui.quests.abstract_

import net.minecraft.client.gui.GuiScreen
import net.minecraft.util.ResourceLocation
import org.lwjgl.input.Keyboard
import pelsario.exquests.client.gui.lib.GuiOperator
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.client.gui.quests.EditorVars
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.client.CMCUtils

abstract class GuiQuestsAbs : GuiScreen(), IGui {

    /**
     * Receives every draw and input event; a null result means no part took the event.
     */
    val operator = GuiOperator()

    var needRebuildPos = false
    /**
     * Emptied at the start of each draw, so parts must add their lines again on every frame during
     * drawParts.
     */
    var linesToDraw = ArrayList<String>()//for tooltips


    open override fun func_73866_w_() {
        CMCUtils.updateResolution()
        super.func_73866_w_()

        // Drag and selection state left from before does not carry into a freshly set-up screen.
        EditorVars.currentMoving.clear()
        EditorVars.currentCategoriesMoving.clear()
        EditorVars.selected.clear()
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        linesToDraw.clear()
        val srs: Rect = CMCUtils.getScreenRect()

        //bg
        glColor(0xEEAAAAAA)
        field_146297_k.func_110434_K().func_110577_a(ResourceLocation("exquests", "textures/gui/background.png"))
        drawTexture(0, 0, 0, 0, srs.w, srs.h,	srs.w, srs.h, 64, 64)

        operator.drawParts(mouseX, mouseY)
        // Called after the parts are drawn, so the tooltip appears on top of them.
        func_146283_a(linesToDraw, mouseX, mouseY)
    }

    abstract val questPane: AbsPartQuestPane


    override fun func_73864_a(mouseX: Int, mouseY: Int,  mouseButton: Int) {
        if (operator.mouseClicked(mouseX, mouseY, mouseButton) == null) {
            super.func_73864_a(mouseX, mouseY, mouseButton)
        }
    }//custom event handling

    override fun func_146286_b(mouseX: Int, mouseY: Int, state: Int) {
        if (operator.mouseReleased(mouseX, mouseY, state) == null) {
            super.func_146286_b(mouseX, mouseY, state)
        }
    }

    override fun func_73869_a(typedChar: Char, keyCode: Int) {
        // Ctrl+D clears the selection
        if (Keyboard.isKeyDown(Keyboard.KEY_D) && func_146271_m()) {
            EditorVars.selected.clear()
        }

        // The selection is cleared before the operator sees the key, so the operator still gets
        // this key event.
        if (operator.keyTyped(typedChar, keyCode) == null) {
            super.func_73869_a(typedChar, keyCode)
        }
    }

    override fun func_146274_d() {
        if (operator.mouseInput() == null) {
            super.func_146274_d()
        }
    }

    override fun func_73868_f(): Boolean {
        return true
    }
}
