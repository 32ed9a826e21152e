/*
 * Draws a pannable, zoomable map of one quest category in the screen area right of the left pane,
 * with images first and quests on top, both clipped to that area. A click with the left button
 * sets pressed. While pressed, each draw call adds the mouse movement since the last frame to the
 * offsets addX and addY. Wheel input changes scale in steps of 4. Zooming, releasing a drag or
 * changing category sets needRebuildPos on the open GuiQuestsAbs. The next draw call then shifts
 * the offsets by the cursor's sub-half-unit remainder and clears the flag.
 */
package pelsario.exquests.client.gui.quests.abstract_

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.sign

import org.lwjgl.input.Mouse

import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.client.gui.lib.IGuiPart
import pelsario.exquests.client.gui.quests.EditorVars
import pelsario.exquests.client.gui.quests.ImagesRenderer
import pelsario.exquests.client.gui.quests.PartLeftPane
import pelsario.exquests.client.gui.quests.QuestRenderer
import pelsario.exquests.data.Image
import pelsario.exquests.data.quests.QuestsData
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.client.CMCUtils
import pelsario.exquests.utils.client.ZGraphic

abstract class AbsPartQuestPane : IGui, IGuiPart {

    /**
     * Emptied at the start of every drawQuests call.
     */
    var questsRects = HashMap<Rect, Quest>()
    var imagesRects = HashMap<Rect, Image>()

    /**
     * When the stored id is -1 or names no category, the getter takes the first category in the
     * map's iteration order. In the editor any category counts; otherwise it must have a quest for
     * which isStarted on mc().field_71439_g is true. If none match, the result is -1.
     */
    var currentCategory = -1
        get() {
            if (field == -1 || QuestsData.INSTANCE.getCategory(field) == null) {
                val cat = QuestsData.INSTANCE.categories.values.firstOrNull { category ->
                    isEditor() || category.quests.values.any {
                        it.isStarted(mc().field_71439_g, category)
                    }
                }
                field = cat?.id ?: -1
            }
            return field
        }
        set(value) {
            val gui = mc().field_71462_r
            if (gui is GuiQuestsAbs) gui.needRebuildPos = true
            field = value
        }

    var pressed = false
    var addX = 0.0
    var addY = 0.0
    /**
     * Clamped to 10..64; for example, 62 + 4 gives 64, and 12 - 4 gives 10.
     */
    var scale = 16
        set(value) {
            field = value.coerceIn(10, 64)
        }
    /**
     * Last mouse position seen by draw. mouseDrag uses it for the drag delta, and mouseInput uses
     * it for its hit test.
     */
    var prevMX = 0
    var prevMY = 0

    abstract fun isEditor(): Boolean

    override fun draw(mx: Int, my: Int) {
        // Offsets are updated before any rendering, so this frame already draws at the dragged
        // position.
        mouseDrag(mx, my)
        drawImages(mx, my)
        drawQuests(mx, my)

        if (isEditor()) {
            drawMousePos(mx, my)
        }

        // snap the cursor to a half-scale grid
        val mxp = mx - (mx % (scale / 2))
        // Integer division of the scale: with scale 16 the step is 8, so mx 37 becomes 37 - 5 =
        // 32. Since scale is at least 10, the divisor is never zero.
        val myp = my - (my % (scale / 2))

        val rect = getRect()

        pushAndDraw({
            ZGraphic.disableDepth()
            ZGraphic.enableScissor()
            scissorTest(rect.x, rect.y, rect.w, rect.h)
            drawCircle(0, 0, scale / 2f, 0x77FFFFFF)
            ZGraphic.disableScissor()
            ZGraphic.enableDepth()
        }, mxp, myp, 145)

        // The cast throws if the open screen is not a GuiQuestsAbs.
        val gui = mc().field_71462_r as GuiQuestsAbs
        if (gui.needRebuildPos) {
            val cur = convertMetric(mxp, myp)
            // The remainder keeps the sign of its input. A cursor at metric x 1.3 with scale 16
            // adds 0.3 * 16 = 4.8; at -1.3 it subtracts 4.8.
            addX += (cur.first % .5) * scale
            addY += (cur.second % .5) * scale

            gui.needRebuildPos = false
        }
    }

