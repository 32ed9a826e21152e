/*
 * An abstract settings screen that shows a vertical, scrollable list of editable parameter rows
 * under a fixed header, with confirm and reject buttons in that header. Subclasses register rows
 * through addParam and supply onConfirm and onReject. Row positions are never stored. Each draw
 * and release pass walks buttons in insertion order from startY and adds PARAM_H per row, so a
 * row's position comes from its index and the scroll offset. While drawing, rows fill the shared
 * linesToHover list, which the screen shows as a tooltip last. Rows that need text or item input
 * open another screen, whose callback writes curValue and passes this screen back to
 * field_146297_k.func_147108_a.
 */
package pelsario.exquests.client.gui.settings

import net.minecraft.client.gui.GuiScreen
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.EnumChatFormatting
import net.minecraft.util.ResourceLocation
import pelsario.exquests.client.gui.base.GuiInput
import pelsario.exquests.client.gui.base.GuiScrollingList
import pelsario.exquests.client.gui.base.chooseItem.GuiChooseItem
import pelsario.exquests.client.gui.lib.GuiOperator
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.client.gui.lib.PartButtonTexture
import pelsario.exquests.client.gui.lib.Scroll
import pelsario.exquests.utils.McUsedStack
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.client.ZGraphic
import kotlin.math.max

abstract class GuiObjSettings : GuiScreen(), IGui {

    /**
     * Layout constants in draw-call units: START_Y is the top of the scrolling row area and
     * PARAM_H is the height of one row.
     */
    companion object {
        const val START_Y = 22f
        const val BTN_SIZE = 16f
        const val PARAM_H = 12f
        const val SCROLL_W = 12f
    }

    val operator = GuiOperator()
    /**
     * Tooltip lines for the current frame only. func_73863_a clears the list first, so a row
     * hovered in an earlier frame leaves nothing behind.
     */
    val linesToHover = ArrayList<String>()
    /**
     * Rows in display order. The row at index i sits at startY + i * PARAM_H.
     */
    val buttons = ArrayList<Param>()
    val scroll = object : Scroll() {
        // Content height grows linearly with the row count. For example, 10 rows report 120.
        override fun fullScrollingSize() = buttons.size * PARAM_H

        override fun drawScroll(mx: Int, my: Int, scrollY: Float, scrollH: Float) {
            // The track runs from just above START_Y down to field_146295_m in a strip SCROLL_W
            // wide at the right edge. The thumb is offset by clickedRect.y, so scrollY counts from
            // the top of the track.
            drawRectF(field_146294_l - SCROLL_W, START_Y - 2, field_146294_l, field_146295_m, 0x55000000)
            drawRectRounded(field_146294_l - SCROLL_W, clickedRect.y + scrollY, SCROLL_W, scrollH, 0xFFFFFFFF, 2)
        }

        // The wheel works anywhere on the screen, but clicks are taken only inside the scroll
        // strip below the header.
        override val wheelScrollingRect: Rect
            get() = Rect(0, 0, field_146294_l, field_146295_m)
        override val clickedRect: Rect
            get() = Rect(field_146294_l - SCROLL_W, START_Y, SCROLL_W, field_146295_m - START_Y)
    }
    /**
     * Both buttons are created at 0,0. Their real positions depend on field_146294_l and are set
     * in func_73866_w_.
     */
    val confirmBtn = PartButtonTexture(0f, 0f, BTN_SIZE, BTN_SIZE, ResourceLocation("exquests", "textures/gui/icons/accept.png")) {
        onConfirm()
    }
    val rejectButton = PartButtonTexture(0f, 0f, BTN_SIZE, BTN_SIZE, ResourceLocation("exquests", "textures/gui/icons/cancel.png")) {
        onReject()
    }

    abstract fun onConfirm()
    abstract fun onReject()

    /**
     * Only these three parts receive operator drawing and mouse forwarding. Rows in buttons are
     * driven by the loops in the draw and release handlers instead.
     */
    init {
        operator.addPart(scroll)
        operator.addPart(confirmBtn)
        operator.addPart(rejectButton)
    }

