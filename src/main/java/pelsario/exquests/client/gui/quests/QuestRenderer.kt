/*
 * Draws one category's quest graph on the screen, with dependency lines first and then each
 * visible quest's node on top of them. drawAll advances a running time value, copies the
 * category's quests and removes the hidden ones, then runs both passes with depth testing off so
 * that drawing order alone decides the layering. Every node position is measured from the centre
 * of rect, scaled by scale and shifted by addX/addY. questFancyDeps and the EditorVars selection
 * and moving sets pick the colours, and pulseColor animates them over wall-clock time.
 */
package pelsario.exquests.client.gui.quests

import com.google.common.collect.Sets
import net.minecraft.client.Minecraft
import net.minecraft.util.ResourceLocation
import pelsario.exquests.client.SyncData
import pelsario.exquests.client.gui.base.PartContextMenu
import pelsario.exquests.client.gui.lib.IGui
import pelsario.exquests.client.gui.quests.abstract_.GuiQuestsAbs
import pelsario.exquests.client.img.AsyncImageLoader.getOrLoadImageResource
import pelsario.exquests.data.quests.Category
import pelsario.exquests.data.quests.ShapeType
import pelsario.exquests.data.quests.entries.Quest
import pelsario.exquests.utils.Rect
import pelsario.exquests.utils.client.CMCUtils.drawStackedIco
import pelsario.exquests.utils.client.ZGraphic
import kotlin.math.min
import kotlin.math.sin

object QuestRenderer : IGui {

    /**
     * When set, lines into or out of this quest scroll and get their own colours, and the quest's
     * own shape pulses in a distinct colour.
     */
    var questFancyDeps: Quest? = null
    /**
     * Grows by 1 / Minecraft.field_71470_ab on each drawAll call while that value is nonzero, so
     * at 60 it gains 1 every 60 calls; drawDependencies turns it into a texture offset.
     */
    private var renderTimeCummul = 0f

    val mc = Minecraft.func_71410_x()

    /**
     * Returns a new set rather than the map's live view, so drawAll can remove hidden quests
     * without changing the category.
     */
    fun getConcurrentQuestCollection(category: Category): HashSet<Quest> {
        return Sets.newHashSet(category.quests.values)
    }

    fun drawAll(
        category: Category,
        rect: Rect,
        scale: Int,
        addX: Double,
        addY: Double,
        mx: Int,
        my: Int
    ) {
        ZGraphic.disableDepth()

        // The guard keeps the division from running on zero.
        if (Minecraft.field_71470_ab != 0)
            renderTimeCummul += 1f / Minecraft.field_71470_ab

        val quests = getConcurrentQuestCollection(category)

        // Filtering before both passes means a hidden quest gets neither a node nor its own lines;
        // drawDependencies also drops lines that come from hidden quests.
        quests.removeAll { isHidden(it, category) }

        //Lines first
        quests.forEach { if (!it.hideDeps) drawDependencies(it, category, rect, scale, addX, addY) }
        //Quests second
        quests.forEach { drawQuest(category, it, rect, scale, addX, addY, mx, my) }

        ZGraphic.enableDepth()
    }

    /**
     * A quest hidden until started is left out, with the lines to it, while it is not started.
     * "== false" is true only when data is present and not in editor mode. With null data, hidden
     * quests are still drawn.
     */
    private fun isHidden(quest: Quest, category: Category) =
        SyncData.data?.isEditor == false && quest.hideNotStarted && !quest.isStarted(mc.field_71439_g, category)

