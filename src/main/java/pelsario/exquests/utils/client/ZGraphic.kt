/*
 * Wraps raw OpenGL calls in short named functions. Each takes any Number and converts it to the
 * float, double or int the GL call needs, so callers such as CMCUtils can pass Int, Long or Double
 * directly. Push and pop calls act on GL's own stacks, and the caller must pair them in reverse
 * order. Colour, blend and transform calls change global GL state, which applies to everything
 * drawn afterwards until changed again.
 */
package pelsario.exquests.utils.client

import net.minecraft.client.renderer.OpenGlHelper

import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL12
import org.lwjgl.opengl.GL14

object ZGraphic {
    fun pushMatrix() = GL11.glPushMatrix()

    fun popMatrix() = GL11.glPopMatrix()

    /**
     * Saves every attribute group, so a matching popAttrib restores enable flags, colour and blend
     * settings together.
     */
    fun pushAttrib() = GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS)

    fun popAttrib() = GL11.glPopAttrib()


    fun enableTexture2D() = GL11.glEnable(GL11.GL_TEXTURE_2D)
    fun disableTexture2D() = GL11.glDisable(GL11.GL_TEXTURE_2D)

    fun enableBlend() = GL11.glEnable(GL11.GL_BLEND)
    fun disableBlend() = GL11.glDisable(GL11.GL_BLEND)

    fun enableDepth() = GL11.glEnable(GL11.GL_DEPTH_TEST)
    fun disableDepth() = GL11.glDisable(GL11.GL_DEPTH_TEST)

    fun enableScissor() = GL11.glEnable(GL11.GL_SCISSOR_TEST)
    fun disableScissor() = GL11.glDisable(GL11.GL_SCISSOR_TEST)

    fun enableRescaleNormal() = GL11.glEnable(GL12.GL_RESCALE_NORMAL)
    fun disableRescaleNormal() = GL11.glDisable(GL12.GL_RESCALE_NORMAL)


    /**
     * Reads color as packed ARGB: 0xFF336699 gives a = 1, r = 0.2, g = 0.4, b = 0.6. A Long such
     * as 0xFFFFFFFF is cut to its low 32 bits, which keeps all four bytes. A value whose top byte
     * is zero, like 0xFFFFFF, yields alpha 0 and draws fully transparent.
     */
    fun color(color: Number) {
        val colorI = color.toInt()
        val colorA = ((colorI shr 24) and 0xFF) / 255F
        val colorR = ((colorI shr 16) and 0xFF) / 255F
        val colorG = ((colorI shr 8) and 0xFF) / 255F
        val colorB = (colorI and 0xFF) / 255F

        color(colorR, colorG, colorB, colorA)
    }
    fun color(r: Number, g: Number, b: Number, a: Number) = GL11.glColor4f(r.toFloat(), g.toFloat(), b.toFloat(), a.toFloat())

    /**
     * Transforms multiply into the current matrix, so wrap them in pushMatrix and popMatrix to
     * keep them local to one drawing.
     */
    fun translate(x: Number, y: Number, z: Number) = GL11.glTranslated(x.toDouble(), y.toDouble(), z.toDouble())
    /**
     * angle is in degrees about the axis given by x, y, z.
     */
    fun rotate(angle: Number, x: Number, y: Number, z: Number) = GL11.glRotated(angle.toDouble(), x.toDouble(), y.toDouble(), z.toDouble())
    fun scale(x: Number, y: Number, z: Number) = GL11.glScaled(x.toDouble(), y.toDouble(), z.toDouble())




    /**
     * This overload limits arguments to the listed factors and forwards their GL constants to the
     * Int overload.
     */
    fun tryBlendFuncSeparate(src: SourceFactor, dst: DestFactor, srcAlpha: SourceFactor, dstAlpha: DestFactor) =
            tryBlendFuncSeparate(src.factor, dst.factor, srcAlpha.factor, dstAlpha.factor)

    /**
     * CMCUtils makes this same call directly when it sets source-alpha blending after drawing an
     * item.
     */
    fun tryBlendFuncSeparate(srcFactor: Int, dstFactor: Int, srcFactorAlpha: Int, dstFactorAlpha: Int) =
        OpenGlHelper.func_148821_a(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha)

    /**
     * Converts the Number to float for glLineWidth, which sets the width of lines drawn
     * afterwards.
     */
    fun lineWidth(lineW: Number) =
            GL11.glLineWidth(lineW.toFloat())

    /**
     * Binds to the 2D texture target, so id must name a texture GL has already created.
     */
    fun bindTexture(id: Int) = GL11.glBindTexture(GL11.GL_TEXTURE_2D, id)



    /**
     * Blend factors valid on the source side, each carrying its GL constant.
     */
    enum class SourceFactor(val factor: Int) {
        CONSTANT_ALPHA(GL14.GL_CONSTANT_ALPHA),
        CONSTANT_COLOR(GL14.GL_CONSTANT_COLOR),
        DST_ALPHA(GL11.GL_DST_ALPHA),
        DST_COLOR(GL11.GL_DST_COLOR),
        ONE(GL11.GL_ONE),
        ONE_MINUS_CONSTANT_ALPHA(GL14.GL_ONE_MINUS_CONSTANT_ALPHA),
        ONE_MINUS_CONSTANT_COLOR(GL14.GL_ONE_MINUS_CONSTANT_COLOR),
        ONE_MINUS_DST_ALPHA(GL11.GL_ONE_MINUS_DST_ALPHA),
        ONE_MINUS_DST_COLOR(GL11.GL_ONE_MINUS_DST_COLOR),
        ONE_MINUS_SRC_ALPHA(GL11.GL_ONE_MINUS_SRC_ALPHA),
        ONE_MINUS_SRC_COLOR(GL11.GL_ONE_MINUS_SRC_COLOR),
        SRC_ALPHA(GL11.GL_SRC_ALPHA),
        SRC_ALPHA_SATURATE(GL11.GL_SRC_ALPHA_SATURATE),
        SRC_COLOR(GL11.GL_SRC_COLOR),
        ZERO(GL11.GL_ZERO)
    }

    /**
     * Same factors as SourceFactor except SRC_ALPHA_SATURATE, which classic OpenGL accepts only as
     * a source factor.
     */
    enum class DestFactor(val factor: Int) {
        CONSTANT_ALPHA(GL14.GL_CONSTANT_ALPHA),
        CONSTANT_COLOR(GL14.GL_CONSTANT_COLOR),
        DST_ALPHA(GL11.GL_DST_ALPHA),
        DST_COLOR(GL11.GL_DST_COLOR),
        ONE(GL11.GL_ONE),
        ONE_MINUS_CONSTANT_ALPHA(GL14.GL_ONE_MINUS_CONSTANT_ALPHA),
        ONE_MINUS_CONSTANT_COLOR(GL14.GL_ONE_MINUS_CONSTANT_COLOR),
        ONE_MINUS_DST_ALPHA(GL11.GL_ONE_MINUS_DST_ALPHA),
        ONE_MINUS_DST_COLOR(GL11.GL_ONE_MINUS_DST_COLOR),
        ONE_MINUS_SRC_ALPHA(GL11.GL_ONE_MINUS_SRC_ALPHA),
        ONE_MINUS_SRC_COLOR(GL11.GL_ONE_MINUS_SRC_COLOR),
        SRC_ALPHA(GL11.GL_SRC_ALPHA),
        SRC_COLOR(GL11.GL_SRC_COLOR),
        ZERO(GL11.GL_ZERO)
    }

}