    override fun func_73866_w_() {
        super.func_73866_w_()
        // Confirm sits 2 from the right edge and reject sits 4 further left of it. For example,
        // with field_146294_l of 400, confirm is at 382 and reject at 362.
        confirmBtn.x = field_146294_l - BTN_SIZE - 2
        rejectButton.x = field_146294_l - BTN_SIZE * 2 - 6
        confirmBtn.y = 2f
        rejectButton.y = confirmBtn.y
    }

    fun addParam(btn: Param) {
        buttons.add(btn)
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        linesToHover.clear()
        func_146276_q_()

        // Each draw starts above START_Y by the scroll amount, so rows scrolled up can get y
        // values inside the header or below zero.
        var y = startY

        drawRectF(0, 0, field_146294_l, START_Y - 2, 0x66444444)
        drawStringF("${EnumChatFormatting.BOLD}EXQuests", 4, 4.0, 0xFFFFFF, 1.5f)

        // The scissor keeps rows from painting over the header. It is disabled before
        // operator.drawParts so the header buttons and the scroll bar are not clipped.
        ZGraphic.enableScissor()
        scissorTest(0, START_Y, field_146294_l, field_146295_m)

        for (button in buttons) {
            button.draw(y, mouseX, mouseY)
            y += PARAM_H
        }

        ZGraphic.disableScissor()

        operator.drawParts(mouseX, mouseY)

        // The tooltip is drawn after everything else so it overlays rows and buttons, offset from
        // the cursor.
        func_146283_a(linesToHover, mouseX - 5, mouseY + 10)
    }

    /**
     * Rows react on mouse release, not on press. The release loop uses the same y progression as
     * drawing, so hit tests match the positions that were drawn.
     */
    override fun func_146286_b(mouseX: Int, mouseY: Int, state: Int) {
        super.func_146286_b(mouseX, mouseY, state)

        var y = startY

        for (button in buttons) {
            button.click(y, mouseX, mouseY)
            y += PARAM_H
        }

        operator.mouseReleased(mouseX, mouseY, state)
    }

    /**
     * A press is forwarded only to the operator parts, not to rows.
     */
    override fun func_73864_a(mouseX: Int, mouseY: Int, mouseButton: Int) {
        super.func_73864_a(mouseX, mouseY, mouseButton)

        operator.mouseClicked(mouseX, mouseY, mouseButton)
    }

    override fun func_146274_d() {
        super.func_146274_d()
        operator.mouseInput()
    }

    /**
     * For example, a scroll of 30 gives 22 - 30 = -8, which places the first row partly above the
     * visible area.
     */
    val startY: Float
        get() = START_Y - scroll.scroll.toFloat()

    /**
     * value and hovered take the row itself as their argument. This lets each subclass read its
     * own curValue by casting, because these lambdas are built in the superclass constructor call.
     */
    abstract inner class Param(val name: String, val value: (Param) -> String,
                               val hovered: (Param) -> List<String>) {
        abstract fun click(y: Float, mx: Int, my: Int)

        open fun draw(y: Float, mx: Int, my: Int) {
            drawStringF(name, 2, y + 2, 0xFFFFFF)

            val rect = getRect(y)

            // Only the first hovered row in a frame fills the tooltip and gets the highlight,
            // because later rows see a non-empty list.
            if (rect.contains(mx, my) && linesToHover.isEmpty()) {
                linesToHover.addAll(hovered(this))
                drawRectF(rect.x, rect.y, rect.x + rect.w, rect.y + rect.h, 0x66FFFFFF)
            }

            val text = value(this)
            // The value is right-aligned within the row but never placed closer than 5 to the end
            // of the name. For example, with a name 40 wide, a row 388 wide and a text 30 wide, x
            // = max(45, 356) = 356.
            drawStringF(text, max(5.0 + strW(name), rect.w - strW(text) - 2), y + 2, 0xFFFFFF)
        }

        // One rectangle serves both the hover highlight and the click test. It spans the row's
        // full width except the scroll strip.
        fun getRect(y: Float) = Rect(0, y, field_146294_l - SCROLL_W, PARAM_H)
    }