    fun drawQuest(
        cat: Category,
        quest: Quest,
        rect: Rect,
        scale: Int,
        addX: Double,
        addY: Double,
        mx: Int,
        my: Int
    ) {
        val pos = quest.pos
        val size = quest.size

        // Example: rect.x=0, rect.w=200, pos.first=3, scale=10, addX=5 gives cx = 100+30+5 = 135.
        val (cx, cy) = Pair(
            rect.x + rect.w / 2 + pos.first*scale + addX,
            rect.y + rect.h / 2 + pos.second*scale + addY
        )
        val (w, h) = arrayOf(
            size.first * scale.toDouble(),
            size.second * scale.toDouble()
        )

        // The icon takes 65% of the shorter side, so with size (2,1) and scale 10 (w=20, h=10) it
        // is 6.5 wide.
        val imgSize = 0.65f * min(w, h)

        val questRect = Rect(cx - w / 2f, cy - h / 2f, w, h)

        // Each draw stores this frame's on-screen rect as a key in PartQuestPane.questsRects,
        // mapped to the quest.
        PartQuestPane.questsRects[questRect] = quest

        ZGraphic.enableBlend()

        pushAndDraw({
            drawShape(
                quest,
                rect,
                scale,
                addX,
                addY,
                null
            )

            drawStackedIco(this, quest.ico, cx - imgSize / 2, cy - imgSize / 2, imgSize)

            ZGraphic.enableBlend()

            // A completed quest gets a check icon; the x of cx + w/2 - checkSize places its right
            // edge on the node's right edge and its bottom on the centre line.
            if (quest.isComplete(mc.field_71439_g, cat)) {
                glColor(0xffffffff)
                ZGraphic.enableBlend()
                mc.func_110434_K().func_110577_a(ResourceLocation("exquests", "textures/gui/icons/check.png"))
                // Integer division happens first: with scale 15 and size (2,1), checkSize is 7*1 =
                // 7.
                val checkSize = (scale / 2) * min(quest.size.first, quest.size.second)
                drawTexture(cx + w / 2f - checkSize, cy - checkSize, checkSize)
            } else if (!quest.isStarted(mc.field_71439_g, cat))
                // A quest that is not started is drawn a second time with a fixed translucent
                // black, which dims the node and its icon.
                drawShape(
                    quest,
                    rect,
                    scale,
                    addX,
                    addY,
                    (0x55000000).toLong()
                )

            // Hover text is queued only when no progress pane or context menu is open; the cast
            // requires the current screen to be a GuiQuestsAbs.
            if (!PartQuestProgress.visible && !PartContextMenu.visible && questRect.contains(mx, my)) {
                (mc.field_71462_r as GuiQuestsAbs).linesToDraw.add(quest.getHoverPaneText(mc.field_71439_g))
            }
        }, 0, 0, 1)
    }

    /**
     * Draws a line from each dependency's centre to this quest's centre; the dependency texture is
     * bound once, before the loop.
     */
    fun drawDependencies(quest: Quest, category: Category, rect: Rect, scale: Int, addX: Double, addY: Double) {
        val player = mc.field_71439_g
            val (cx, cy) = Pair(
                rect.x + rect.w / 2 + quest.pos.first*scale + addX,
                rect.y + rect.h / 2 + quest.pos.second*scale + addY
            )

            ZGraphic.enableBlend()
            ResourceLocation("exquests", "textures/gui/dependency.png")
                .getOrLoadImageResource()
                .bind()

            // Only dependencies in this category are linked; ids with no matching quest are
            // dropped, and so are quests that drawAll hides.
            quest.dependenciesID
                .filter { it.first == category.id }
                .mapNotNull { category.getQuest(it.second) }
                .filterNot { isHidden(it, category) }
                .forEach { fromQuest ->
                    val (ocx, ocy) = Pair(
                        rect.x + rect.w / 2 + fromQuest.pos.first*scale + addX,
                        rect.y + rect.h / 2 + fromQuest.pos.second*scale + addY
                    )

                    var ad = 0f

                    // Normal lines show this quest's state: one colour if it is started and
                    // complete or optional, another if started only, and grey if not started.
                    if (questFancyDeps != quest && fromQuest != questFancyDeps) {
                        glColor(
                            if (quest.isStarted(player, category)) {
                                if (quest.isCompleteOrOptional(player, category)) {
                                    0xaa7cfc00.toLong()
                                } else {
                                    0xaa8fa9ff.toLong()
                                }
                            } else {
                                0xaa555555.toLong()
                            }
                        )
                    } else {
                        // The negative offset grows with renderTimeCummul, so the texture scrolls
                        // along the highlighted lines.
                        ad = -renderTimeCummul*10
                        glColor(
                            when {
                                // Lines leaving questFancyDeps and lines entering it get different
                                // colours, so its dependents can be told apart from its
                                // prerequisites.
                                questFancyDeps == fromQuest -> {
                                    0xbb7fffd4.toLong()
                                }
                                questFancyDeps == quest -> {
                                    0xbbffd700.toLong()
                                }
                                else -> {
                                    0xaa555555.toLong()
                                }
                            }
                        )
                    }

                    drawRectAngled(
                        ocx,
                        ocy,
                        cx,
                        cy,
                        ad,
                        scale / 5f
                    )
                }
    }

