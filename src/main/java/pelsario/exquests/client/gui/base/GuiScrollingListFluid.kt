/*
 * Overrides how a GuiScrollingList draws each string entry. Every row is shifted by the current
 * scroll offset, filled light when hovered and dark otherwise, given a yellow overlay when it
 * equals current, and labelled with the localized text of its value. The default onExit passes the
 * prev of the open screen, if that screen is a GuiScrollingList, to func_147108_a.
 */
package pelsario.exquests.client.gui.base

import net.minecraft.client.Minecraft
import net.minecraft.client.resources.I18n
import pelsario.exquests.utils.Rect

class GuiScrollingListFluid(
    raw: Collection<String>,
    current: String = raw.first(),
    onComplete: (String) -> Unit,
    onExit: () -> Unit = { Minecraft.func_71410_x().func_147108_a((Minecraft.func_71410_x().field_71462_r as? GuiScrollingList)?.prev) }
) : GuiScrollingList(
    raw,
    current,
    onComplete,
    onExit
) {
    override fun drawEntry(rect: Rect, value: String, mouseX: Int, mouseY: Int) {
        // The rect is in list coordinates, so the row is drawn shifted and the mouse is shifted
        // back for the hover test. With scroll 30 and rect.y 100, the row draws at 70, and a mouse
        // at y 75 is tested as 105.
        val toAddScroll = -scroll.scroll
        val hovered = rect.contains(mouseX, mouseY - toAddScroll)
        drawRectF(
            rect.x,
            rect.y + toAddScroll,
            rect.x + rect.w,
            rect.y + rect.h + toAddScroll,
            if (hovered) 0xAAFFFFFF else 0xAA222222
        )
        // This overlay is drawn after the base fill, so the chosen row stays marked even while it
        // is hovered.
        if (current == value) {
            drawRectF(
                rect.x,
                rect.y + toAddScroll,
                rect.x + rect.w,
                rect.y + rect.h + toAddScroll,
                0x44FFFF00
            )
        }
        val str = I18n.func_135052_a(value)
        // The same inset, (rect.h - 9) / 2, is used for x and y. A 20-high row puts the text 5.5
        // in from its left and top edges.
        drawStringF(
            str,
            (rect.x + (rect.h - 9) / 2f),
            (rect.y + (rect.h - 9) / 2f + toAddScroll),
            0xFFFFFF
        )
    }
}
