/*
 * Gives GUI classes default drawing helpers: textured quads, flat and gradient rects, rounded
 * rects, outlines, sectors and arcs, plus text helpers that measure with Minecraft's font
 * renderer. Every shape goes through the static Tessellator field and ZGraphic state calls. Larger
 * shapes are built from smaller ones: rounded rects from drawSector and drawRectF, outlines from
 * drawCircleAsLine and drawRectF, angled bars and avatars from drawTexture, and scaled text
 * through pushAndDraw. The shape methods switch texture 2D off and back on and leave blending
 * enabled. drawTexture binds nothing and uses whatever texture is already bound. Both line
 * splitters treat "/n" as a forced break and carry § formatting onto wrapped lines.
 */
package pelsario.exquests.client.gui.lib

import java.awt.Color
import kotlin.math.cos
import kotlin.math.sin
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.ScaledResolution
import net.minecraft.client.renderer.Tessellator
import net.minecraft.util.EnumChatFormatting
import org.lwjgl.opengl.GL11
import org.lwjgl.util.vector.Vector2f
import pelsario.exquests.utils.client.CMCUtils
import pelsario.exquests.utils.client.ZGraphic

/**
 * Every method is a default and the interface holds no state, so each call reads the Minecraft
 * singleton and the same static Tessellator field.
 */
interface IGui {

    /**
     * Draws a w×h quad at (x, y) that samples the region u..u+uW, v..v+vH of a tW×tH texture.
     * Dividing by the texture size turns pixel coordinates into 0..1 ones: with tW 256, u 16 and
     * uW 32, the left edge samples at 0.0625 and the right edge at 0.1875. Corners go bottom-left,
     * bottom-right, top-right, top-left, with y growing downwards.
     */
    fun drawTexture(x : Number, y : Number, u : Number, v : Number, uW : Number, vH : Number, w : Number, h : Number, tW : Number, tH : Number) {
        val uScale = 1.0f / tW.toFloat()
        val vScale = 1.0f / tH.toFloat()
        val tessellator = Tessellator.field_78398_a

        tessellator.func_78382_b()
        tessellator.func_78374_a(x.toDouble(), y.toDouble() + h.toDouble(), 0.0, u.toDouble() * uScale.toDouble(), (v.toDouble() + vH.toDouble()) * vScale.toDouble())
        tessellator.func_78374_a(x.toDouble() + w.toDouble(), y.toDouble() + h.toDouble(), 0.0, (u.toDouble() + uW.toDouble()) * uScale.toDouble(), (v.toDouble() + vH.toDouble()) * vScale.toDouble())
        tessellator.func_78374_a(x.toDouble() + w.toDouble(), y.toDouble(), 0.0, (u.toDouble() + uW.toDouble()) * uScale.toDouble(), v.toDouble() * vScale.toDouble())
        tessellator.func_78374_a(x.toDouble(), y.toDouble(), 0.0, u.toDouble() * uScale.toDouble(), v.toDouble() * vScale.toDouble())
        tessellator.func_78381_a()
    }

    /**
     * Passing w and h as both the region and the texture size makes u and v span 0..1, so the
     * whole bound texture is stretched over the rect.
     */
    fun drawTexture(x : Number, y : Number, w : Number, h : Number) {
        drawTexture(x, y, 0, 0, w, h, w, h, w, h)
    }

    fun drawTexture(x : Number, y : Number, s : Number) {
        drawTexture(x, y, s, s)
    }

    /**
     * Measures with the same font renderer call that splitLines uses for each word.
     */
    fun strW(str : String) : Int {
        return Minecraft.func_71410_x().field_71466_p.func_78256_a(str)
    }

    /**
     * A texture size of 1 with a 1×1 region samples the full 0..1 range, so the whole bound
     * texture is drawn as a size×size square. size is truncated to an Int first.
     */
    fun drawAvatar(x : Number, y : Number, size : Number) {
        ZGraphic.pushAttrib()
        val sI = size.toInt()
        drawTexture(x, y, 0, 0, 1.0f, 1.0f, sI, sI, 1.0f, 1.0f)
        ZGraphic.popAttrib()
    }

