/*
 * Keeps a scroll offset for content taller than clickedRect and turns mouse drags and wheel turns
 * into changes of it. Each draw applies any drag since the last frame, passes the bar's offset and
 * height to drawScroll, then records the mouse position. mouseInput tests that recorded position,
 * so draw must run first. Every change is clamped by addScroll.
 */
package pelsario.exquests.client.gui.lib

import kotlin.math.sign

import net.minecraft.client.Minecraft

import org.lwjgl.input.Mouse

import pelsario.exquests.utils.Rect

abstract class Scroll : IGui, IGuiPart {
    var isDown = false
    var lmx = 0
    var lmy = 0
    var scroll = 0.0

    /**
     * Content height beyond the rect, never negative: 400 of content in a 100-high rect gives 300.
     */
    fun maxScroll(): Float = clickedRect.run { maxOf(0.0, fullScrollingSize() - h).toFloat() }

    final override fun draw(mx: Int, my: Int) {
        super.draw(mx, my)

        if (isDown) {
            val dx = mx - lmx
            val dy = my - lmy

            moveByDrag(dx, dy)
        }

        val (scrollY, scrollH) = mathYAndH()

        drawScroll(mx, my, scrollY, scrollH)

        // Saved after the drag so the next frame's delta starts here.
        lmx = mx
        lmy = my
    }

    // Scrollbar offset and height inside the clicked rect
    fun mathYAndH(): Pair<Float, Float> {
        val xRect = clickedRect
        val maxScroll = maxScroll()

        // Bar fraction is visible over total, clamped to 0.1..1: with h 100 and size 400 the bar
        // is 25 high, and scroll 150 of 300 puts it at 37.5.
        val scrollP = maxOf(0.1f, minOf(1f, if (maxScroll == 0f) 1f else xRect.h.toFloat() / fullScrollingSize()))

        if (scrollP > 0) {
            val scrollH = xRect.h * scrollP
            val h4Y = xRect.h - scrollH

            var scrollY = if (maxScroll == 0f) 0.0 else (scroll / maxScroll) * h4Y

            if (reversedY()) {
                scrollY = xRect.h - scrollY - scrollH
            }

            return Pair(scrollY.toFloat(), scrollH.toFloat())
        }

        return Pair(0f, 0f)
    }

    protected abstract fun fullScrollingSize(): Float
    protected abstract fun drawScroll(mx: Int, my: Int, scrollY: Float, scrollH: Float)
    fun moveByDrag(dx: Int, dy: Int) {
        if (dy == 0) return

        val xRect = clickedRect
        val dragP = dy.toDouble() / xRect.h

        // A 10-pixel drag over h 100 with size 400 adds 40, so content moves with the bar.
        val toAdd = dragP * fullScrollingSize()

        addScroll(toAdd)
    }

    open fun scrollMultiplier(): Int = 5
    override fun mouseInput(): Boolean {
        if (!over(lmx, lmy) && !wheelScrollingRect.contains(lmx, lmy)) return super.mouseInput()

        val dWheel = Mouse.getEventDWheel()

        if (dWheel != 0) {
            val xRect = clickedRect

            // Each notch moves 5 times size over h, 20 for 400 over 100; negated so a positive
            // wheel delta lowers scroll.
            val dScroll = xRect.run { sign(dWheel.toFloat()) * scrollMultiplier() * fullScrollingSize() / h }

            addScroll(-dScroll)

            return true
        }

        return false
    }

    open fun addScroll(amount: Number) {
        if (amount.toFloat() == 0f && scroll == 0.0) return

        val toAdd = if (reversedY()) -amount.toDouble() else amount.toDouble()

        scroll += toAdd
        if (scroll < 0) {
            scroll = 0.0
        }
        if (scroll > maxScroll()) {
            scroll = maxScroll().toDouble()
        }
    }

    override fun click(mx: Int, my: Int): Boolean {
        if (over(mx, my)) {
            isDown = true
            return true
        }

        return super.click(mx, my)
    }

    override fun release(mx: Int, my: Int): Boolean {
        // Cleared even outside the rect so a drag always ends on release.
        isDown = false
        return over(mx, my)
    }

    override fun over(mx: Int, my: Int): Boolean = clickedRect.contains(mx, my)

    abstract val wheelScrollingRect: Rect
    abstract val clickedRect: Rect
    open fun reversedY(): Boolean = false

}