    /**
     * default captures the constructor value, so the tooltip keeps showing it after curValue
     * changes.
     */
    inner class ParamEnum<T : Enum<*>>(val enum: Array<T>, var curValue: T, name: String, val default: T = curValue)
        : Param(name, { "${EnumChatFormatting.GOLD}${(it as ParamEnum<*>).curValue}" }, {
            mutableListOf<String>().also { list ->
                list.add("${EnumChatFormatting.UNDERLINE}$name")
                list.add("")
                list.add("${EnumChatFormatting.AQUA}Default: ${EnumChatFormatting.WHITE}\"${default.name}\"")
                list.add("")
                // The tooltip lists every constant, marking the current one with + and all others
                // with -.
                for (v in enum) {
                    if (v == (it as ParamEnum<*>).curValue) {
                        list.add("${EnumChatFormatting.AQUA}+${v.name}")
                    } else
                        list.add("${EnumChatFormatting.GRAY}-${v.name}")
                }
            }
        }) {
        override fun click(y: Float, mx: Int, my: Int) {
            if (getRect(y).contains(mx, my)) {
                // The value advances to the next constant and wraps at the end. For example, with
                // size 3, index 2 becomes 3 and then 0. If curValue is not in enum, indexOf
                // returns -1 and the value becomes enum[0].
                var index = enum.indexOf(curValue) + 1
                if (index == enum.size) index = 0
                curValue = enum[index]
            }
        }
    }

    /**
     * curValue is either text typed directly or a chosen item stored as "STACK::" followed by the
     * NBT string of McUsedStack.
     */
    inner class ParamIco(var curValue: String, name: String, val default: String = curValue) :
            Param(name, { "${EnumChatFormatting.GOLD}${(it as ParamIco).curValue}" },
                    {
                        val list = ArrayList<String>()
                        list.add("${EnumChatFormatting.UNDERLINE}$name")
                        list.add("")
                        list.add("${EnumChatFormatting.AQUA}Default: ${EnumChatFormatting.WHITE}\"$default\"")
                        list
                    }) {
        override fun click(y: Float, mx: Int, my: Int) {
            if (getRect(y).contains(mx, my)) {
                // When func_146272_n() is false, an item chooser opens. Otherwise a text input
                // opens, prefilled with the current curValue.
                if (!GuiScreen.func_146272_n())
                    field_146297_k.func_147108_a(GuiChooseItem({
                        // A null choice leaves curValue unchanged, and the callback does not pass
                        // this screen back.
                        if (it != null) {
                            curValue = "STACK::" + McUsedStack(it).writeToNBT(NBTTagCompound()).toString()
                            field_146297_k.func_147108_a(this@GuiObjSettings)
                        }
                    }))
                else
                    field_146297_k.func_147108_a(GuiInput({
                        curValue = it
                        field_146297_k.func_147108_a(this@GuiObjSettings)
                    }).also { it.startText = curValue })
            }
        }
    }

    /**
     * A null curValue or default is shown as "empty". Otherwise func_82833_r of the stack is
     * displayed.
     */
    inner class ParamStack(var curValue: ItemStack?, name: String, val default: ItemStack? = curValue) :
            Param(name, { "${(it as ParamStack).curValue?.func_82833_r() ?: "empty"}" },
                    {
                        mutableListOf<String>().also { list ->
                            list.add("${EnumChatFormatting.UNDERLINE}$name")
                            list.add("")
                            list.add("${EnumChatFormatting.AQUA}Default: ${EnumChatFormatting.WHITE}\"${default?.func_82833_r() ?: "empty"}\"")
                        }
                    }) {
        override fun click(y: Float, mx: Int, my: Int) {
            // This row has no text-input branch. When func_146272_n() is true, a click does
            // nothing.
            if (getRect(y).contains(mx, my) && !GuiScreen.func_146272_n())
                field_146297_k.func_147108_a(GuiChooseItem({
                    if (it != null) {
                        curValue = it
                        field_146297_k.func_147108_a(this@GuiObjSettings)
                    }
                }))
        }
    }