    /**
     * Wraps str at spaces into lines no wider than maxW. comulW counts the words on the current
     * line and their trailing spaces: with a space width of 4, it is 24 after a 20-wide word, so a
     * 25-wide word still fits under maxW 50 (24 + 25 = 49). A word wider than maxW goes on its own
     * line and is never split.
     */
    fun splitLines(str : String, maxW : Number) : List<String> {
        val args = str.split(" ")
        var builder = StringBuilder()
        val list = ArrayList<String>()
        val fontRenderer = Minecraft.func_71410_x().field_71466_p
        var comulW = 0
        val spaceW = fontRenderer.func_78263_a(' ')
        var prevFormatCode = ""

        // When a word holds codes that CMCUtils.findParagraphs returns, those codes replace
        // prevFormatCode, and each later wrapped line starts with them.
        args.forEachIndexed { index, s ->
            val paragraphs = CMCUtils.findParagraphs(s)
            if (paragraphs.isNotEmpty()) {
                prevFormatCode = ""
                paragraphs.forEach {
                    prevFormatCode += it
                }
            }
            // "/n" at the end of the previous word or the start of this one forces a line break
            val needSplit = if (index != 0) args[index - 1].endsWith("/n") else false
            val w = fontRenderer.func_78256_a(s)

            // The break comes before s. The finished line is stored with every "/n" removed, the
            // new line starts with prevFormatCode, and comulW restarts at 0 without counting that
            // prefix.
            if (needSplit || comulW + w > maxW.toFloat() || s.startsWith("/n")) {
                comulW = 0
                list.add(builder.toString().replace("/n", ""))
                builder = StringBuilder(prevFormatCode)
            }
            builder.append(s)
            // No space is added after the last word, so the final line has no trailing blank.
            if (index != args.size - 1) {
                builder.append(" ")
                comulW += spaceW
            }
            comulW += w
        }
        list.add(builder.toString().replace("/n", ""))
        // A break before the first word, or a line left with nothing once "/n" is removed, yields
        // an empty string; these are dropped, so an empty input returns an empty list.
        list.removeIf { it.isEmpty() }
        return list
    }

    // Inserts a space between every group of three characters, counted from the end
    fun splitNumberWithSpaces(value : Number) : String {
        // Worked example: 1234567 is read from its last digit, and c reaches 3 on every fourth
        // digit from the end, which gets a space after it: "7", "67", "567", "4 567", and so on up
        // to "1 234 567". The text comes from value.toString(), so a sign or decimal point counts
        // as a character too.
        val digits = value.toString()
        var generated = ""
        var c = -1
        digits.forEachIndexed { index, _ ->
            c++
            val pos = digits.length - index - 1
            generated = if (c == 3) {
                c = 0
                "" + digits[pos] + ' ' + generated
            } else "" + digits[pos] + generated
        }
        return generated
    }

