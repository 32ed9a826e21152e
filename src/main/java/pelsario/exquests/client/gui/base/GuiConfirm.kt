/*
 * Shows a centered label over Accept and Exit buttons that run onComplete or onExit. It stores the
 * screen open at construction in prev, so it must be built before it is displayed.
 */
package pelsario.exquests.client.gui.base

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.gui.GuiScreen
import pelsario.exquests.client.gui.lib.IGui

class GuiConfirm(val label: String,
                 val onComplete: () -> Unit,
                 // By default goes back to the screen that was open before this one
                 val onExit: () -> Unit = {
                     val mc = Minecraft.func_71410_x()
                     mc.func_147108_a((mc.field_71462_r as? GuiConfirm)?.prev)
                 }
): GuiScreen(), IGui {
    var prev: GuiScreen? = Minecraft.func_71410_x().field_71462_r
    lateinit var success: GuiButton
    lateinit var exit: GuiButton

    override fun func_73866_w_() {
        super.func_73866_w_()

        success = GuiButton(0, field_146294_l/2 - 50, field_146295_m/2 - 10, 45, 20, "Accept")
        // Both buttons share id 0, so func_146284_a tells them apart by reference, not by id.
        exit = GuiButton(0, field_146294_l/2 + 5, field_146295_m/2 - 10, 45, 20, "Exit")

        field_146292_n.apply {
            add(success)
            add(exit)
        }
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        func_146276_q_()
        super.func_73863_a(mouseX, mouseY, partialTicks)

        // Centers the label horizontally and sets it 20 pixels above the vertical middle, using
        // the font height.
        drawStringF(label, (field_146294_l - strW(label)) / 2F, (field_146295_m - field_146297_k.field_71466_p.field_78288_b) / 2F - 20, 0xFFFFFF)
    }

    override fun func_146284_a(button: GuiButton) {
        if(button == success) onComplete()
        else if(button == exit) onExit()
    }

    override fun func_73868_f() = true
}
