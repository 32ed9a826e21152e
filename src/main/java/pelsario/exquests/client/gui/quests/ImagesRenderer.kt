/*
 * Draws each image of a category around the centre of a given rect, scaled and panned, with depth
 * testing off for the pass. Each draw stores the image under its on-screen rectangle in
 * PartQuestPane.imagesRects, tints images in EditorVars.currentMoving dark grey, and binds a
 * texture from AsyncImageLoader by URL.
 */
package pelsario.exquests.client.gui.quests

import com.google.common.collect.Sets
import net.minecraft.client.Minecraft
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.client.img.AsyncImageLoader
import pelsario.exquests.data.Image
import pelsario.exquests.data.quests.Category
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.client.ZGraphic

object ImagesRenderer : IGui {
    val mc = Minecraft.func_71410_x()
    
    /**
     * Drawing iterates this copied set of the map's values, not the live map view.
     */
    fun getConcurrentImagesCollection(category: Category): HashSet<Image> {
        return Sets.newHashSet(category.images.values)
    }

    fun drawAll(category: Category, rect: Rect, scale: Int, addX: Double, addY: Double, mx: Int, my: Int) {
        ZGraphic.disableDepth()

        if (Minecraft.field_71470_ab != 0) { //avoid dividing by zero
            // Adds the reciprocal of Minecraft.field_71470_ab per call, so a value of 60 adds
            // about 0.0167.
            renderTimeCummul += 1f / Minecraft.field_71470_ab
        }

        getConcurrentImagesCollection(category).forEach {
            drawImage(category, it, rect, scale, addX, addY, mx, my)
        }

        ZGraphic.enableDepth()
    }

    private var renderTimeCummul = 0.0f

    fun drawImage(cat: Category, image: Image, rect: Rect, scale: Int, addX: Double, addY: Double, mx: Int, my: Int) {
        val pos = image.pos
        val size = image.size
        // Rect centre plus scaled position plus pan: rect x=0, w=200, pos 10, scale 2, addX 5
        // gives 125.
        val cx = rect.x + (rect.w / 2) + pos.first * scale + addX
        val cy = rect.y + (rect.h / 2) + pos.second * scale + addY
        val w = size.first * scale
        val h = size.second * scale

        // Shifts from the centre to the top-left, so with w=40 the rect starts at x=105.
        val imageRect = Rect((cx - w / 2f), (cy - h / 2f), w, h)
        PartQuestPane.imagesRects[imageRect] = image

        ZGraphic.enableBlend()

        pushAndDraw({
            val ico = image.imageURL

            if (EditorVars.currentMoving.contains(image)) {
                glColor(0xFF333333L)
            } else {
                glColor(0xFFFFFFFFL)
            }
            AsyncImageLoader.getOrLoadImage(ico).bind()
            drawTexture(cx - (w / 2), cy - (h / 2), w, h)

            ZGraphic.enableBlend()
        }, 0, 0, 1)
    }
}
