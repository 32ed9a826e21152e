/*
 * Shows a text-entry screen with one centered text field and Accept and Exit buttons, handing the
 * entered text to one of two callbacks. The screen open at construction is kept as prev, and the
 * default exit callback reopens it. Setup builds the field and buttons and reruns on resize while
 * keeping the typed text. Drawing, ticks, clicks and keys go to the base screen and then to the
 * field. Key repeat is switched on in setup and off on close.
 */
package pelsario.exquests.client.gui.base

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.gui.GuiTextField
import org.lwjgl.input.Keyboard
import pelsario.exquests.client.gui.lib.IGui

class GuiInput(
        val onComplete: (String) -> Unit,
        val onExit: (String) -> Unit = {
            // By default go back to the screen that was open before this one
            (Minecraft.func_71410_x().field_71462_r as? GuiInput)?.prev.let {
                Minecraft.func_71410_x().func_147108_a(it)
            }
        }
) : GuiScreen(), IGui {
    // Read at construction, so it holds the screen shown before this one opens.
    var prev:GuiScreen? = Minecraft.func_71410_x().field_71462_r
    var startText:String? = ""
    lateinit var field: GuiTextField
    lateinit var success: GuiButton
    lateinit var exit: GuiButton

    override fun func_73866_w_() {
        Keyboard.enableRepeatEvents(true)
        super.func_73866_w_()
        // The old field's text is saved before the field is replaced.
        val typed = if (this::field.isInitialized) field.field_146216_j else null
        // Centered: for width 400 and height 300 the field sits at x 150, y 140.
        field = GuiTextField(field_146297_k.field_71466_p, (field_146294_l - 100) / 2, (field_146295_m - 20) / 2, 100, 20)
        field.func_146203_f(10000)
        // startText is used once and then cleared, so a later call of this method (a resize) puts
        // what was typed into the new field instead of resetting it.
        startText?.let {
            field.field_146216_j = startText!!
            startText = null
        }
        typed?.let { field.field_146216_j = it }
        field.func_146195_b(true)
        field.func_146190_e(field.field_146216_j.length)
        success = GuiButton(0, field_146294_l / 2 - 50, field_146295_m / 2 + 20, 45, 20, "Accept")
        exit = GuiButton(0, field_146294_l / 2 + 5, field_146295_m / 2 + 20, 45, 20, "Exit")
        field_146292_n.add(success)
        field_146292_n.add(exit)
    }

    override fun func_146281_b() {
        super.func_146281_b()
        Keyboard.enableRepeatEvents(false)
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        func_146276_q_()
        super.func_73863_a(mouseX, mouseY, partialTicks)
        field.func_146194_f()
    }

    override fun func_73864_a(mouseX: Int, mouseY: Int, mouseButton: Int) {
        super.func_73864_a(mouseX, mouseY, mouseButton)
        field.func_146192_a(mouseX, mouseY, mouseButton)
    }

    override fun func_73869_a(typedChar: Char, keyCode: Int) {
        val text = field.field_146216_j
        try {
            // Keys the field does not consume fall through to the base screen.
            if (!field.func_146201_a(typedChar, keyCode)) {
                super.func_73869_a(typedChar, keyCode)
            }
        } catch (ex: StringIndexOutOfBoundsException) {
            // Restore the text if editing broke it
            field.field_146216_j = text
        }
    }

    override fun func_73876_c() {
        super.func_73876_c()
        field.func_146178_a()
    }

    override fun func_146284_a(button: GuiButton) {
        // '&' is typed in place of the formatting character
        val text = field.func_146179_b().replace("&", "§")
        // Both buttons have id 0, so they are told apart by identity.
        if (button === success) {
            onComplete(text)
        } else if (button === exit) {
            onExit(text)
        }
    }

    override fun func_73868_f() = true
}
