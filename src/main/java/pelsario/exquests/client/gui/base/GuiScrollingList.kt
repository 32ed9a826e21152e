/*
 * Shows a modal list of strings from raw in the middle of the screen, filtered by a
 * case-insensitive prefix typed into a search field. Clicking a visible row makes it current,
 * which is highlighted in yellow. Accept passes current to onComplete and Exit runs onExit. Rows
 * are kept in entries at unscrolled positions. Drawing and hit-testing shift them by
 * scroll.scroll, and a 5-pixel bar on the right edge of the list area holds the scroll control.
 */
package pelsario.exquests.client.gui.base

import kotlin.math.roundToInt
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.gui.GuiTextField
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.client.gui.lib.Scroll
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.client.ZGraphic

/**
 * Omitting current calls raw.first(), which throws on an empty collection; the default onExit
 * switches back to prev only while this screen is the one shown, otherwise to null.
 */
open class GuiScrollingList(
    val raw: Collection<String>,
    var current: String = raw.first(),
    val onComplete: (String) -> Unit,
    val onExit: () -> Unit = {
        val mc = Minecraft.func_71410_x()
        mc.func_147108_a((mc.field_71462_r as? GuiScrollingList)?.prev)
    }
): GuiScreen(), IGui {
    companion object {
        const val RECT_H = 14
    }

    lateinit var search: GuiTextField
    // Captured at construction, so build this screen while the screen to return to is still
    // displayed.
    var prev: GuiScreen? = Minecraft.func_71410_x().field_71462_r

    lateinit var success: GuiButton
    lateinit var exit: GuiButton

    // Rows are disjoint, so the unordered HashMap iteration affects only draw order; rebuilt from
    // scratch on every filter change.
    val entries = HashMap<Rect, String>(raw.size)
    val scroll = object: Scroll() {
        // Each row is RECT_H tall, e.g. 20 rows give 280.
        override fun fullScrollingSize() = (RECT_H*entries.size).toFloat()

        override fun drawScroll(mx: Int, my: Int, scrollY: Float, scrollH: Float) {
            val clicked = clickedRect
            drawRectRounded(
                clicked.x,
                clicked.y,
                clicked.w,
                clicked.h,
                0x44000000u.toInt(),
                2
            )
            drawRectRounded(
                clicked.x,
                clicked.y + scrollY,
                clicked.w,
                scrollH,
                0xFFFFFFFFu.toLong(),
                2
            )
        }

        override val wheelScrollingRect: Rect get() {
            return this@GuiScrollingList.getRect()
        }

        override val clickedRect: Rect get() {
            val rect: Rect = getRect()
            // The strip the rows leave free, since rebuildEntries makes them w - 5 wide; for a
            // 240-wide list it starts at x + 235.
            return rect.subRect(rect.w - 5, 0, 5, rect.h)
        }

    }

    // rebuildEntries reads the search field, so it must run after the field is created here.
    override fun func_73866_w_() {
        super.func_73866_w_()
        success = GuiButton(0, field_146294_l/2-75, (field_146295_m*0.8).roundToInt(), 70, 20, "Accept")
        exit = GuiButton(1, field_146294_l/2+5, (field_146295_m*0.8).roundToInt(), 70, 20, "Exit")
        field_146292_n.add(success)
        field_146292_n.add(exit)
        val rect = getRect()
        search = GuiTextField(
            field_146297_k.field_71466_p,
            rect.x.toInt(),
            (rect.y - 25).toInt(),
            rect.w.toInt(),
            20
        )

        rebuildEntries()
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        func_146276_q_()
        super.func_73863_a(mouseX, mouseY, partialTicks)

        scroll.draw(mouseX, mouseY)

        // Clips rows to the list area so scrolled rows don't spill over the buttons.
        ZGraphic.enableScissor()
        val main = getRect()
        scissorTest(
            main.x,
            main.y,
            main.w,
            main.h
        )
        for ((rect, v) in entries) {
            drawEntry(rect, v, mouseX, mouseY)
        }
        ZGraphic.disableScissor()

        search.func_146194_f()
    }

    open fun drawEntry(rect: Rect, value: String, mouseX: Int, mouseY: Int) {
        // Entries are laid out unscrolled; shift them by the current scroll offset
        val toAddScroll = -scroll.scroll
        // The mouse is moved into unscrolled space instead of the rect; with scroll 20, mouseY 100
        // is tested as 120.
        val hovered = rect.contains(mouseX, mouseY - toAddScroll)
        drawRectF(
            rect.x,
            rect.y + toAddScroll,
            rect.x + rect.w,
            rect.y + rect.h + toAddScroll,
            if (hovered) 0xAAFFFFFF else 0xAA222222
        )

        if ( current == value )
            drawRectF(
                rect.x,
                rect.y + toAddScroll,
                rect.x + rect.w,
                rect.y + rect.h + toAddScroll,
                0x44FFFF00
            )

        // Insets text by (14 - 9) / 2 = 2.5 to centre 9-pixel-high text in the row.
        drawStringF(
            value,
            rect.x + (rect.h-9)/2.0F,
            rect.y + (rect.h-9)/2.0F + toAddScroll,
            0xFFFFFF
        )
    }

    override fun func_73869_a(typedChar: Char, keyCode: Int) {
        super.func_73869_a(typedChar, keyCode)
        // Rebuilds only when the field consumed the key.
        if ( search.func_146201_a(typedChar, keyCode) )
            rebuildEntries()
    }

    override fun func_146274_d() {
        super.func_146274_d()
        scroll.mouseInput()
    }

    override fun func_73864_a(mouseX: Int, mouseY: Int, mouseButton: Int) {
        super.func_73864_a(mouseX, mouseY, mouseButton)
        scroll.click(mouseX, mouseY)
        search.func_146192_a(mouseX, mouseY, mouseButton)
    }

    override fun func_146286_b(mouseX: Int, mouseY: Int, state: Int) {
        super.func_146286_b(mouseX, mouseY, state)
        scroll.release(mouseX, mouseY)
        // Only clicks inside the visible list area select, so rows scrolled out of view can't be
        // picked through the clip.
        if ( getRect().contains(mouseX, mouseY) )
            entries.entries.firstOrNull { (rect, _) ->
                val toAddScroll = -scroll.scroll
                rect.contains(mouseX, mouseY - toAddScroll)
            }?.let {
                current = it.value
            }
    }

    override fun func_146284_a(button: GuiButton) {
        if ( button == success )
            // current may be a value hidden by the filter.
            onComplete(current)
        else if ( button == exit )
            onExit()
    }

    fun rebuildEntries() {
        entries.clear()

        val main = getRect()
        val filter = search.field_146216_j.toLowerCase()
        // A blank filter keeps every string; row i sits at main.y + 14 * i, e.g. i = 2 on a
        // 300-high screen gives 60 + 28 = 88.
        raw
            .filter {
                if (filter.isNotBlank())
                    it.toLowerCase().startsWith(filter)
                else
                    true
            }
            .forEachIndexed { i: Int, s: String ->
                entries[Rect(
                    main.x,
                    main.y + (RECT_H * i),
                    main.w - 5,
                    RECT_H
                )] = s
            }

        scroll.addScroll(0F)
    }

    override fun func_73868_f() = true

    // The middle 60% of the screen, e.g. 400x300 gives x 80, y 60, w 240, h 180.
    fun getRect(): Rect {
        return Rect(
            field_146294_l*0.2,
            field_146295_m*0.2,
            field_146294_l*0.6,
            field_146295_m*0.6
        )
    }
}
