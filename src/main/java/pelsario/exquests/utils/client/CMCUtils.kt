/*
 * Gathers client-side GUI helpers around the Minecraft instance. updateResolution must set the
 * cached ScaledResolution before getScreenRect or getScaledFactor runs, because the lateinit field
 * throws until then. The object also does ARGB alpha math, pulls section-sign format codes out of
 * text and draws icons. An icon is drawn either by rendering an item stack or by binding a loaded
 * image. drawStackedIco relies on ZGraphic for scaling and colour and on the passed IGui for
 * placement.
 */
package pelsario.exquests.utils.client

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.FontRenderer
import net.minecraft.client.gui.ScaledResolution
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.client.renderer.RenderHelper
import net.minecraft.client.renderer.entity.RenderItem
import net.minecraft.init.Blocks
import net.minecraft.item.ItemStack
import net.minecraft.nbt.JsonToNBT
import net.minecraft.nbt.NBTTagCompound

import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL12

import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.client.img.AsyncImageLoader
import pelsario.exquests.utils.McUsedStack
import pelsario.exquests.utils.Rect

object CMCUtils {
    private val mc = Minecraft.func_71410_x()
    lateinit var resolution: ScaledResolution
    val fancyCodes = hashSetOf('k', 'l', 'm', 'n', 'o')
    /**
     * One renderer shared by every drawStackedIco call.
     */
    val renderItem = RenderItem()

    fun updateResolution() {
        val mc: Minecraft = Minecraft.func_71410_x()
        resolution = ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d)
    }

    fun getScreenRect(): Rect =
            Rect(0, 0, resolution.func_78326_a(), resolution.func_78328_b())

    /**
     * Unlike getScreenRect, this reads the raw window size, so it works before updateResolution
     * and ignores GUI scaling.
     */
    fun getNoScaledScreenRect(): Rect {
        val mc: Minecraft = Minecraft.func_71410_x()
        return Rect(0, 0, mc.field_71443_c, mc.field_71440_d)
    }

    fun getScaledFactor(): Int =
            resolution.func_78325_e()

    /**
     * Scales the full alpha byte by a (0 to 1) and keeps the low 24 bits of based as RGB. a = 0.5
     * with based 0x123456 gives 0x7F123456.
     */
    fun hexAlpha(based: Number, a: Float): Long =
            (((0xFF.toLong() shl 24) * a).toLong() and 0xFF000000) + (based.toInt() and 0xFFFFFF)

    /**
     * Returns every section sign together with the character after it, in order and with
     * duplicates. "§aHi§l" gives [§a, §l], and a section sign at the very end is skipped.
     */
    fun findParagraphs(str: String): List<String> {
        val list = ArrayList<String>()
        val cs = str.toCharArray()
        cs.forEachIndexed { i, ch ->
            if (i + 1 != cs.size && ch == '\u00A7')
                list += "$ch${cs[i + 1]}"
        }
        return list
    }

    // Icons prefixed with "STACK::" hold an item stack as NBT JSON; anything else is an image to load.
    fun drawStackedIco(gui: IGui, ico: String, x: Number, y: Number, icoSize: Number, overlayText: String = "") {
        if (ico.startsWith("STACK::")) {
            // Any parse or cast failure falls back to a stack of Blocks.field_150357_h, so a bad
            // icon string still draws something.
            val stack = try {
                McUsedStack()
                        .readFromNBT(JsonToNBT.func_150315_a(ico.replaceFirst("STACK::", "")) as NBTTagCompound)
                        .toStack()
            } catch (e: Exception) {
                ItemStack(Blocks.field_150357_h)
            }

            RenderHelper.func_74520_c()
            GL11.glEnable(GL12.GL_RESCALE_NORMAL)

            gui.pushAndDraw(
                    {
                        // 0.0625 is 1/16, so icoSize 32 gives scale 2 for the item drawn at 0,0.
                        val scaleFactor = 0.0625 * icoSize.toFloat()
                        ZGraphic.scale(scaleFactor, scaleFactor, scaleFactor)

                        val fontRenderer: FontRenderer = mc.field_71466_p

                        renderItem.func_82406_b(fontRenderer, mc.func_110434_K(), stack, 0, 0)
                        // The overlay text is drawn only when it holds something other than
                        // whitespace.
                        if (!overlayText.isBlank())
                            renderItem.func_94148_a(fontRenderer, mc.func_110434_K(), stack, 0, 0, overlayText)
                    },
                    x, y
            )

            GL11.glDisable(GL12.GL_RESCALE_NORMAL)


            // Sets source-alpha blending for whatever is drawn after the item.
            OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO)
            RenderHelper.func_74518_a()
        }
        else {
            // Opaque white keeps the bound texture untinted.
            ZGraphic.color(0xFFFFFFFF)

            AsyncImageLoader.getOrLoadImage(ico).bind()
            gui.drawTexture(x, y, icoSize)
        }
    }


    /**
     * For "star" this gives "RES::exquests:textures/gui/icons/star.png". The result lacks the
     * STACK:: prefix, so drawStackedIco sends it to the image loader.
     */
    fun getBaseIco(name: String): String {
        val path = "textures/gui/icons/${name}.png"
        return "RES::exquests:$path"
    }
}
