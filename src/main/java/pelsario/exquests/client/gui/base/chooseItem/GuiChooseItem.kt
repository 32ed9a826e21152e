/*
 * Screen for picking an ItemStack from the shared PartScrollItems list, with a PartSwitchInvType
 * part beside it, both run through a GuiOperator. Every mouse and key event goes to the operator
 * first and reaches the base screen only when the operator returns null. Accept and Exit hand
 * PartScrollItems.lastChosen, which may be null, to onComplete or onExit. The screen open at
 * construction is kept in prev, and the default onExit reopens it.
 */
package pelsario.exquests.client.gui.base.chooseItem

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.gui.GuiTextField
import net.minecraft.item.ItemStack
import pelsario.exquests.client.gui.lib.GuiOperator
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.utils.client.CMCUtils

class GuiChooseItem(val onComplete: (ItemStack?) -> Unit,
                    val onExit: (ItemStack?) -> Unit = {
                        Minecraft.func_71410_x().func_147108_a((Minecraft.func_71410_x().field_71462_r as? GuiChooseItem)?.prev)
                    }
) : GuiScreen(), IGui {

    var prev: GuiScreen? = null

    init {
        // This runs during construction, before this screen is shown, so prev holds whatever
        // screen was open then.
        prev = Minecraft.func_71410_x().field_71462_r
    }

    lateinit var success: GuiButton
    lateinit var exit: GuiButton
    val operator = GuiOperator()

    // The list is cleared at the start of each frame and passed to func_146283_a after the parts
    // draw, so lines added in that frame are drawn over everything else.
    var linesToDraw = ArrayList<String>()

    init {
        operator.addPart(PartScrollItems)
        // PartScrollItems is a single shared object, so resetting lastChosen keeps a pick from an
        // earlier screen from leaking into this one.
        PartScrollItems.lastChosen = null
    }

    override fun func_73866_w_() {
        CMCUtils.updateResolution()
        super.func_73866_w_()

        // Clearing first stops repeated calls from registering the same parts twice.
        operator.clear()

        operator.addPart(PartScrollItems)
        operator.addPart(PartSwitchInvType)

        PartScrollItems.scroll.addScroll(0f)
        // Layout hangs off the scroll rect: the search field sits 25 above it and the buttons sit
        // 10 below it. With a width of 400, Accept spans 135 to 195 and Exit spans 205 to 265.
        val scrollRect = PartScrollItems.getRect()
        PartScrollItems.search = GuiTextField(
            field_146297_k.field_71466_p,
            scrollRect.x.toInt(),
            (scrollRect.y - 25).toInt(),
            scrollRect.w.toInt(),
            20
        )

        //SUCCESS
        success = GuiButton(
            0,
            field_146294_l / 2 - 65,
            (scrollRect.y + scrollRect.h + 10).toInt(),
            60,
            20,
            "Accept"
        )

        //EXIT
        exit = GuiButton(
            0,
            field_146294_l / 2 + 5,
            (scrollRect.y + scrollRect.h + 10).toInt(),
            60,
            20,
            "Exit"
        )

        //add all buttons
        this.field_146292_n.add(success)
        this.field_146292_n.add(exit)
    }

    override fun func_73868_f(): Boolean {
        return true
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        linesToDraw.clear()

        //draw background
        func_146276_q_()

        //draw buttons
        super.func_73863_a(mouseX, mouseY, partialTicks)

        operator.drawParts(mouseX, mouseY)

        func_146283_a(linesToDraw, mouseX, mouseY)
    }

    override fun func_73864_a(mouseX: Int, mouseY: Int, mouseButton: Int) {
        // A null result means no part handled the click, so the base screen handles it, including
        // the button presses.
        if (operator.mouseClicked(mouseX, mouseY, mouseButton) == null) super.func_73864_a(
            mouseX,
            mouseY,
            mouseButton
        )
    }

    override fun func_146286_b(mouseX: Int, mouseY: Int, state: Int) {
        if (operator.mouseReleased(mouseX, mouseY, state) == null) super.func_146286_b(mouseX, mouseY, state)
    }

    override fun func_73869_a(typedChar: Char, keyCode: Int) {
        if (operator.keyTyped(typedChar, keyCode) == null) super.func_73869_a(typedChar, keyCode)
    }

    override fun func_146274_d() {
        if (operator.mouseInput() == null) super.func_146274_d()
    }

    // Both buttons use id 0, so they are told apart by identity, not by id.
    override fun func_146284_a(button: GuiButton) {
        val currentStack = PartScrollItems.lastChosen
        when (button) {
            success -> onComplete(currentStack)
            exit -> onExit(currentStack)
            else -> return
        }
    }
}