    /**
     * Converts a GUI rect into the window coordinates that GL11.glScissor takes. Values are
     * multiplied by the scale factor, and y is flipped against resolution.func_78328_b() because
     * glScissor measures from the bottom. Example: scale 2, that value 240, y 10 and h 20 give yS
     * = (240 − 10 − 20) × 2 = 420. GL_SCISSOR_TEST is not enabled here.
     */
    fun scissorTest(x : Number, y : Number, w : Number, h : Number) {
        val mc = Minecraft.func_71410_x()
        val resolution = ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d)
        val scaleFactor = resolution.func_78325_e()
        val xS = x.toInt() * scaleFactor
        val yS = (resolution.func_78328_b() - y.toInt() - h.toInt()) * scaleFactor
        val wS = w.toInt() * scaleFactor
        val hS = h.toInt() * scaleFactor
        // A zero or negative size skips the call and leaves the previous scissor box in place.
        if (wS > 0 && hS > 0) {
            GL11.glScissor(xS, yS, wS, hS)
        }
    }

    fun glColor(color : Number) {
        ZGraphic.color(color)
    }

    /**
     * The three-argument form translates with z 0.
     */
    fun pushAndDraw(runnable : () -> Unit, x : Number, y : Number) = pushAndDraw(runnable, x ,y , 0.0f)
    /**
     * The translation sits between the push and the pop, so runnable draws around its own origin
     * and later drawing sees the previous matrix.
     */
    fun pushAndDraw(runnable : () -> Unit, x : Number, y : Number, z : Number) {
        ZGraphic.pushMatrix()
        ZGraphic.translate(x.toFloat(), y.toFloat(), z.toFloat())
        runnable()
        ZGraphic.popMatrix()
    }

    /**
     * The text is drawn at the origin inside pushAndDraw, so scaling grows it outward from (x, y)
     * rather than from the screen corner.
     */
    fun drawStringF(text: String, x: Number, y: Number, color: Number, size : Number) {
        pushAndDraw({
            if (size != 1) ZGraphic.scale(size.toDouble(), size.toDouble(), 1.0)
            Minecraft.func_71410_x().field_71466_p.func_78276_b(text, 0, 0, color.toInt())
        }, x, y)
    }

    fun drawStringF(text: String, x: Number, y: Number, color: Number) = drawStringF(text, x, y, color, 1)

    /**
     * Draws a textured bar of thickness width from (fCX, fCY) to (sCX, sCY). The unrotated w×h
     * rect is placed with its middle on the segment's midpoint, then rotated about that middle by
     * the segment angle. Example: (0,0) to (30,40) with width 4 gives w 50, x −10 and y 18, a
     * middle at (15, 20), and an angle of about 53.13°.
     */
    fun drawRectAngled(fCX: Double, fCY: Double, sCX: Double, sCY: Double, addU: Float, width: Float) {
        val vec = Vector2f((sCX - fCX).toFloat(), (sCY - fCY).toFloat())
        val w = vec.length()
        // A zero-length segment returns before a zero vector is normalised, and nothing is drawn.
        if (w <= 0.0f) return
        val h = width
        val x = (sCX + fCX - w) / 2
        val y = (sCY + fCY - h) / 2

        vec.normalise()
        val angle = Math.toDegrees(Math.atan2(vec.y.toDouble(), vec.x.toDouble()).toFloat().toDouble())
        pushAndDraw({
            ZGraphic.translate(w / 2, h / 2, 0.0f)
            ZGraphic.rotate(angle, 0 , 0, 1)
            ZGraphic.translate(-(w / 2), -(h / 2), 0.0f)
            // A texture size of h with a w×h region makes u run from addU / h to (addU + w) / h,
            // so u spans w / h texture widths along the bar (12.5 for w 50 and h 4). v covers 0..1
            // across the thickness.
            drawTexture(0, 0, addU, 0, w, h, w, h, h, h)
        }, x, y)
    }

    /**
     * Fills a rect in one colour with texturing off. The swaps order the corners so that l ≥ r and
     * t ≥ b, whichever way they were passed. Colour blends by source alpha, and the resulting
     * alpha is the source alpha. Texture 2D is switched back on at the end, while blending stays
     * enabled.
     */
    fun drawRectF(left: Number, top: Number, right: Number, bottom: Number, color: Number) {
        var l = left
        var r = right
        var t = top
        var b = bottom
        var j: Number
        if (l.toDouble() < r.toDouble()) {
            j = l
            l = right
            r = j
        }
        if (t.toDouble() < b.toDouble()) {
            j = t
            t = bottom
            b = j
        }
        val tessellator = Tessellator.field_78398_a
        ZGraphic.disableTexture2D()
        ZGraphic.enableBlend()
        ZGraphic.tryBlendFuncSeparate(ZGraphic.SourceFactor.SRC_ALPHA, ZGraphic.DestFactor.ONE_MINUS_SRC_ALPHA, ZGraphic.SourceFactor.ONE, ZGraphic.DestFactor.ZERO)
        glColor(color)
        tessellator.func_78382_b()
        tessellator.func_78377_a(l.toDouble(), b.toDouble(), 0.0)
        tessellator.func_78377_a(r.toDouble(), b.toDouble(), 0.0)
        tessellator.func_78377_a(r.toDouble(), t.toDouble(), 0.0)
        tessellator.func_78377_a(l.toDouble(), t.toDouble(), 0.0)
        tessellator.func_78381_a()
        ZGraphic.enableTexture2D()
    }

    /**
     * Works like drawRectF but shades across x. After the same swap, left is the larger x, so when
     * left < right is passed, color1 lands on the right edge and color2 on the left. GL_SMOOTH is
     * set and not reset.
     */
    fun drawRectFGradient(left: Number, top: Number, right: Number, bottom: Number, color1: Number, color2: Number) {
        var left = left
        var right = right
        var top = top
        var bottom = bottom
        var j: Number
        if (left.toDouble() < right.toDouble()) {
            j = left
            left = right
            right = j
        }
        if (top.toDouble() < bottom.toDouble()) {
            j = top
            top = bottom
            bottom = j
        }
        val tessellator = Tessellator.field_78398_a
        ZGraphic.disableTexture2D()
        ZGraphic.enableBlend()
        ZGraphic.tryBlendFuncSeparate(ZGraphic.SourceFactor.SRC_ALPHA, ZGraphic.DestFactor.ONE_MINUS_SRC_ALPHA, ZGraphic.SourceFactor.ONE, ZGraphic.DestFactor.ZERO)
        GL11.glShadeModel(GL11.GL_SMOOTH)
        tessellator.func_78382_b()
        // RGB comes from java.awt.Color of the Int value. Alpha is the Long value shifted right by
        // 24 and divided by 255, so 0x80FF0000L gives about 0.5.
        val firstColor = Color(color1.toInt())
        val secondColor = Color(color2.toInt())
        val fR: Float = (firstColor.red.toFloat() / 255.0f)
        val fG: Float = (firstColor.green.toFloat() / 255.0f)
        val fB: Float = (firstColor.blue.toFloat() / 255.0f)
        val sR: Float = (secondColor.red.toFloat() / 255.0f)
        val sG: Float = (secondColor.green.toFloat() / 255.0f)
        val sB: Float = (secondColor.blue.toFloat() / 255.0f)
        val fA = (color1.toLong() shr 24) / 255.0f
        val sA = (color2.toLong() shr 24) / 255.0f
        tessellator.func_78369_a(fR, fG, fB, fA)
        tessellator.func_78377_a(left.toDouble(), bottom.toDouble(), 0.0)
        tessellator.func_78369_a(sR, sG, sB, sA)
        tessellator.func_78377_a(right.toDouble(), bottom.toDouble(), 0.0)
        tessellator.func_78377_a(right.toDouble(), top.toDouble(), 0.0)
        tessellator.func_78369_a(fR, fG, fB, fA)
        tessellator.func_78377_a(left.toDouble(), top.toDouble(), 0.0)
        tessellator.func_78381_a()
        ZGraphic.enableTexture2D()
    }

    /**
     * Builds a rounded outline from four corner arcs, drawn with line width 2 × lineW, and four
     * edge strips from drawRectF. drawCircleAsLine measures angles from straight up, turning left,
     * so 0..90 is the top-left corner, 90..180 bottom-left, 180..270 bottom-right and 270..360
     * top-right. The lwF fractions shift arcs and strips so that their ends meet.
     */
    fun drawOutline(x: Number, y: Number, w: Number, h: Number, color: Number, radius: Number, lineW : Number = 1.5f) {
        val xF = x.toFloat()
        val yF = y.toFloat()
        val wF = w.toFloat()
        val hF = h.toFloat()
        val rF = radius.toFloat()
        val lwF = lineW.toFloat()

        drawCircleAsLine(xF + rF - lwF / 4.0f, yF + rF - lwF / 4.0f, rF, lwF * 2.0f, color, 0, 90)
        drawCircleAsLine(xF + rF - lwF / 4.0f, yF + hF - rF + lwF / 4.0f, rF, lwF * 2.0f, color, 90, 180)
        drawCircleAsLine(xF + wF - rF + lwF / 4.0f, yF + hF - rF + lwF / 4.0f, rF, lwF * 2.0f, color, 180, 270)
        drawCircleAsLine(xF + wF - rF + lwF / 4.0f, yF + rF - lwF / 4.0f, rF, lwF * 2.0f, color, 270, 360)

        // The top and bottom strips run between the corner centres; the side strips below them run
        // between the arc ends.
        drawRectF(xF + rF - lwF / 4.0f, yF - lwF * 2.0f / 3.0f, xF + wF - rF + lwF / 3.0f, yF, color)
        drawRectF(xF + rF - lwF / 4.0f, yF + hF - lwF / 8.0f, xF + wF - rF + lwF / 4.0f, yF + hF + lwF / 2.0f, color)

        drawRectF(xF - lwF / 2.0f, yF + rF - lwF / 4.0f, xF, yF + hF - rF + lwF / 4.0f, color)
        drawRectF(xF + wF, yF + rF - lwF / 4.0f, xF + wF + lwF * 2.0f / 3.0f, yF + hF - rF + lwF / 4.0f, color)
    }

    /**
     * The radius is clamped to half the height: h 20 with radius 15 gives 10, which takes the pill
     * branch. Every piece uses the one colour.
     */
    fun drawRectRounded(x: Number, y: Number, w: Number, h: Number, color: Number, radius: Number) {
        val xF = x.toFloat()
        val yF = y.toFloat()
        val wF = w.toFloat()
        val hF = h.toFloat()
        val cI = color.toInt()
        val rF = minOf(radius.toFloat(), hF / 2)

        if (rF >= hF / 2) {
            // With a radius at least half the height, the ends are two half discs (0..180 on the
            // left, 180..360 on the right) joined by one rect. Otherwise there are four quarter
            // sectors, a full-height middle and two side strips.
            drawSector(xF + rF, yF + rF, rF, cI, 0, 180)
            drawRectF(xF + rF, yF, xF + wF - rF, yF + hF, color)
            drawSector(xF + wF - rF, yF + rF, rF, cI, 180, 360)
        } else {
            drawSector(xF + rF, yF + rF, rF, cI, 0, 90)
            drawSector(xF + rF, yF + hF - rF, rF, cI, 90, 180)
            drawSector(xF + wF - rF, yF + hF - rF, rF, cI, 180, 270)
            drawSector(xF + wF - rF, yF + rF, rF, cI, 270, 360)

            // The middle rect covers the full height between the corner centres, and the two side
            // strips fill the gaps between the corner sectors.
            drawRectF(xF + rF, yF, xF + wF - rF, yF + hF, color)
            drawRectF(xF, yF + rF, xF + rF, yF + hF - rF, color)
            drawRectF(xF + wF - rF, yF + rF, xF + wF, yF + hF - rF, color)
        }
    }

    /**
     * Uses the same layout as drawRectRounded with a drawRectFGradient middle. The left sectors
     * and strip use color2 and the right ones color1, matching the edge colours that gradient
     * produces.
     */
    fun drawRectRoundedGradient(x: Number, y: Number, w: Number, h: Number, color1: Number, color2: Number, radius: Number) {
        val xF = x.toFloat()
        val yF = y.toFloat()
        val wF = w.toFloat()
        val hF = h.toFloat()
        val cI1 = color1.toInt()
        val cI2 = color2.toInt()
        val rF = minOf(radius.toFloat(), hF / 2)

        if (rF >= hF / 2) {
            drawSector(xF + rF, yF + rF, rF, cI2, 0, 180)
            drawRectFGradient(xF + rF, yF, xF + wF - rF, yF + hF, color1, color2)
            drawSector(xF + wF - rF, yF + rF, rF, cI1, 180, 360)
        } else {
            drawSector(xF + rF, yF + rF, rF, cI2, 0, 90)
            drawSector(xF + rF, yF + hF - rF, rF, cI2, 90, 180)
            drawSector(xF + wF - rF, yF + hF - rF, rF, cI1, 180, 270)
            drawSector(xF + wF - rF, yF + rF, rF, cI1, 270, 360)

            drawRectFGradient(xF + rF, yF, xF + wF - rF, yF + hF, color1, color2)
            drawRectF(xF, yF + rF, xF + rF, yF + hF - rF, color2)
            drawRectF(xF + wF - rF, yF + rF, xF + wF, yF + hF - rF, color1)
        }
    }

    /**
     * Each rim point is (cX − sin a · r, cY − cos a · r): 0° is straight up and 90° is to the
     * left, so angles turn counter-clockwise on screen. For 0..90 with step 6, the angles 0, 6, …,
     * 90 give 16 rim points. Texture 2D is re-enabled at the end, while blending stays on.
     */
    fun drawSector(cX : Number, cY : Number, radius : Number, color : Number, startA : Number, endA : Number, step : Float = 6.0f) {
        glColor(color.toLong())
        ZGraphic.enableBlend()
        ZGraphic.disableTexture2D()
        val tessellator = Tessellator.field_78398_a
        // A triangle strip of alternating centre and rim points fills the sector. With step 6,
        // 0..360 gives 61 rim points, and the end angle is reached only when the span is a multiple
        // of step.
        tessellator.func_78371_b(GL11.GL_TRIANGLE_STRIP)

        var angle = startA.toDouble()
        while(angle <= endA.toDouble()) {
            val radians = Math.toRadians(angle)
            tessellator.func_78377_a(cX.toDouble(), cY.toDouble(), 0.0)
            tessellator.func_78377_a(cX.toDouble() - sin(radians) * radius.toDouble(), cY.toDouble() - cos(radians) * radius.toDouble(), 0.0)
            angle += step
        }
        tessellator.func_78381_a()

        ZGraphic.enableTexture2D()
    }
    
    /**
     * A full disc is the 0..360 sector with the same step.
     */
    fun drawCircle(cX : Number, cY : Number, radius: Number, color: Number, step: Float = 6.0f) {
        drawSector(cX, cY, radius, color, 0, 360, step)
    }

    /**
     * Strokes an arc along the rim that drawSector uses, with the same angle convention. The blend
     * function is set directly through GL11 and texturing is off while the line is drawn.
     */
    fun drawCircleAsLine(cX : Number, cY : Number, radius : Number, lineW: Number, color : Number, startA : Number, endA : Number) {
        ZGraphic.enableBlend()
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST)
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA)
        ZGraphic.disableTexture2D()
        val tessellator = Tessellator.field_78398_a
        var angle = startA.toDouble()

        ZGraphic.lineWidth(lineW)

        // The 0.1 degree step gives about 900 points per quarter arc.
        // Line width is reset to 1 afterwards.
        tessellator.func_78371_b(GL11.GL_LINE_STRIP)
        glColor(color)

        while (angle <= endA.toDouble()) {
            val radians = Math.toRadians(angle)
            tessellator.func_78377_a(cX.toDouble() - sin(radians) * radius.toDouble() , cY.toDouble() - cos(radians) * radius.toDouble(), 0.0)
            angle += 0.1f
        }

        tessellator.func_78381_a()

        ZGraphic.lineWidth(1.0f)

        ZGraphic.enableTexture2D()
        // GL_LINE_SMOOTH is disabled before returning.
        GL11.glDisable(GL11.GL_LINE_SMOOTH)
    }


    /**
     * Wraps str character by character, so a long word can be split across lines, while tracking §
     * codes as one active colour code plus a set of fancy codes. Each visible character is
     * measured with the fancy codes in front of it, so bold text counts at its bold width. When
     * comulW plus that width would pass maxW, nextLine runs before the character is added.
     */
    fun splitLinesBySymbols(str : String, maxW : Number) : List<String> {
        val list = ArrayList<String>()
        val args = str.split(" ")
        var lineBuilder = StringBuilder(str.length)
        val fontRenderer = Minecraft.func_71410_x().field_71466_p
        val spaceW = fontRenderer.func_78263_a(' ')
        val formatFancyCodes = StringBuilder()
        var formatColorCode = ""
        var comulW = 0

        // Starts a new line that keeps the active color and fancy format codes
        fun nextLine() {
            comulW = 0
            list.add(lineBuilder.toString())
            lineBuilder = StringBuilder()
            lineBuilder.append(formatColorCode).append(formatFancyCodes)
        }

        args.forEachIndexed { index, it ->
            var prev = ' '
            it.forEach { char ->
                when {
                    // The '/' was already appended as a visible character, so it is cut off before
                    // the break, and the 'n' is never written.
                    char == 'n' && prev == '/' -> {
                        lineBuilder = StringBuilder(lineBuilder.substring(0, lineBuilder.length - 1))
                        nextLine()
                    }
                    // '§' on its own is never appended; the code is written as a pair once its
                    // letter is read. "§r" clears both tracked states, and a fancy code that is
                    // already active is not written again.
                    prev == '§' -> {
                        val code = "§$char"
                        when {
                            code == "§r" -> {
                                formatFancyCodes.clear()
                                formatColorCode = ""
                                lineBuilder.append(code)
                            }
                            CMCUtils.fancyCodes.contains(char) -> {
                                if (!formatFancyCodes.contains(char)) {
                                    formatFancyCodes.append(code)
                                    lineBuilder.append(code)
                                }
                            }
                            // A color code equal to the active one is not written again. A
                            // different one replaces it and, as in the font renderer, ends the
                            // fancy codes.
                            formatColorCode != code -> {
                                formatColorCode = code
                                formatFancyCodes.clear()
                                lineBuilder.append(code)
                            }
                        }
                    }
                    char != '§' -> {
                        val charW = fontRenderer.func_78256_a(formatFancyCodes.toString() + char)
                        if (comulW + charW > maxW.toFloat()) nextLine()
                        lineBuilder.append(char)
                        comulW += charW
                    }
                }
                prev = char
            }
            // A space follows a word only when EnumChatFormatting.func_110646_a returns a
            // non-empty string for the line so far, so a line holding only codes, or nothing, gets
            // no leading space.
            if (index != args.size - 1) {
                if (EnumChatFormatting.func_110646_a(lineBuilder.toString()).isNotEmpty()) {
                    lineBuilder.append(" ")
                    comulW += spaceW
                }
            }
        }
        list.add(lineBuilder.toString())
        // Lines that hold only format codes are not empty and stay in the list.
        list.removeIf { it.isEmpty() }
        return list
    }
}
