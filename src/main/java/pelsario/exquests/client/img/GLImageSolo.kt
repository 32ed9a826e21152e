package pelsario.exquests.client.img

import java.awt.Color
import java.awt.image.BufferedImage

import net.minecraft.client.renderer.texture.TextureUtil

import pelsario.exquests.utils.client.ZGraphic

/**
 * Holds one image's pixels until the first bind. The texture id stays -1 until then, so getRefImg
 * returns -1 before any bind.
 */
class GLImageSolo(source: BufferedImage) : IGlImage {
    var id = -1
    var w = source.width
    var h = source.height
    /**
     * Copied as packed ARGB ints, row by row with a stride of w. A 100x100 image gives 10000
     * entries.
     */
    private var data: IntArray? = source.getRGB(0, 0, w, h, IntArray(w * h), 0, w)

    override fun getRefImg(): Int {
        return id
    }

    override  fun bind() {
        // The texture is uploaded lazily on first bind; the pixel copy is released afterwards
        if (id == -1) {
            id = TextureUtil.func_110996_a()
            TextureUtil.func_110991_a(id, w, h)
            TextureUtil.func_110988_a(id, data, w, h)
            data = null
        }
        ZGraphic.bindTexture(id)
    }

    override fun draw(x: Number, y: Number, u: Number, v: Number, uW: Number, vH: Number, w: Number, h: Number, tW: Number, tH: Number) {
        // Binds before drawing so drawTexture samples this image and not whatever texture was
        // bound last.
        bind()
        drawTexture(x, y, u, v, uW, vH, w, h, tW, tH)
    }

    override fun drawTexture(x: Number, y: Number, u: Number, v: Number, uW: Number, vH: Number, w: Number, h: Number, tW: Number, tH: Number) {
        super.drawTexture(x, y, u, v, uW, vH, w, h, tW, tH)
    }

    override fun drawTexture(x: Number, y: Number, w: Number, h: Number) {
        super.drawTexture(x, y, w, h)
    }

    override fun drawTexture(x: Number, y: Number, s: Number) {
        super.drawTexture(x, y, s)
    }

    override fun strW(str: String): Int {
        return super.strW(str)
    }


    override fun drawAvatar(x: Number, y: Number, size: Number) {
        super.drawAvatar(x, y, size)
    }

    override fun splitLines(str: String, maxW: Number): List<String> {
        return super.splitLines(str, maxW)
    }

    override fun splitNumberWithSpaces(value: Number): String {
        return super.splitNumberWithSpaces(value)
    }

    override fun scissorTest(x: Number, y: Number, w: Number, h: Number) {
        super.scissorTest(x, y, w, h)
    }

    override fun glColor(color: Number) {
        super.glColor(color)
    }

    override fun pushAndDraw(runnable: () -> Unit, x: Number, y: Number) {
        super.pushAndDraw(runnable, x, y)
    }

    override fun pushAndDraw(runnable: () -> Unit, x: Number, y: Number, z: Number) {
        super.pushAndDraw(runnable, x, y, z)
    }

    override fun drawStringF(text: String, x: Number, y: Number, color: Number, size: Number) {
        super.drawStringF(text, x, y, color, size)
    }

    override fun drawStringF(text: String, x: Number, y: Number, color: Number) {
        super.drawStringF(text, x, y, color)
    }

    override fun drawRectAngled(fCX: Double, fCY: Double, sCX: Double, sCY: Double, addU: Float, width: Float) {
        super.drawRectAngled(fCX, fCY, sCX, sCY, addU, width)
    }

    override fun drawRectF(left: Number, top: Number, right: Number, bottom: Number, color: Number) {
        super.drawRectF(left, top, right, bottom, color)
    }

    override fun drawRectFGradient(left: Number, top: Number, right: Number, bottom: Number, color1: Number, color2: Number) {
        super.drawRectFGradient(left, top, right, bottom, color1, color2)
    }

    override fun drawOutline(x: Number, y: Number, w: Number, h: Number, color: Number, radius: Number, lineW: Number) {
        super.drawOutline(x, y, w, h, color, radius, lineW)
    }

    override fun drawRectRounded(x: Number, y: Number, w: Number, h: Number, color: Number, radius: Number) {
        super.drawRectRounded(x, y, w, h, color, radius)
    }

    override fun drawRectRoundedGradient(x: Number, y: Number, w: Number, h: Number, color1: Number, color2: Number, radius: Number) {
        super.drawRectRoundedGradient(x, y, w, h, color1, color2, radius)
    }

    override fun drawSector(cX: Number, cY: Number, radius: Number, color: Number, startA: Number, endA: Number, step: Float) {
        super.drawSector(cX, cY, radius, color, startA, endA, step)
    }

    override fun drawCircle(cX: Number, cY: Number, radius: Number, color: Number, step: Float) {
        super.drawCircle(cX, cY, radius, color, step)
    }

    override fun drawCircleAsLine(cX: Number, cY: Number, radius: Number, lineW: Number, color: Number, startA: Number, endA: Number) {
        super.drawCircleAsLine(cX, cY, radius, lineW, color, startA, endA)
    }

    override fun splitLinesBySymbols(str: String, maxW: Number): List<String> {
        return super.splitLinesBySymbols(str, maxW)
    }

    companion object {
        /**
         * The 1000x1000 fill is clipped to the 100x100 image, so every pixel is opaque white.
         */
        val WHITE = BufferedImage(100, 100, BufferedImage.TYPE_4BYTE_ABGR).let { image ->
            val g = image.createGraphics().apply {
                paint = Color.WHITE
                fillRect(0, 0, 1000, 1000)
            }
            // The constructor already copied the pixels, so disposing the graphics and flushing
            // the image afterwards leaves this instance's data intact. No texture is created here;
            // that waits for the first bind.
            val white = GLImageSolo(image)
            g.dispose()
            image.flush()
            white
        }
    }
}