    /**
     * Draws the shape and outline layers tinted with usedColor or a flat grey, then the background
     * layer tinted with the pulsing colour. Without usedColor the colour comes from the first
     * matching state, in this order: questFancyDeps, last quest in currentMoving, any quest in
     * currentMoving, selected, default.
     */
    fun drawShape(quest: Quest, rect: Rect, scale: Int, addX: Double, addY: Double, usedColor: Long?) {
        val shape = quest.shape
        val pos = quest.pos
        val size = quest.size

        val (w, h) = arrayOf(
            size.first * scale.toDouble(),
            size.second * scale.toDouble()
        )
        val (x, y) = Pair(
            rect.x + rect.w / 2 + pos.first*scale + addX - w / 2,
            rect.y + rect.h / 2 + pos.second*scale + addY - h / 2
        )
        // With usedColor given, both endpoints are the same colour, so the background does not
        // swing between two colours.
        val color0 = usedColor ?: when {
            questFancyDeps == quest -> {
                0xff66cdaa.toLong()
            }
            EditorVars.currentMoving.contains(quest) &&
                    EditorVars.currentMoving.last() == quest -> {
                0xaa1000ba.toLong()
            }
            EditorVars.currentMoving.contains(quest) -> {
                0xffaa5555.toLong()
            }
            EditorVars.selected.contains(quest) -> {
                0xffc400ab.toLong()
            }
            else -> {
                0xaa808080.toLong()
            }
        }

        val color1 = usedColor ?: when {
            questFancyDeps == quest -> {
                0x4466cdaa.toLong()
            }
            EditorVars.currentMoving.contains(quest) -> {
                0x44aa5555.toLong()
            }
            EditorVars.selected.contains(quest) -> {
                0x55c400ab.toLong()
            }
            else -> {
                0xaa808080.toLong()
            }
        }

        // At a speed of 200 one full pulse takes 2π·200 ≈ 1257 ms.
        val color = pulseColor(color0, color1, 200.0)

        glColor(usedColor ?: 0xff808080.toLong())
        bindShape(shape, "shape")
        drawTexture(x, y, w, h)
        bindShape(shape, "outline")
        drawTexture(x, y, w, h)
        glColor(color)
        bindShape(shape, "background")
        drawTexture(x, y, w, h)
    }

    fun bindShape(shapeType: ShapeType, type: String) {
        // The texture path uses the lowercased enum name as a folder and type as the file name,
        // under the exquests namespace.
        val name = shapeType.name.toLowerCase()
        mc.func_110434_K().func_110577_a(ResourceLocation("exquests", "textures/gui/shapes/$name/$type.png"))
    }

    // Blends two ARGB colors back and forth along a sine wave over time
    fun pulseColor(color0: Number, color1: Number, speedModifier: Double = 1000.0): Int {
        // coef swings between 0 and 1; at 1 the result is color0 and at 0 it is color1.
        val coef = sin(System.currentTimeMillis() / speedModifier) / 2f + 0.5f
        // Long inputs such as 0xff66cdaa keep their low 32 bits, so the ARGB bytes survive toInt.
        val f = color0.toInt()
        val s = color1.toInt()
        val fB = f and 0xff
        val fG = f shr 8 and 0xff
        val fR = f shr 16 and 0xff
        val fA = f shr 24 and 0xff
        val sB = s and 0xff
        val sG = s shr 8 and 0xff
        val sR = s shr 16 and 0xff
        val sA = s shr 24 and 0xff
        // Each channel is a weighted mix; for alpha 0xff and 0x44 at coef 0.5 the result is
        // (255+68)/2 = 161.
        val r = min(255, (coef * fR + (1 - coef) * sR).toInt())
        val g = min(255, (coef * fG + (1 - coef) * sG).toInt())
        val b = min(255, (coef * fB + (1 - coef) * sB).toInt())
        val a = min(255, (coef * fA + (1 - coef) * sA).toInt())
        // Addition works like OR here because the channels do not overlap; an alpha above 127
        // makes the Int negative, which is the usual signed form of ARGB.
        return b + (g shl 8) + (r shl 16) + (a shl 24)
    }

}
