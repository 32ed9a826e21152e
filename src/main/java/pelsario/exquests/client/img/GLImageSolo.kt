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