    fun drawQuests(mx: Int, my: Int) {
        questsRects.clear()

        val rect = getRect()
        ZGraphic.enableScissor()
        scissorTest(rect.x, rect.y, rect.w, rect.h)
        val category = getCategory()
        if (category != null) {
            QuestRenderer.drawAll(category, rect, scale, addX, addY, mx, my)
        }
        ZGraphic.disableScissor()
    }

    fun drawImages(mx: Int, my: Int) {
        imagesRects.clear()

        val rect = getRect()
        ZGraphic.enableScissor()
        scissorTest(rect.x, rect.y, rect.w, rect.h)
        val category = getCategory()
        if (category != null) {
            ImagesRenderer.drawAll(category, rect, scale, addX, addY, mx, my)
        }
        ZGraphic.disableScissor()
    }

    /**
     * Only the sign of amount matters. Zero takes the else branch and zooms out.
     */
    fun scroll(amount: Float) {
        val modifier = 4
        if (amount > 0) {
            scale += modifier
        } else {
            scale -= modifier
        }

        val gui = mc().field_71462_r as GuiQuestsAbs
        gui.needRebuildPos = true
    }

    fun mouseDrag(mx: Int, my: Int) {
        if (pressed) {
            // The delta is in screen pixels, so panning speed does not depend on scale.
            addX += mx - prevMX
            addY += my - prevMY
        }
        prevMX = mx
        prevMY = my
    }

    fun drawMousePos(_mx: Int, _my: Int) {
        val mx = _mx - (_mx % (scale / 2))
        val my = _my - (_my % (scale / 2))
        val rect = getRect()

        val (x, y) = convertMetric(mx, my)
        drawStringF("X: $x", rect.x + 5, rect.y + rect.h - 25, 0xFFFFFF)
        drawStringF("Y: $y", rect.x + 5, rect.y + rect.h - 15, 0xFFFFFF)
    }

    /**
     * Measures from the pane centre shifted by the offsets, divides by scale and rounds to one
     * decimal, half up. For example, x 100 and w 400 give centre 300; with addX 0 and scale 16,
     * xIn 332 maps to 2.0.
     */
    fun convertMetric(xIn: Number, yIn: Number): Pair<Double, Double> {
        val rect = getRect()
        val x = BigDecimal(
            (xIn.toDouble() - (rect.x + rect.w / 2f + addX)) / scale
        ).setScale(1, RoundingMode.HALF_UP).toDouble()
        val y = BigDecimal(
            (yIn.toDouble() - (rect.y + rect.h / 2f + addY)) / scale
        ).setScale(1, RoundingMode.HALF_UP).toDouble()
        return Pair(x, y)
    }

    override fun release(mx: Int, my: Int): Boolean {
        // A rebuild is requested only when a drag actually ends.
        if (pressed) {
            pressed = false
            val gui = mc().field_71462_r as GuiQuestsAbs
            gui.needRebuildPos = true
        }
        return super.release(mx, my)
    }

    override fun mouseInput(): Boolean {
        // Wheel events carry no position, so the last drawn position is used. The left pane's
        // scroll rectangles are excluded.
        if (over(prevMX, prevMY) &&
            !PartLeftPane.scroll.clickedRect.contains(prevMX, prevMY) &&
            !PartLeftPane.scroll.wheelScrollingRect.contains(prevMX, prevMY)
        ) {
            val dWheel = Mouse.getEventDWheel()
            if (dWheel != 0) {
                scroll(sign(dWheel.toFloat()))
            }
        }
        return super.mouseInput()
    }

    override fun click(mx: Int, my: Int): Boolean {
        // A pan starts only on button 0 and only while EditorVars.currentMoving is empty.
        if (
            over(mx, my) &&
            EditorVars.currentMoving.isEmpty() &&
            Mouse.getEventButton() == 0
        ) {
            pressed = true
        }
        return super.click(mx, my)
    }

    override fun over(mx: Int, my: Int): Boolean {
        return getRect().contains(mx, my)
    }

    fun getRect(): Rect {
        val leftPaneRect = PartLeftPane.getRect()
        val screenRect = CMCUtils.getScreenRect()
        return Rect(
            leftPaneRect.w,
            0,
            screenRect.w - leftPaneRect.w,
            screenRect.h
        )
    }

    /**
     * Null for -1. Reading currentCategory may already have swapped a stale id for a valid one.
     */
    fun getCategory() = if (currentCategory == -1) null else QuestsData.INSTANCE.getCategory(
        currentCategory
    )
}