    inner class ParamBoolean(var curValue: Boolean, name: String, val default: Boolean = curValue) :
            Param(name, { "${EnumChatFormatting.GOLD}${(it as ParamBoolean).curValue}" },
                    {
                        mutableListOf<String>().also { list ->
                            list.add("${EnumChatFormatting.UNDERLINE}$name")
                            list.add("")
                            list.add("${EnumChatFormatting.AQUA}Default: ${EnumChatFormatting.WHITE}\"${default}\"")
                        }
                    }) {
        override fun click(y: Float, mx: Int, my: Int) {
            if (getRect(y).contains(mx, my)) {
                // A click flips the value, so two releases on the row restore it.
                curValue = !curValue
            }
        }
    }

    inner class ParamInt(var curValue: Int, name: String, val default: Int = curValue) :
            Param(name, { "${EnumChatFormatting.GOLD}${(it as ParamInt).curValue}" },
                    {
                        mutableListOf<String>().also { list ->
                            list.add("${EnumChatFormatting.UNDERLINE}$name")
                            list.add("")
                            list.add("${EnumChatFormatting.AQUA}Default: ${EnumChatFormatting.WHITE}\"${default}\"")
                        }
                    }) {
        override fun click(y: Float, mx: Int, my: Int) {
            if (getRect(y).contains(mx, my)) {
                field_146297_k.func_147108_a(GuiInput({
                    // Text that does not parse as Int, such as "12a", leaves curValue unchanged,
                    // and the callback does not pass this screen back.
                    try {
                        curValue = it.toInt()
                        field_146297_k.func_147108_a(this@GuiObjSettings)
                    } catch (ignored: NumberFormatException) {}
                }).also { it.startText = curValue.toString() })
            }
        }
    }
    /**
     * Free text, edited in a GuiInput prefilled with the current value. Any string is accepted,
     * including an empty one.
     */
    inner class ParamString(var curValue: String, name: String, val default: String = curValue) :
            Param(name, { "${EnumChatFormatting.GOLD}${(it as ParamString).curValue}" },
                    {
                        mutableListOf<String>().also { list ->
                            list.add("${EnumChatFormatting.UNDERLINE}$name")
                            list.add("")
                            list.add("${EnumChatFormatting.AQUA}Default: ${EnumChatFormatting.WHITE}\"$default\"")
                        }
                    }) {
        override fun click(y: Float, mx: Int, my: Int) {
            if (getRect(y).contains(mx, my)) {
                field_146297_k.func_147108_a(
                        GuiInput({
                            curValue = it
                            field_146297_k.func_147108_a(this@GuiObjSettings)
                        }).also { it.startText = curValue }
                )
            }
        }
    }

    /**
     * raw holds the choices offered in a GuiScrollingList, which also receives the current
     * selection. The constructor does not check that curValue is one of raw.
     */
    inner class ParamStringList(var curValue: String, val raw: Collection<String>, name: String, val default: String = curValue)
        : Param(name, { "${EnumChatFormatting.GOLD}${(it as ParamStringList).curValue}" },
            {
                mutableListOf<String>().also { list ->
                    list.add("${EnumChatFormatting.UNDERLINE}$name")
                    list.add("")
                    list.add("${EnumChatFormatting.AQUA}Default: ${EnumChatFormatting.WHITE}\"$default\"")
                }
            }) {
        override fun click(y: Float, mx: Int, my: Int) {
            if (getRect(y).contains(mx, my)) {
                field_146297_k.func_147108_a(GuiScrollingList(
                        raw,
                        curValue,
                        {
                            curValue = it
                            field_146297_k.func_147108_a(this@GuiObjSettings)
                        }
                ))
            }
        }
    }
}
